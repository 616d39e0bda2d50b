/*
 * Fills the fragment's three balance fields from a successful balance response, each formatted to
 * two decimal places with a currency suffix. It then colours the overdue field when the overdue
 * amount is below zero. It reaches the views through the fragment's binding, which may already be
 * gone when the response arrives.
 */
package daw.systems.mb2b.View.ShopActivity

import android.annotation.SuppressLint
import daw.systems.mb2b.Utilities.Balance
import daw.systems.mb2b.Utilities.StatusCode
import java.math.BigDecimal
import java.math.RoundingMode
import retrofit2.Response

internal class BalanceResponseHandler(private val fragment: MyShopFragment) : (Response<Balance>) -> Unit {
    @SuppressLint("SetTextI18n")
    override fun invoke(it: Response<Balance>) {
        // Only a response whose raw HTTP code maps to StatusCode.OK and that has a body changes
        // the view; any other response is ignored without notice.
        if (StatusCode.fromInt(it.raw().code) == StatusCode.OK) {
            it.body()?.let { balance ->
                try {
                    // Half-even rounding to two places turns 10.125 into 10.12 and 10.135 into
                    // 10.14; a null binding makes these assignments throw, which is caught and
                    // printed.
                    fragment.binding!!.limitText.text =
                        "${balance.limit?.setScale(
                            2,
                            RoundingMode.HALF_EVEN
                        )} zł"
                    fragment.binding!!.overdueText.text =
                        "${balance.overdue?.setScale(
                            2,
                            RoundingMode.HALF_EVEN
                        )} zł"
                    fragment.binding!!.leftText.text =
                        "${balance.left?.setScale(
                            2,
                            RoundingMode.HALF_EVEN
                        )} zł"
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                // Elvis binds tighter than the comparison, so a null overdue gives 0 < 0 and stays
                // uncoloured, while -12.50 gives -1 < 0 and is coloured.
                if (balance.overdue?.compareTo(BigDecimal(0)) ?: 0
                    < 0
                )
                    fragment.binding!!.overdueText.setTextColor(0xFFff0000.toInt())
            }
        }
    }
}
