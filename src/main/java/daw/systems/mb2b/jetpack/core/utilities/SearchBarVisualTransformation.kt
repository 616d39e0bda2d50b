package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class SearchBarVisualTransformation : VisualTransformation {

    val searchToken: String = "?"

    override fun filter(text: AnnotatedString): TransformedText {


        val originalText = text.text

        // Only the text after the first "?" is shown, and all of it when there is none. For
        // example, "abc?shoes" displays as "shoes".
        val filteredText = originalText.substringAfter(searchToken, originalText)
        val prefixLength = originalText.length - filteredText.length

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Cursor positions shift back by the hidden prefix and are capped at the shown length. An empty
                // result maps everything to 1, the end of the one-character mark.
                return if (filteredText.isEmpty()) 1 else (offset - prefixLength).coerceIn(0, filteredText.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Reverse shift by the hidden prefix, kept within the original text.
                return if (filteredText.isEmpty()) originalText.length else (offset + prefixLength).coerceIn(
                    0, originalText.length
                )
            }
        }

        // An empty result is shown as a single left-to-right mark
        val transformedText =
            AnnotatedString(if (filteredText.isEmpty()) "\u200e" else filteredText)

        return TransformedText(transformedText, offsetMapping)
    }
}
