/*
 * Wraps a non-null value that is handed out once: the first getContentIfNotHandled call returns
 * it, and every later call returns null.
 */
package daw.systems.mb2b.Utilities

class Event<T>(private val mContent: T?) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            mContent
        }
    }

    fun hasBeenHandled(): Boolean {
        return hasBeenHandled
    }

    init {
        // Rejecting null at construction means a null result can only mean already handled.
        if (mContent == null) {
            throw IllegalArgumentException("null values in Event are not allowed.")
        }
    }
}
