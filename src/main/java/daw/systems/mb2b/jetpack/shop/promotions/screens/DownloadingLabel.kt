/*
 * Provides a fixed label string, the same text on every call.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

internal object DownloadingLabel : () -> String {
    override fun invoke(): String = "Pobieranie gazetki"
}
