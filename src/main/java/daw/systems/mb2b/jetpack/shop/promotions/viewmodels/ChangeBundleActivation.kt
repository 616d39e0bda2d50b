package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.utilities.performDbAction
import kotlinx.coroutines.CoroutineScope

/**
 * Zmienia status aktywności promocji (zapis w bazie danych).
 *
 * @param scope Scope, w którym wykonywana jest akcja.
 * @param bundle Obiekt promocji z bundle, na podstawie którego wykonywana jest operacja.
 */
/**
 * Records bundle activation as a DB action.
 */
internal fun ProductBundlesViewModel.changeBundleActivation(scope: CoroutineScope, bundle: ProductBundle) {
    // Only the bundle id and the ACTIVE type are passed, so the recorded action does not depend on
    // the bundle's in-memory status.
    scope.performDbAction(
        database,
        type = ActionType.ACTIVE,
        actively = bundle.bundle.id.toInt(),
    )
}
