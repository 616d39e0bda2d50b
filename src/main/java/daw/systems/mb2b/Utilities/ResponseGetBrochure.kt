/*
 * Pairs a blob string with a metadata string; neither may be null.
 */
package daw.systems.mb2b.Utilities

data class ResponseGetBrochure(
    val blob: String,
    val metadata: String
)
