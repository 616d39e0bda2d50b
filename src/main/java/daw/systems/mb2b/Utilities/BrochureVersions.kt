package daw.systems.mb2b.Utilities

class BrochureVersions(
    val localVersion: Int?,
    val remoteVersion: Int) {

    /* Funkcja sprawdza czy wartości wersji lokalnej i zdalnej są zgodne */
    fun versionsMatch(): Boolean {
        // With no local version stored this always reports a mismatch.
        return if (localVersion == null)
            return false
        else
            localVersion == remoteVersion
    }

}
