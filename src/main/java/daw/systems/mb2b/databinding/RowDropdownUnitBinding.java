package daw.systems.mb2b.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the dropdown unit row; it holds no view references.
 */
public final class RowDropdownUnitBinding implements ViewBinding {
}
