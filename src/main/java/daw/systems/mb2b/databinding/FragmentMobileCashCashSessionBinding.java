package daw.systems.mb2b.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or constructor, so Java supplies a no-argument constructor.
 */
public final class FragmentMobileCashCashSessionBinding implements ViewBinding {
}
