/*
 * Combines a string supplier and a consumer into one action. Each call reads the supplier and
 * passes that value to the consumer.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

internal class ConsumeSupplierAction(
    private val supplier: () -> String,
    private val consumer: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        consumer(supplier())
    }
}
