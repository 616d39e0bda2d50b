/*
 * Supplies a dialog action that does nothing when invoked.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

private object ProductBundleDetailsScreenDifferentBundleInfoDialogAction : () -> Unit
{
    override fun invoke()
    {
    }
}
