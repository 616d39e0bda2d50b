package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import daw.systems.mb2b.jetpack.shop.products.models.Product

/**
 * Komparator sortujący produkty na podstawie wskazanej wcześniej wartości.
 * @param map Mapa wykorzystywana do sortowania produktów.
 */
/**
 * Compares products by values looked up in the map by product id.
 */
class CartUpdatedSortComparator(private val map: Map<Int, Int>) : Comparator<Product> {
    /**
     * Example: with map {5 to 2, 7 to 1}, product 7 sorts before 5, and a product absent from the
     * map sorts before both.
     */
    override fun compare(o1: Product, o2: Product): Int {
        // Pobranie wartości sortującej dla danych produktów
        val value1 = map[o1.productId]
        val value2 = map[o2.productId]

        // Porównaj wartości (brak wartości jest mniejszy)
        return compareValues(value1, value2)
    }
}
