/*
 * Builds fixed sample records of the app's product, category, cart, order, invoice, negotiation,
 * bundle and promotion types, filled with empty strings, zeros, nulls and false. Most lists call a
 * factory with 1, 2, 3 and so on, and each factory negates that number into the record's id. This
 * keeps ids within a list distinct and negative: sampleOrders holds -1 to -9. All values are
 * top-level vals, initialized once on first access and shared by every reader.
 */
package daw.systems.mb2b.jetpack.core.utilities

import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.Utilities.OrderStatusMap
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.SummaryV2
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.Utilities.db.PromotionType
import daw.systems.mb2b.Utilities.db.PromotionsV2WithBrochures
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleContractors
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundles
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.models.Category
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.jetpack.shop.products.models.SubCategory
import java.math.BigDecimal

/**
 * Sample data filled with empty or zero values.
 */
val sampleProducts = listOf(
    createProduct(1),
    createProduct(2),
    createProduct(3),
    createProduct(4),
    createProduct(5),
    createProduct(6),
    createProduct(7),
    createProduct(8),
    createProduct(9),
    createProduct(10)
)

/**
 * Fifteen identical categories with no id to tell them apart.
 */
val sampleCategories = listOf(
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory(),
    createCategory()
)

/**
 * Ten SubCategory values, each built with the empty string for both arguments.
 */
val sampleSubCategories = listOf("", "", "", "", "", "", "", "", "", "")
    .map { SubCategory(it, it) } as ArrayList<SubCategory>

val sampleProductDetail = ProductDetail(
    0, "", "", 0.0, "", null,
    "", null, null, 0.0
)

val sampleCarts = Carts(0, 0, 0, null, false, "", 0.0, "", "", "")

val sampleUnits = Units(0, 0, "", 0.0, 0L, 0L, "", "", 0.0, 0)

val sampleProductThreshold = ProductThreshold(null, null)

/**
 * Eight cart products, ids -1 to -8.
 */
val sampleCartProducts = listOf(
    createCartProduct(1),
    createCartProduct(2),
    createCartProduct(3),
    createCartProduct(4),
    createCartProduct(5),
    createCartProduct(6),
    createCartProduct(7),
    createCartProduct(8)
)

/**
 * Unlike sampleOrder's id 0, this invoice uses -1.
 */
val sampleInvoice = Invoice(-1, "", "", 0, 0, 0.0, 0.0, "", "", "")

val sampleOrder = Order(0, "", "", 0, 0, 0.0, 0.0, "", "", "", null, null)

val sampleSummary = SummaryV2(null, null, null, null)

val sampleOrders = listOf(
    createOrder(1),
    createOrder(2),
    createOrder(3),
    createOrder(4),
    createOrder(5),
    createOrder(6),
    createOrder(7),
    createOrder(8),
    createOrder(9)
)

val sampleInvoices = listOf(
    createInvoice(1),
    createInvoice(2),
    createInvoice(3),
    createInvoice(4),
    createInvoice(5),
    createInvoice(6),
    createInvoice(7),
    createInvoice(8)
)

val sampleOrderPositions = listOf(
    createOrderPosition(1),
    createOrderPosition(2),
    createOrderPosition(3),
    createOrderPosition(4),
    createOrderPosition(5),
    createOrderPosition(6),
    createOrderPosition(7),
    createOrderPosition(8),
    createOrderPosition(9),
    createOrderPosition(10),
    createOrderPosition(11)
)

/**
 * Status ids 1 to 4 are given directly, not negated.
 */
val sampleOrderStatusMaps = listOf(
    OrderStatusMap(1, ""),
    OrderStatusMap(2, ""),
    OrderStatusMap(3, ""),
    OrderStatusMap(4, "")
)

/**
 * Negative arguments negate back, so these ids are 1 to 5: createOrderProduct(-1) gives id 1.
 */
val sampleOrderProducts: List<OrderProductV2> = listOf(
    createOrderProduct(-1),
    createOrderProduct(-2),
    createOrderProduct(-3),
    createOrderProduct(-4),
    createOrderProduct(-5)
)

val sampleNegotiations = listOf(
    createNegotiation(1),
    createNegotiation(2),
    createNegotiation(3),
    createNegotiation(4),
    createNegotiation(5),
    createNegotiation(6)
)

val sampleProductBundles = listOf(
    createProductBundle(1),
    createProductBundle(2),
    createProductBundle(3),
    createProductBundle(4),
    createProductBundle(5)
)

val samplePromotions = listOf(
    createPromotion(1),
    createPromotion(2),
    createPromotion(3),
    createPromotion(4)
)

/**
 * Each pair holds a show and a one-item list whose item shares the show's id; for example, 2 gives
 * show -2 with item -2.
 */
val samplePromotionShows = listOf(
    createPromotionShow(1),
    createPromotionShow(2),
    createPromotionShow(3),
    createPromotionShow(4),
    createPromotionShow(5)
)

val samplePromotionShowItems = listOf(
    createPromotionShowItem(1),
    createPromotionShowItem(2),
    createPromotionShowItem(3),
    createPromotionShowItem(4)
)

/**
 * Every sample negotiation has the CLIENT_REJECTED proposal state and id -id, so 6 gives -6.
 */
private fun createNegotiation(id: Int): ActiveNegotiationV3 {
    return ActiveNegotiationV3(
        -id, ProposalsEnum.CLIENT_REJECTED,
        null, null,
        "", "", null,
        null, 0.0, 0.0,
        0.0, "", "", 0,
        "", null, null,
        null, null
    )
}

private fun createOrderProduct(id: Int) = OrderProductV2(-id, "", 0, 0.0, "", BigDecimal.valueOf(0.0), false)

/**
 * The id and its string form both come from -id: createOrder(3) gives -3 and "-3".
 */
private fun createOrder(id: Int): Order {
    return Order(-id, (-id).toString(), "", 0, 0, 0.0, 0.0, "", "", "", null, null)
}

/**
 * Takes a Long; the list's plain integer literals 1 to 11 are accepted as Long, giving ids -1 to
 * -11.
 */
private fun createOrderPosition(id: Long): OrderPositionV3A {
    return OrderPositionV3A(-id, BigDecimal.valueOf(0L), "", null, null, null)
}

/**
 * Public, unlike most factories here; returns a product with id -id and every other field empty,
 * zero, null or false.
 */
fun createProduct(id: Int): Product {
    return Product(-id, null, "", 0.0, "", null, false, 0.0, "")
}

private fun createInvoice(id: Int): Invoice {
    return Invoice(-id, (-id).toString(), "", 0, 0, 0.0, 0.0, "", "", "")
}

private fun createCategory(): Category {
    return Category("", null, 0)
}

/**
 * The first two fields both get -id; the 1.0 is the only non-zero number in the record.
 */
private fun createCartProduct(id: Int): CartProducts {
    return CartProducts(
        -id, -id, "", 0.0, "", 0.0, "", "", 0.0, false, null,
        null, "", 1.0, null, "", null, false, null, null, null
    )
}

/**
 * Combines a bundle row with id -id, an INACTIVE contractor link whose three ids are 0, and an
 * empty list as its third part.
 */
fun createProductBundle(id: Long): ProductBundle {
    return ProductBundle(
        ProductBundles(
            -id, "", "", null, "", null,
            0, 0, "", false, 0L
        ),
        ProductBundleContractors(0L, 0L, 0L, ProductBundleEnums.BundleStatus.INACTIVE),
        emptyList()
    )
}

/**
 * Promotion with id -id, an empty ByteArray and type CUSTOM_PROMOTION.
 */
private fun createPromotion(id: Int): PromotionsV2WithBrochures {
    return PromotionsV2WithBrochures(
        -id, "", 0,
        ByteArray(0), PromotionType.CUSTOM_PROMOTION,
        0, null
    )
}

private fun createPromotionShow(id: Long): Pair<PromotionShow, List<PromotionShowItem>> {
    val p1 = PromotionShow(
        -id, PromotionEnums.PromotionShowType.BLOCK, 0,
        null, null, null
    )

    return p1 to listOf(createPromotionShowItem(id))
}


/**
 * Item id is -id; the type is PROMOTION and the last flag is false.
 */
fun createPromotionShowItem(id: Long): PromotionShowItem {
    return PromotionShowItem(
        -id, 0L, null,
        null, null, 0,
        PromotionEnums.PromotionType.PROMOTION,
        "", 0L, 0L,
        null, null, null, false
    )
}
