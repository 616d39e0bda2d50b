// Stand-in for the page-curl library's opt-in marker (the library is not served here).
package eu.belrabex.pagecurl

@RequiresOptIn(message = "Page curl API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPageCurlApi
