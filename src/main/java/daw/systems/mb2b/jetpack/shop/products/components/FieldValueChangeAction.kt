/*
 * Handles each edit of the tag search field. The field shows a "?" marker plus the word being
 * typed, text holds the whole query, and tags holds the committed words. After an accepted edit,
 * the field is rebuilt as the marker plus the current word with the cursor at its end, and
 * onValueChange receives the full query.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableStateFlow

private class FieldValueChangeAction(
    private val fieldValue: MutableState<TextFieldValue>,
    private val text: MutableState<String>,
    private val tags: MutableStateFlow<SnapshotStateList<String>>,
    private val onValueChange: (String) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(newText: TextFieldValue) {
        val newString = newText.text
        // An edit that adds a newline, or leaves the text unchanged, goes to the else branch,
        // which restores the old text.
        if (!newString.contains("\n") &&  newString != fieldValue.value.text) {
            var searchString = newString.replace("?", "")
            if (searchString.isBlank()) searchString = ""
            var addTagToList = ""
            if (newString.contains("?")) {
                val words = searchString.split(" ")
                if (words.size > 1) {
                    // Example: the field is "?ab" and text is "ab". Typing a space gives the words
                    // ["ab", ""], so text becomes "ab ", "ab" is added to tags, and the field
                    // resets to "?".
                    words.forEach { word ->
                        if (word.isNotBlank()) {
                            text.value = if (text.value.contains(" ")) {
                                if (tags.value.contains(word)) text.value.substringBeforeLast(" ") + " "
                                else text.value.substringBeforeLast(" ") + " " + word + " "
                            }
                            else "$word "
                            if (!tags.value.contains(word)) tags.value.add(word)
                        }
                    }
                } else {
                    // One word only: it replaces the word being typed at the end of text and
                    // stays in the field as the current tag.
                    if (text.value.contains(" ")) text.value = text.value.substringBeforeLast(" ") + " " + searchString
                    else text.value = searchString
                    addTagToList = searchString
                }
            } else {
                // The marker was removed. With text "ab " and tags [ab], text becomes "ab", the
                // tag is dropped, and "ab" returns to the field for editing.
                text.value = text.value.removeSuffix(" ")
                if (tags.value.isNotEmpty()) tags.value.removeAt(tags.value.lastIndex)
                addTagToList = text.value.substringAfterLast(" ", text.value)
            }
            fieldValue.value = newText.copy(
                text = "?$addTagToList",
                selection = TextRange(addTagToList.length + 1)
            )
            onValueChange(text.value)
        } else {
            fieldValue.value = newText.copy(
                text = fieldValue.value.text
            )
        }
    }
}
