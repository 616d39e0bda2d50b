package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager

// Lambda sprawdzająca, czy wartość zamówienia osiąga minimalny próg dla danej logistyki
class LogisticMinimumChecker(private val manager: PreferencesManager) : (Double, PreferencesManager.Logistics) -> Boolean {
    override fun invoke(total: Double, logistic: PreferencesManager.Logistics): Boolean {
        // If no threshold is stored, it reads as 0, so any non-negative total passes. With a
        // threshold of 500, a total of 499.99 fails.
        return total >= manager.preferences.getInt(logistic.key, 0)
    }
}
