package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 *  Shows the given text appended
 *  after the field's text.
 */
class AppendVisualTransformation(private val textToAppend: String): VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val origin = text.text

        val final = "$origin$textToAppend"

        val offsetMapping = object : OffsetMapping {

            override fun originalToTransformed(offset: Int): Int {
                // The appended text comes after the original, so original offsets are unchanged.
                return offset
            }

            override fun transformedToOriginal(offset: Int): Int {
                //offsets inside the appended text map to the end of the original text
                return if (offset >= origin.length) origin.length else offset
            }
        }
        // The result is built from plain strings, so span styles on the input text are not carried
        // over.
        return TransformedText(AnnotatedString(final), offsetMapping)
    }
}
