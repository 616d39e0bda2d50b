/*
 * Models a download as started, succeeded with a nullable value, or failed with a message.
 */
package daw.systems.mb2b.Utilities

sealed class DownloadState<T> {
    class Started<T>:DownloadState<T>()
    data class Success<T>(val value:T?):DownloadState<T>()
    data class Error<T>(val message:String):DownloadState<T>()
}
