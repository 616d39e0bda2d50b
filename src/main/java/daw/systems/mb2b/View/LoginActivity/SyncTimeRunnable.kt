/*
 * Marks the negotiation sync as done and chooses the next step. Both states store
 * last_negotiation_sync_time and swap progressBar2 for accessGrantedView2. Each then posts the
 * follow-up on the main looper after 1000 ms, so the icon stays visible for about a second. State
 * 0 opens LoggedInActivity through SyncResultRunnable, and any other state loads negotiation
 * settings through NegotiationSettingsRunnable.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import daw.systems.mb2b.R
import org.joda.time.DateTime

class SyncTimeRunnable(val preferences: SharedPreferences?, private val view: View,
private val fragment: LoggingInFragment,
private val state : Int
) : Runnable{
    override fun run() {
        when(state) {
            0 -> {
                preferences?.edit()
                    ?.putLong("last_negotiation_sync_time", DateTime().millis)?.commit()
                // The !! makes run throw if progressBar2 or accessGrantedView2 is missing from the
                // given view.
                view.findViewById<ProgressBar>(R.id.progressBar2)!!.visibility = View.GONE
                view.findViewById<ImageView>(R.id.accessGrantedView2)!!.visibility = View.VISIBLE
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    SyncResultRunnable(
                        fragment,
                        0
                    ), 1000
                )

            }
            else -> {
                preferences?.edit()
                    ?.putLong("last_negotiation_sync_time", DateTime().millis)?.commit()
                view.findViewById<ProgressBar>(R.id.progressBar2)!!.visibility = View.GONE
                view.findViewById<ImageView>(R.id.accessGrantedView2)!!.visibility = View.VISIBLE


                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    NegotiationSettingsRunnable(preferences, fragment, 0), 1000
                )

            }
        }
    }

}
