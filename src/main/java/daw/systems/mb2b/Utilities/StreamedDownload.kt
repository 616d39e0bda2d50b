/*
 * Models the states a streamed download reports: a progress percentage, a finished file, an error
 * or closure.
 */
package daw.systems.mb2b.Utilities

import androidx.documentfile.provider.DocumentFile
import java.io.File

sealed class StreamedDownload {
    data class Progress(val percent: Int) : StreamedDownload()
    data class Finished(val file: File) : StreamedDownload()
    /**
     * Finished result as a DocumentFile, which may be null.
     */
    data class FinishedDF(val file: DocumentFile?) : StreamedDownload()
    data class Error(val message: String) : StreamedDownload()
    data class Closed(val message: String) : StreamedDownload()
}
