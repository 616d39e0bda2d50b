/*
 * Turns a successful app-configuration response into stored settings. Each setting is looked up by
 * name in the response list, written to the "mb2b" SharedPreferences and, for the three
 * negotiation values, also copied into DataHolder. A successful response with a body emits
 * APP_CONFIG. Any other response emits an error built from the error body.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.content.Context
import daw.systems.mb2b.Utilities.AppConfig
import daw.systems.mb2b.Utilities.DataHolder
import io.reactivex.Single
import retrofit2.Response

internal class SyncHelperGetAppConfig1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        return if(response.isSuccessful && response.body() != null){
            // The body is treated as a list of name/value entries; when a name repeats, only the
            // first match is used.
            val body = response.body() as List<AppConfig>
            // A missing entry or a non-numeric value falls back to 24; for example "abc" gives
            // null from toIntOrNull and stores 24. commit writes synchronously before the next
            // line runs.
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putInt("negotiation_lifetime", body.firstOrNull { it.name == "negotiation_lifetime" }?.value?.toIntOrNull() ?: 24).commit()
            // The lookup and default are repeated so DataHolder holds the same number that was
            // just stored.
            DataHolder.negotiationLifeTime = body.firstOrNull { it.name == "negotiation_lifetime" }?.value?.toIntOrNull() ?: 24
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putInt("negotiation_check_freq", body.firstOrNull { it.name == "negotiation_check_freq" }?.value?.toIntOrNull() ?: 30).commit()
            DataHolder.negotiationCheckFrequency = body.firstOrNull { it.name == "negotiation_check_freq" }?.value?.toIntOrNull() ?: 30
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putInt("negotiation_interactions_allowance", body.firstOrNull { it.name == "negotiation_interactions_allowance" }?.value?.toIntOrNull() ?: 6).commit()
            DataHolder.negotiationInteractionsAllowance = body.firstOrNull { it.name == "negotiation_interactions_allowance" }?.value?.toIntOrNull() ?: 6
            // Stored as text; the default is "6:30" when the entry is absent.
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putString("sync_time", body.firstOrNull { it.name == "sync_time" }?.value ?: "6:30").commit()
            // A missing entry is stored as an empty string.
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putString("order_info", body.firstOrNull { it.name == "order_info" }?.value ?: "").commit()
            // These four use toInt, so only a missing entry becomes 0; a non-numeric value throws
            // out of invoke.
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putInt("dairy_logistic_min", (body.firstOrNull { it.name == "dairy_logistic_min" }?.value ?: "0").toInt()).commit()
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putInt("cigarettes_logistic_min", (body.firstOrNull { it.name == "cigarettes_logistic_min" }?.value ?: "0").toInt()).commit()
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putInt("pharma_logistic_min", (body.firstOrNull { it.name == "pharma_logistic_min" }?.value ?: "0").toInt()).commit()
            params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit().putInt("remaining_logistic_min", (body.firstOrNull { it.name == "remaining_logistic_min" }?.value ?: "0").toInt()).commit()
            Single.just(SyncHelper.SyncMethod.APP_CONFIG)
        }else {
            // Reached when the call failed or the body is null.
            Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
