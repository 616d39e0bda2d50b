/*
 * Click listener whose onClick only reads the MoreFragment default constant into a local.
 */
package daw.systems.mb2b.View.ShopActivity;

import android.view.View;

public final class MoreClickListener2 implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        int i = MoreFragment.DEFAULT_VALUE;
    }
}
