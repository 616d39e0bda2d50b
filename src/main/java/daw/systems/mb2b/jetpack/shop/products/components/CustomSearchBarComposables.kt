/*
 * Holds ready-made composable lambdas for the product search bar. Three are icons: clear text,
 * product scanner and remove chip. The other two nest a Column that keeps its own text state
 * inside a Surface.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The tint is read from MaterialTheme where the lambda is invoked, so it follows that theme's
 * onSurface colour.
 */
val deleteIconLambda: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = "Usuń tekst",
        tint = MaterialTheme.colorScheme.onSurface
    )
}

val qrScannerIconLambda: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = Icons.Filled.QrCodeScanner,
        contentDescription = "Skaner produktów",
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * searchBarLambda is declared below, but it is read only when this lambda runs, after every
 * top-level property is initialised, so the declaration order does not matter.
 */
val surfaceLambda: @Composable () -> Unit = @Composable {
    Surface(
        content = searchBarLambda,
    )
}

val searchBarLambda: @Composable () -> Unit = @Composable {
    Column {
        // The entered text is stored but not passed back to the search bar
        var text by remember { mutableStateOf("") }
        // isActive always returns true and onActiveChange is a no-op, so this bar is always
        // reported active.
        searchBar(
            onQueryChange = { text = it },
            placeholder = "",
            trailingIcon = null,
            isActive = { true },
            onActiveChange = {}
        )
    }
}

val closeIconLambda: @Composable () -> Unit = @Composable {
    // The 16 dp size is smaller than the 24 dp default that the other icons here keep.
    Icon(Icons.Filled.Close, "Usuń chip", Modifier.size(16.dp))
}
