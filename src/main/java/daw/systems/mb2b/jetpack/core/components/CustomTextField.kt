package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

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
    // Remember keeps the open flag across recompositions, starting closed; it is not saved, so it
    // resets to closed when this composable leaves composition.
    val expanded = remember { mutableStateOf(false) }

    // The caller's modifier goes to the clickable Row, not to this Box; the Box only carries
    // outerPadding.
    Box(modifier = Modifier.padding(outerPadding)) {
        // Arguments are positional: value, content, an isExpanded reader, label, zero padding,
        // alignment. The lambda reads expanded on each call, so it sees later toggles.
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
                        // Only Center and End get their own arrangement; Start, Left, Right,
                        // Justify and every other TextAlign lay out at the start.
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
                    // Each entry becomes one item, duplicates included; an empty list opens an
                    // empty menu. A click reports the item, then closes; the shown value changes
                    // only when the caller passes the new value back.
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
    // Only ever closes: a true expandedState leaves expanded untouched, so this never opens the
    // menu.
    if (!expandedState.value) expanded.value = false
}
