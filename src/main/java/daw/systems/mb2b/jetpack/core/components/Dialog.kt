/*
 * Provides bottom-anchored Compose alert dialogs: info dialogs with confirm and optional dismiss
 * buttons, and two loading dialogs that the user cannot close. The info variants read a
 * caller-owned MutableState<Boolean> to decide whether to draw, and without callbacks their
 * buttons close the dialog by setting that state to false. The String and custom-icon variants
 * only adapt their arguments and forward to one of the two AnnotatedString builders. Every dialog
 * moves its own window to the bottom with a light scrim from inside one of its slot lambdas,
 * because the dialog window only exists once the slot is composing.
 */
package daw.systems.mb2b.jetpack.core.components

import android.view.Gravity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Picks the header icon and tint from type, defaulting to Confirmation. Passing onDismiss or
 * onConfirm replaces the default handler that hides the dialog, so such a callback must set
 * visibilityState.value to false itself or the dialog stays open.
 */
@Composable
fun BasicInfoDialog(
    visibilityState: MutableState<Boolean>,
    title: () -> String,
    text: (() -> AnnotatedString)? = null,
    type: InfoDialogType = InfoDialogType.Confirmation,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmLabel: String? = null,
    dismissLabel: String? = null
) {
    // Reading the state here makes the caller recompose this function when the flag changes, so
    // the dialog is removed from composition entirely while hidden.
    if (!visibilityState.value) return

    // The 32.dp bottom padding keeps the bottom-gravity window off the screen edge. The same
    // onDismiss serves back presses, outside taps and the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss ?: { visibilityState.value = false },
        confirmButton = {
            TextButton(onClick = onConfirm ?: { visibilityState.value = false }) {
                // Falls back to "OK" when confirmLabel is null.
                Text(
                    color = MaterialTheme.colorScheme.tertiary,
                    text = confirmLabel ?: "OK"
                )
            }
        },
        modifier = Modifier.padding(bottom = 32.dp),

        dismissButton = {
            dismissLabel?.let {
                // The dismiss button exists only when dismissLabel is non-null. Without a label
                // the dialog can still be dismissed by back press or outside tap through
                // onDismissRequest.
                TextButton(onClick = onDismiss ?: { visibilityState.value = false }) {
                    Text(
                        color = MaterialTheme.colorScheme.tertiary,
                        text = it
                    )
                }
            }
        },
        icon = {
            when (type) {
                // The when covers each InfoDialogType case used here, so every type gets one fixed
                // icon, description and tint.
                InfoDialogType.Info -> Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = "Info",
                    tint = Color(0xFF039BE5)
                )

                InfoDialogType.Confirmation -> Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Wysłano",
                    tint = Color(0xFF43A047)
                )

                InfoDialogType.Error -> Icon(
                    imageVector = Icons.Filled.Error,
                    contentDescription = "Błąd",
                    tint = Color(0xFFE53935)
                )

                InfoDialogType.Warning -> Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = "Uwaga",
                    tint = Color(0xFFFFB300)
                )
            }
        },
        title = {
            Text(
                text = title(),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center
            )
        },
        text = {
            // Moves the dialog window to the bottom of the screen and lightens the scrim
            (LocalView.current.parent as? DialogWindowProvider)?.window?.apply {
                // The text slot lambda is always passed, even when text is null, so the window is
                // still repositioned for title-only dialogs. The dialog's window is set up from a
                // composable slot rather than through DialogProperties.
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.2f)
            }
            text?.let {
                // verticalScroll lets long messages scroll inside the dialog instead of pushing
                // the buttons off screen.
                Text(
                    text = it(),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 13.sp
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                )
            }
        },
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.background
    )
}

/**
 * Wraps a plain String into an AnnotatedString, so unlike BasicInfoDialog the body text here is
 * required.
 */
@Composable
fun BasicInfoDialogWithText(
    visibilityState: MutableState<Boolean>,
    title: () -> String,
    text: () -> String,
    type: InfoDialogType = InfoDialogType.Confirmation,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmLabel: String? = null,
    dismissLabel: String? = null
) {
    // The String lambda is not called here; the wrapping lambda calls text() each time the body
    // slot composes.
    BasicInfoDialog(
        visibilityState = visibilityState,
        title = title,
        text = { AnnotatedString(text()) },
        type = type,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        confirmLabel = confirmLabel,
        dismissLabel = dismissLabel
    )
}

/**
 * Same behavior as BasicInfoDialog, except the header shows the caller's composable icon. When
 * icon is null it uses the green CheckCircle, the same icon as InfoDialogType.Confirmation.
 */
@Composable
fun BasicInfoDialogWithIcon(
    visibilityState: MutableState<Boolean>,
    title: () -> String,
    text: (() -> AnnotatedString)? = null,
    icon: (@Composable () -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmLabel: String? = null,
    dismissLabel: String? = null
) {
    // Returns early while hidden, exactly as BasicInfoDialog does, so visibility and default close
    // handling match between the two builders.
    if (!visibilityState.value) return

    AlertDialog(
        onDismissRequest = onDismiss ?: { visibilityState.value = false },
        confirmButton = {
            TextButton(onClick = onConfirm ?: { visibilityState.value = false }) {
                Text(
                    color = MaterialTheme.colorScheme.tertiary,
                    text = confirmLabel ?: "OK"
                )
            }
        },
        modifier = Modifier.padding(bottom = 32.dp),

        dismissButton = {
            dismissLabel?.let {
                // Shown only when dismissLabel is given; it uses the same handler as
                // onDismissRequest.
                TextButton(onClick = onDismiss ?: { visibilityState.value = false }) {
                    Text(
                        color = MaterialTheme.colorScheme.tertiary,
                        text = it
                    )
                }
            }
        },
        icon = {
            if (icon != null)
                icon() else
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Wysłano",
                    tint = Color(0xFF43A047)
                )
        },
        title = {
            Text(
                text = title(),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center
            )
        },
        text = {
            // Moves the dialog window to the bottom of the screen and lightens the scrim
            (LocalView.current.parent as? DialogWindowProvider)?.window?.apply {
                // The window code runs whenever the text slot recomposes, and repeating it just
                // sets the same gravity and dim amount again.
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.2f)
            }
            text?.let {
                Text(
                    text = it(),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 13.sp
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                )
            }
        },
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.background
    )
}

/**
 * Expression-bodied adapter: converts the String body and forwards every other argument unchanged
 * to BasicInfoDialogWithIcon.
 */
@Composable
fun BasicInfoDialogWithTextAndIcon(
    visibilityState: MutableState<Boolean>,
    title: () -> String,
    text: () -> String,
    icon: (@Composable () -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmLabel: String? = null,
    dismissLabel: String? = null
) = BasicInfoDialogWithIcon(
    visibilityState = visibilityState,
    title = title,
    text = { AnnotatedString(text()) },
    icon = icon,
    onDismiss = onDismiss,
    onConfirm = onConfirm,
    confirmLabel = confirmLabel,
    dismissLabel = dismissLabel
)

/**
 * Shows a message-only modal that the user cannot close; it disappears only when the caller passes
 * visible = false.
 */
@Composable
fun LoadingDialog(
    visible: Boolean,
    message: String
) {
    // Unlike the info dialogs, visibility is a plain Boolean, so this composable never changes it;
    // hiding is up to the caller.
    if (!visible) return
    // The empty onDismissRequest, together with both dismiss flags turned off, makes back presses
    // and outside taps do nothing. The button and icon slots are empty lambdas, so only the title
    // slot shows content.
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        confirmButton = {},
        modifier = Modifier.padding(bottom = 32.dp),
        dismissButton = {},
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.background,
        icon = {},
        title = {
            // Moves the dialog window to the bottom of the screen and lightens the scrim
            (LocalView.current.parent as? DialogWindowProvider)?.window?.apply {
                // There is no text slot here, so the title slot both repositions the window and
                // shows the message.
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.2f)
            }
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 13.sp
                ),
                textAlign = TextAlign.Center
            )
        }
    )
}

/**
 * Same non-closable modal as LoadingDialog, plus a determinate progress ring in the icon slot.
 */
@Composable
fun LoadingDialogWithProgress(
    visible: Boolean,
    progress: Float,
    message: String
) {
    // The caller controls both visible and progress; each new progress value recomposes the dialog
    // and redraws the ring.
    if (!visible) return
    // progress is the fraction of the ring to fill, so 0.25f draws a quarter arc and 1f a full
    // circle.
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        confirmButton = {},
        modifier = Modifier.padding(bottom = 32.dp),
        dismissButton = {},
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.background,
        icon = {
            CircularProgressIndicator(
                progress = progress,
                modifier = Modifier.size(58.dp),
                color = MaterialTheme.colorScheme.tertiary
            )
        },
        title = {
            // Moves the dialog window to the bottom of the screen and lightens the scrim
            (LocalView.current.parent as? DialogWindowProvider)?.window?.apply {
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.2f)
            }
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 13.sp
                ),
                textAlign = TextAlign.Center
            )
        },
    )
}
