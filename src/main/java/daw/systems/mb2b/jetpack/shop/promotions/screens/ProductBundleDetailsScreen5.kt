/*
 * Returns a fixed Polish message: confirming moves the product here and deactivates its earlier
 * bundle.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

private object ProductBundleDetailsScreen5 : () -> String
{
    override fun invoke() =
        "Podany produkt został już aktywowany w innym pakiecie. Wybranie opcji \"Zatwierdź\" sprawi, że produkt ten zostanie przeniesiony do aktywacji obecnego pakietu, a pakiet w którym znajdował się on wcześniej zostanie dezaktywowany."
}
