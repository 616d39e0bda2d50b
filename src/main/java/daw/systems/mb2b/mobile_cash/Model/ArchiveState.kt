/*
 * Sealed states for loading a session archive; only Success carries data, and both failure
 * variants carry a message.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class ArchiveState {
    object Loading : ArchiveState()
    data class Success(val data: CashSessionArchive) : ArchiveState()
    data class Failure(val errorMessage: String) : ArchiveState()
    data class FailureRetrying(val errorMessage: String) : ArchiveState()
}
