/*
 * Shows a confirmation dialog, pinned to the bottom of the screen, that asks whether to place the
 * order and lets the user type an optional order comment. The caller owns the visibility flag: the
 * dialog is composed only while it is true, and dismissing or pressing the negative button sets it
 * to false. The positive button passes the typed comment text to onConfirm but leaves the flag
 * unchanged, so the caller must hide the dialog itself.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import android.view.Gravity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import daw.systems.mb2b.jetpack.core.components.CustomLabeledTextField

/**
 * Because visibilityState is a caller-supplied MutableState, either side can open or close the
 * dialog, and each write triggers recomposition here.
 */
@Composable
fun OrderCommentDialog(
    visibilityState: MutableState<Boolean>, onConfirm: (String) -> Unit,
) {
    // Remembered outside the visibility check, so the typed comment survives closing and reopening
    // the dialog while this composable stays in composition; nothing clears it after a confirm.
    val textState = remember { mutableStateOf(TextFieldValue()) }
    // When the flag is false, nothing is emitted, so the dialog window is removed and only the
    // remembered text remains.
    if (visibilityState.value) {
        // onDismissRequest covers back presses and taps outside the dialog; both only hide it and
        // never call onConfirm.
        AlertDialog(

            onDismissRequest = {
                visibilityState.value = false
            },
            title = {
                Text(
                    text = "Potwierdz operację",
                    style = MaterialTheme.typography.titleMedium
                )
            },
            icon = {
                Icon(
                    imageVector = Icons.Outlined.Warning,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.primary
                )
            },
            modifier = Modifier.padding(bottom = 32.dp),
            text = {
                // Show the dialog at the bottom of the screen with a light dim
                val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
                dialogWindowProvider?.window?.setGravity(Gravity.BOTTOM)
                dialogWindowProvider?.window?.setDimAmount(0.2f)
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The message has its own vertical scroll, so on a short window the text can
                    // scroll within the dialog body.
                    Text(
                        text = "Czy jesteś pewien, że chcesz zrealizować to zamówienie?",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 13.sp
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                    )

                    // Controlled field: each edit is written back into textState, and the confirm
                    // button reads that same state's text.
                    CustomLabeledTextField(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        value = textState.value,
                        onValueChange = { textState.value = it},
                        label = "Komentarz do zamówienia")
                }
            },
            confirmButton = {
                Button(
                    content = { Text(text = "Tak", fontSize = 15.sp) },
                    onClick = { onConfirm(textState.value.text) }
                )
            },
            dismissButton = {
                Button(
                    content = { Text(text = "Nie", fontSize = 15.sp) },
                    onClick = { visibilityState.value = false }
                )
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.surface
        )
    }
}
