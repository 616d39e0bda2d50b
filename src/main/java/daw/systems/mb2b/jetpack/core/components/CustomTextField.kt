/*
 * Provides the project's own Compose text inputs and dropdown fields. These are a tap-to-open
 * dropdown, two pairs of plain and labelled text fields (each pair has a String and a
 * TextFieldValue overload), and an editable field with a suggestion menu. CustomDropdownMenuField
 * and both CustomTextField overloads pass their inner content to TextFieldDecoration. That
 * function draws the bordered surface box, highlights the border while a supplied predicate is
 * true, and draws placeholder text while its label argument is empty. The labelled fields draw
 * their own box instead. Each input keeps only transient UI state, such as the expanded flag or
 * the focus source. The selected or typed value always goes out through onValueChange, so callers
 * must feed it back in as value.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.theme.getSurfaceColor
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.core.utilities.rememberImeVisibleState

/**
 * Componente de dropdown personalizado que muestra un icono de flecha (desplegada/replegada)
 * en color de acento y gris claro (al 40% de opacidad).
 *
 * @param value El valor seleccionado actualmente.
 * @param dropdownItems La lista de items que se mostrarán en el dropdown.
 * @param label La etiqueta del campo (por defecto, cadena vacía).
 * @param contentPadding El padding interno del contenido mostrado (por defecto, 10.dp).
 * @param outerPadding El padding externo del Box envolvente (por defecto, 0.dp).
 * @param changed Alineación del contenido: Center = centrado, End = al final, resto = al inicio.
 * @param textStyle El estilo del texto (por defecto, MaterialTheme.typography.bodyLarge).
 * @param onValueChange Callback invocado cuando se selecciona un item del dropdown.
 */
@Composable
fun CustomDropdownMenuField(
    modifier: Modifier = Modifier,
    value: String,
    dropdownItems: List<String>,
    label: String = "",
    contentPadding: PaddingValues = PaddingValues(10.dp),
    outerPadding: PaddingValues = PaddingValues(0.dp),
    changed: TextAlign = TextAlign.Center,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    onValueChange: (String) -> Unit
) {
    // The expanded flag is remembered across recompositions and shared by everything below: the
    // row click toggles it, it picks the arrow icon and tint, it opens the menu, and dismissing or
    // picking an item resets it. It is also passed as the decoration's highlight predicate, so the
    // border turns primary while the menu is open.
    val expanded = remember { mutableStateOf(false) }

    // outerPadding goes on this wrapper Box, while the caller's modifier is applied to the inner
    // clickable Row, so sizing modifiers affect the row and not the outer spacing.
    Box(modifier = Modifier.padding(outerPadding)) {
        // The arguments are positional: value fills the decoration's label slot and label fills
        // its placeholder slot. The placeholder is therefore drawn only when value is empty, and
        // with the default empty label nothing extra appears. The decoration gets zero padding
        // because the Row already applies contentPadding.
        TextFieldDecoration(
            value, // Valor a mostrar
            {
                // Contenido en línea: Fila que, al hacer clic, alterna el estado "expanded"
                Row(
                    modifier = modifier
                        .height(IntrinsicSize.Min)
                        .clip(shape = MaterialTheme.shapes.small)
                        .clickable { expanded.value = !expanded.value }
                        .padding(contentPadding),
                    horizontalArrangement = when(changed) {
                        // TextAlign becomes row arrangement here: Center centres the text and
                        // arrow, End pushes them right, and Start, Left, Right or Justify all fall
                        // to Start.
                        TextAlign.Center -> Arrangement.Center
                        TextAlign.End -> Arrangement.End
                        else -> Arrangement.Start
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Texto del valor seleccionado
                    Text(
                        text = value,
                        modifier = Modifier.padding(end = 8.dp),
                        style = textStyle
                    )

                    // Icono de flecha según el estado de expansión
                    Icon(
                        imageVector = if (expanded.value)
                            Icons.Filled.ArrowDropUp
                        else
                            Icons.Filled.ArrowDropDown,
                        contentDescription = "Dropdown",
                        tint = if (expanded.value)
                            MaterialTheme.colorScheme.primary
                        else
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                    )
                }

                // DropdownMenu a continuación de la fila, dentro del mismo contenido.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    // A click reports the item and closes the menu, but nothing is stored locally.
                    // The shown text changes only once the caller passes the chosen item back as
                    // value. An empty list opens an empty menu.
                    dropdownItems.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(item, style = textStyle) },
                            onClick = {
                                onValueChange(item)
                                expanded.value = false
                            }
                        )
                    }
                }

            },
            { expanded.value }, // isExpanded
            label, // Se pasa la etiqueta recibida (o cadena vacía si no se proporcionó)
            PaddingValues(0.dp),    // Sin padding extra
            changed // alignment
        )
    }
}

/**
 * Resetea el estado de expansión si el menú ya no está expandido.
 */
private fun syncExpandedState(expanded: MutableState<Boolean>, expandedState: State<Boolean>) {
    // This can only clear the flag. When expandedState is true it leaves expanded untouched, so it
    // never opens anything.
    if (!expandedState.value) expanded.value = false
}


/**
 * Shared container: a 1 dp border in the small theme shape, a surface background, padding, and
 * content placed per alignment. label is only tested for emptiness, and its text is never shown.
 * isFocused is a lambda, so a State read inside it (focus or expanded) recomposes this box when it
 * changes.
 */
@Composable
fun TextFieldDecoration(
    label: String,
    content: @Composable () -> Unit,
    isFocused: () -> Boolean,
    placeholder: String,
    contentPadding: PaddingValues,
    alignment: TextAlign
) {

    // Dynamic border color based on focus state
    val borderColor = if (isFocused()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.4f)

    // Padding comes after border and background in the chain, so the outline and fill span the
    // whole box while the content is inset by contentPadding.
    Box (
        modifier = Modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = MaterialTheme.shapes.small // Rounded corners for the container
            )
            .background(MaterialTheme.colorScheme.surface) // Background of the container
            .padding(contentPadding), // Padding inside the container
        contentAlignment = when (alignment) {
            // Center centres the content both ways, while End and Start align it to that edge and
            // centre it vertically. Left, Right and Justify fall to CenterStart.
            TextAlign.Center -> Alignment.Center
            TextAlign.End -> Alignment.CenterEnd
            else -> Alignment.CenterStart
        }
    ) {
        //InnerTextField
        content()

        // Placeholder
        if (label.isEmpty()) {
            // The placeholder is emitted after content(), so the two stack in the same Box and the
            // placeholder draws over the inner field at the same alignment. The text uses
            // bodyLarge in textColor at 80% alpha.
            Text(
                text = placeholder,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = textColor.copy(
                        alpha = 0.8f
                    )
                )
            )
        }
    }
}

/**
 * Plain String field that reuses TextFieldDecoration. The current value is passed as the
 * decoration's label, so the label parameter shows as placeholder only while the text is empty.
 * The border turns primary while the field has focus.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    contentPadding: PaddingValues = PaddingValues(10.dp),
    textAlign: TextAlign = TextAlign.Start,
    singleLine: Boolean = false,
    label: String = "",
) {
    // The field writes its focus interactions into this remembered source. Remembering it keeps
    // the same source, and so the same focus state, across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // focused is read inside the isFocused lambda, so a focus change recomposes the decoration and
    // updates the border colour.
    val focused by interactionSource.collectIsFocusedAsState()
    // The same textAlign drives both the typed text and the decoration's content alignment, so a
    // placeholder and the text line up. For example, End places both at the right edge.
    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        textAlign = textAlign
    )

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        interactionSource = interactionSource,
    ) { innerTextField ->
        TextFieldDecoration(
            label = value,
            content = innerTextField,
            isFocused = { focused },
            placeholder = label,
            contentPadding = contentPadding,
            alignment = textAlign
        )
    }
}
/**
 * Same as the String overload, but it takes a TextFieldValue so callers also control selection and
 * composition. Emptiness for the placeholder is judged on value.text.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    contentPadding: PaddingValues = PaddingValues(10.dp),
    textAlign: TextAlign = TextAlign.Start,
    singleLine: Boolean = false,
    label: String = "",
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        textAlign = textAlign
    )

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        interactionSource = interactionSource,
    ) { innerTextField ->
        TextFieldDecoration(
            label = value.text,
            content = innerTextField,
            isFocused = { focused },
            placeholder = label,
            contentPadding = contentPadding,
            alignment = textAlign
        )
    }
}

/**
 * Labelled variant that draws its own box instead of TextFieldDecoration and adds an extra content
 * slot. The grey label acts as a placeholder that hides on focus as well as on input.
 * visualTransformation changes only how the text is displayed, for example masking it, while
 * onValueChange still receives the real text.
 */
@Composable
fun CustomLabeledTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    contentPadding: PaddingValues = PaddingValues(10.dp),
    textAlign: TextAlign = TextAlign.Start,
    singleLine: Boolean = false,
    enabled: Boolean = false,
    content: @Composable () -> Unit = {
    },
    label: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {

    val interactionSource = remember {
        MutableInteractionSource()
    }

    val focused by interactionSource.collectIsFocusedAsState()

    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        textAlign = textAlign
    )

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
    ){ innerTextField ->

        Box(
            modifier = Modifier
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = Color.Unspecified
                    ),
                    shape = RoundedCornerShape(4.dp) // Rounded corners for the container
                )
                .padding(contentPadding), // Padding inside the container
            contentAlignment = Alignment.CenterStart
        ) {
            // The label shows only when the text is empty and the field is unfocused. Tapping an
            // empty field hides it at once, and it comes back only if the field loses focus while
            // still empty.
            if (value.text.isEmpty() && !focused) {
                Text(
                    text = label,
                    style = textStyle,
                    color = Color.Gray
                )
            }
            // Children stack in order: the label first, then the editable text, then the caller's
            // content on top, all aligned to CenterStart.
            innerTextField()
            content()
        }
    }
}

/**
 * String version of the labelled field, with a getSurfaceColor background behind the box. It has
 * no extra content slot and no visual transformation, and its hint is named placeholder.
 */
@Composable
fun CustomLabeledTextField(
    modifier: Modifier = Modifier,
      value: String,
      onValueChange: (String) -> Unit,
      keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    contentPadding: PaddingValues = PaddingValues(10.dp),
    textAlign: TextAlign = TextAlign.Start,
    singleLine: Boolean = false,
    placeholder: String = "",
) {

    val interactionSource = remember {
        MutableInteractionSource()
    }

    val focused by interactionSource.collectIsFocusedAsState()

    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        textAlign = textAlign
    )

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        interactionSource = interactionSource,
    ) { innerTextField ->

        Box(
            modifier = Modifier
                .background(color = getSurfaceColor())
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = Color.Unspecified),
                    shape = RoundedCornerShape(4.dp) // Rounded corners for the container
                )
                .padding(contentPadding), // Padding inside the container
            contentAlignment = Alignment.CenterStart
        ) {
            // Same rule as the TextFieldValue variant: the hint appears only for an empty,
            // unfocused field, and it is drawn beneath the editable text.
            if (value.isEmpty() && !focused) {
                Text(
                    text = placeholder,
                    style = textStyle,
                    color = Color.Gray
                )
            }
            innerTextField()
        }
    }
}

/**
 * Editable multi-line text field with a suggestion menu that can open below it. Picking an item
 * sends it through onValueChange just like typed text, so the caller's value then becomes the
 * item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomExposedDropdownMenuField(
    modifier: Modifier = Modifier,
    value: String,
    dropdownItems: List<String>,
    label: String = "",
    outerPadding: PaddingValues = PaddingValues(10.dp),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    lines: Int = 3,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The keyboard visibility is read as state so that each change restarts the LaunchedEffect
    // below.
    val imeVisible by rememberImeVisibleState()
    var expanded by remember { mutableStateOf(false) }

    // Collapse the menu when IME is hidden
    LaunchedEffect(imeVisible) {
        // This only ever closes the menu, when the keyboard goes away. A keyboard that reappears
        // does not reopen it.
        if (!imeVisible) {
            expanded = false
        }
    }

    // Each expand request flips the flag rather than applying the requested value. Note the
    // padding roles here: contentPadding goes on the menu box and outerPadding on the text field.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {expanded = !expanded},
        modifier = Modifier.padding(contentPadding),
    ) {
        // The field is always multi-line. It is capped at lines visible lines, 3 by default, and
        // longer text scrolls inside it.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.padding(outerPadding),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = lines,
            singleLine = false,
        )
        // The menu is shown only while expanded is true. A dismissal, such as tapping outside,
        // sets it back to false.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each suggestion replaces the whole value with the item's text and closes the menu.
            // The index is not used in the item.
            dropdownItems.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(text = item, style = textStyle) },
                    onClick = {
                        onValueChange(item) // Process the item
                        expanded = false
                    }
                )
            }
        }
    }
}
