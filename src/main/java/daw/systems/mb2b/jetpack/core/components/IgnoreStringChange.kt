package daw.systems.mb2b.jetpack.core.components

/**
 * Handler vacío para ignorar cambios en el campo de texto.
 */
private object IgnoreStringChange : (String) -> Unit {
    /**
     * Drops every string, so text edits routed here change nothing.
     */
    override fun invoke(it: String) {}
}
