package daw.systems.mb2b.mobile_cash.View

import android.view.View
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputLayout
import daw.systems.mb2b.mobile_cash.Model.GetRevenuePaymentMethods
import daw.systems.mb2b.mobile_cash.Model.PaymentMethod
import daw.systems.mb2b.mobile_cash.Model.PaymentSubMethod

/**
 * Being a (String) -> Unit, an instance can be passed directly wherever a string callback is
 * expected. It takes the label of the chosen payment sub-method, remembers the choice and fits the
 * form to it: the vouchers box only where vouchers are taken, the extra field only where the
 * method asks for one.
 */
class PayRevenueStringHandler(
    private val methods: GetRevenuePaymentMethods,
    private val vouchersCheckBox: CheckBox,
    private val requiredInputLayout: TextInputLayout
) : (String) -> Unit {

    /** Every sub-method with its method, in the order of the labels. */
    val choices = methods.paymentMethods.flatMap { method -> method.subMethods.map { Pair(method, it) } }

    /** The labels shown in the dropdown, one per choice. */
    val labels = choices.map { (method, subMethod) -> "${method.name} - ${subMethod.name}" }

    /** The method and sub-method last chosen, or null before any choice. */
    var selected: Pair<PaymentMethod, PaymentSubMethod>? = null

    override operator fun invoke(label: String) {
        val chosen = choices.getOrNull(labels.indexOf(label)) ?: return
        selected = chosen
        val subMethod = chosen.second
        vouchersCheckBox.visibility = if (subMethod.voucherAvailable) View.VISIBLE else View.GONE
        if (!subMethod.voucherAvailable) vouchersCheckBox.isChecked = false
        requiredInputLayout.hint = subMethod.requiredInput
        requiredInputLayout.visibility = if (subMethod.requiredInput.isBlank()) View.GONE else View.VISIBLE
    }
}
