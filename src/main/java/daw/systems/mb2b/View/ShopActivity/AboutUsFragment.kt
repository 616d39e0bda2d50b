/*
 * Builds the about-us screen by inflating its layout and writing the installed app's version name
 * into the app_version text view.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import daw.systems.mb2b.R

class AboutUsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.about_us_fragment, container, false)
        // The version is only looked up while the fragment has a context; without one the text
        // view is left unchanged.
        val context = context
        if (context != null) {
            val pInfo: PackageInfo? =
                context.packageManager?.getPackageInfo(requireActivity().packageName, 0)
            val version: String? = pInfo?.versionName
            val versionView: TextView = view.findViewById(R.id.app_version)
            versionView.setText(version)
        }
        return view
    }


}
