/*
 * Shows the contact screen and chooses the dial button's click handler from the device clock:
 * inside working hours it gets a ContactClickListener with 0, outside them one with 1 plus a
 * tinted icon. showOutOfHoursMessage shows the out-of-hours notice as a short snackbar.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import daw.systems.mb2b.R
import java.util.Calendar

class ContactFragment : Fragment() {
    companion object {
        fun showOutOfHoursMessage(root: View) {
            val snack = Snackbar.make(root, "Nie można dzwonić w obecnych godzinach", Snackbar.LENGTH_SHORT)
            // Raised 160 pixels above the snackbar's default bottom position.
            snack.view.translationY = -160f
            snack.show()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.contact_fragment, container, false)
        val dialButton = root.findViewById<ImageView>(R.id.image_view_call)
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val time = calendar.get(Calendar.HOUR_OF_DAY)
        // Working hours are Monday to Friday from 8:00 to 15:59; e.g. Friday at 16:05 gives hour
        // 16, so it counts as out of hours.
        val isWorkingHours = !(dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY || time < 8 || time >= 16)
        val onClickListener = if(isWorkingHours) {
            ContactClickListener(this, root, 0)
        } else {
            dialButton.imageTintList = context?.let { ContextCompat.getColorStateList(it,R.color.color510009) }
            ContactClickListener(this, root,1)
        }
        dialButton.setOnClickListener(onClickListener)

        return root
    }
}
