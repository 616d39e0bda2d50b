package daw.systems.mb2b.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the negotiation section item layout; it declares no view fields.
 */
public final class NegotiationSectionItemBinding implements ViewBinding {
}
