package daw.systems.mb2b.Utilities

/**
 * Only system and systemVersion are non-null. Device and app fields may be null.
 */
data class UserMetadata(

    val system: String,                      //OS
    val systemVersion: String,               //wersja systemu
    val manufacturer: String?,               //producent telefonu
    val model: String?,                      //model telefonu
    val appName: String?,                    //nazwa aplikacji
    val appVersionName: String?,             //wersja aplikacji
    val appVersionCode: String?,             //kod wersji aplikacji
    val appCode: String?,                    //kod aplikacji
    val appStore: String?                    //sklep z którego aplikacja jest zainstalowana
)
