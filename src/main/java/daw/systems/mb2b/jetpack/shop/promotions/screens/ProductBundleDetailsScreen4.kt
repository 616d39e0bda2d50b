/*
 * Returns the same short Polish heading string on every call.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

private object ProductBundleDetailsScreen4 : () -> String
{
    override fun invoke() = "UWAGA"
}
