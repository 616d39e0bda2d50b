/*
 * Handles taps on the contact screen's phone entry. Mode 0 checks the device's local day and hour
 * and either opens the dialer with a fixed number or, outside the allowed window, tints the phone
 * icon, gives that icon a new listener built with mode 2 and shows the out-of-hours message
 * through ContactFragment's static helper. Mode 1, mode 2 and any other value only show that
 * message.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import daw.systems.mb2b.R
import java.util.Calendar

/**
 * view is the layout that holds the phone icon and is passed to showOutOfHoursMessage; the
 * clickedView argument of onClick is ignored.
 */
class ContactClickListener(private val fragment: ContactFragment
                           , private val view: View
                           , private val mode: Int) : View.OnClickListener{

    override fun onClick(clickedView: View?) {
        when(mode){
            1 -> {
                ContactFragment.showOutOfHoursMessage(view)
            }
            0 -> {
                val imageView = view.findViewById<ImageView>(R.id.contact_phone_image_view)
                val calendar = Calendar.getInstance()
                // Calls are possible only on weekdays between 8:00 and 16:00
                var outOfTimeScope = false
                // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so both weekend days
                // are refused. On a Wednesday at 15:59 the hour is 15, inside 8..15, and the
                // dialer opens; at 16:00 the hour is 16 and the call is refused.
                when(calendar.get(Calendar.DAY_OF_WEEK)){
                    7 -> {
                        outOfTimeScope = true
                    }
                    1 -> {
                        outOfTimeScope = true
                    }
                    else -> {
                        if(calendar.get(Calendar.HOUR_OF_DAY) !in 8..15) outOfTimeScope = true
                    }
                }
                if(!outOfTimeScope){
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", "500000000", null)
                    )
                    fragment.startActivity(intent)
                }
                else{
                    // The colour lookup needs a Context; if the fragment has no context, the tint
                    // is set to null.
                    imageView.imageTintList = fragment.context?.let { ContextCompat.getColorStateList(it, R.color.switchEnabledMonochromaticPrimary) }
                    // After one refused call, later taps on the icon go to a mode 2 listener,
                    // which only shows the out-of-hours message and never checks the time again.
                    imageView.setOnClickListener(ContactClickListener(fragment, view, 2))
                    ContactFragment.showOutOfHoursMessage(view)
                }
            }
            else -> {
                ContactFragment.showOutOfHoursMessage(view)
            }
        }
    }

}
