/*
 * Lists the kinds of sync that can be requested.
 */
package daw.systems.mb2b.Utilities

enum class SyncType {
    FORCE_FULL_SYNC,
    FORCE_FULL_SYNC_PH,
    CONTRACTOR_SYNC_PH,
}
