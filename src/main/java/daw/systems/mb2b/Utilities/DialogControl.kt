/*
 * Lets callers show a titled dialog, change its message, dismiss it and check whether it is
 * visible.
 */
package daw.systems.mb2b.Utilities

interface DialogControl{
    fun show(title:String)
    fun dismiss()
    fun setMessage(message:String)
    fun isShowing():Boolean
}
