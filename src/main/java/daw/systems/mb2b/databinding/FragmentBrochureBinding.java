/*
 * Inflates and binds the brochure screen: bind requires three children in order, pager, loading
 * indicator and content layout, and casts the root to ConstraintLayout; a missing child stops it
 * with a NullPointerException naming that id.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.victor.loading.rotate.RotateLoading;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_brochure: the page pager, the loading indicator over it, and the content layout that holds them.
 */
public final class FragmentBrochureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pdfViewPager;

    @NonNull
    public final RotateLoading loadingIndicator;

    /**
     * Distinct from the root: the lookup searches only below rootView, so content_layout on the
     * root element itself would fail bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Private, so instances exist only after bind's three checks pass.
     */
    private FragmentBrochureBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pdfViewPager,
            @NonNull RotateLoading loadingIndicator, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.pdfViewPager = pdfViewPager;
        this.loadingIndicator = loadingIndicator;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrochureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrochureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated ConstraintLayout, which bind casts; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.fragment_brochure, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrochureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pdf_view_pager;
            // Typed lookup: a non-ViewPager2 view with this id throws ClassCastException instead
            // of the missing-id error.
            ViewPager2 pdfViewPager = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewPager == null) {
                break missingId;
            }
            id = R.id.loading_indicator;
            // RotateLoading comes from a third-party library; only its id and type are checked
            // here.
            RotateLoading loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            return new FragmentBrochureBinding((ConstraintLayout) rootView, pdfViewPager, loadingIndicator,
                    contentLayout);
        }
        // id is the last lookup tried, e.g. content_layout when the first two succeeded and it did
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
