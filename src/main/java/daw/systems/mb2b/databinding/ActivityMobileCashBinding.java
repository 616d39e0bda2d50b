/*
 * Builds the mobile-cash activity binding: bind walks three ids in order, and the labelled block
 * exits at the first failure, leaving id set to the one that failed for the error message.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout activity_mobile_cash. Only the root and the toolbar are kept; bind still
 * checks that the progress view and its text are there.
 */
public final class ActivityMobileCashBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public ActivityMobileCashBinding(
            final ConstraintLayout rootLayout,
            final Toolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMobileCashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMobileCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mobile_cash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMobileCashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nonBlockingProgressBar;
            // Uses instanceof rather than a typed assignment, so a view of the wrong type is
            // reported as missing instead of throwing ClassCastException; a null result fails the
            // same test.
            if (!(ViewBindings.findChildViewById(rootView, id) instanceof ArchedImageProgressBar)) {
                break missingId;
            }
            // The same instanceof test applies; if the progress bar passed but this test fails, id
            // already holds the spinner text id for the error.
            id = R.id.nonBlockingSpinnerText;
            if (!(ViewBindings.findChildViewById(rootView, id) instanceof TextView)) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            // Unlike the first two, the toolbar is assigned by type, so a non-Toolbar view with
            // this id throws ClassCastException rather than reaching the error below.
            if (toolbar == null) {
                break missingId;
            }
            return new ActivityMobileCashBinding((ConstraintLayout) rootView, toolbar);
        }
        // Reached only by break; id is whichever of the three lookups failed, e.g. the spinner
        // text id when the progress bar exists but the text does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
