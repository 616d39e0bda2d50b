/*
 * Shows a modal bottom sheet that lists product bundles looked up by their ids. On entering
 * composition it asks the view model to load the bundles for the given ids. It then renders
 * whatever the model's bundles flow currently holds, inside a titled list with a capped height.
 * Choosing a bundle hides the sheet before the id is handed to the navigation callback, and
 * dismissing the sheet calls onDismiss.
 */
package daw.systems.mb2b.jetpack.shop.promotions.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.jetpack.shop.promotions.screens.ProductBundlesList
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductBundlesBottomSheet(
    bundleIds: List<String>,
    model: ProductBundlesViewModel = koinViewModel(parameters = { parametersOf(false) }),
    onDismiss: () -> Unit,
    goToScreen: (String) -> Unit
){
    // This scope is bound to the sheet's composition, so a click handler can run the suspending
    // hide animation.
    val scope = rememberCoroutineScope()
    val isListLoaded = remember { mutableStateOf(false) }

    // With Unit as its key, the load runs once per entry into composition, and later changes to
    // bundleIds do not reload it. Each id goes through toInt, so "12" becomes 12, while a
    // non-numeric id throws inside the effect.
    LaunchedEffect(key1 = Unit) {
        model.getBundlesByIds(
            bundleIds = bundleIds.map { it.toInt() }
        )
        isListLoaded.value = true
    }

    // Collection pauses while the lifecycle is below STARTED, and each new list from the model
    // recomposes the readers of this state.
    val bundles = model.bundles.collectAsStateWithLifecycle()

    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        Column{
            Row(
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Pakiety dla tego produktu",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            // The list gets a lambda rather than the value, so the state is read only where the
            // list invokes it. Its height is capped at 200dp, so longer lists scroll inside it.
            ProductBundlesList(
                bundles = { bundles.value },
                goToScreen = { id ->
                    // Hide the sheet first, then navigate
                    scope.launch {
                        // hide suspends until the sheet finishes animating. If the composition
                        // leaves first, the coroutine is cancelled and goToScreen is never called.
                        sheetState.hide()
                        goToScreen(id)
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .heightIn(max = 200.dp)
                    .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                    .background(MaterialTheme.colorScheme.surface)
            )

            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
