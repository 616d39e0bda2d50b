/*
 * Suspends the caller for five seconds, then checks the order status again.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import kotlinx.coroutines.delay

internal suspend fun CartViewModel.recheckOrderStatusAfterDelay() {
    delay(5000)
    checkOrderStatus()
}
