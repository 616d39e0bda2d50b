/*
 * Turns each barcode from the analyzer into a product lookup by EAN and exposes the result as
 * Compose state for the scanner screen. The listener is registered in init, so every scanned code
 * starts a query on the IO dispatcher. One match sets foundProductId and isProductFound. Several
 * matches replace foundProducts and set hasMultipleResults. No match shows a snackbar.
 */
package daw.systems.mb2b.jetpack.shop.products.viewmodels

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.BarcodeAnalyzerCompose
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.jetpack.core.utilities.showSnackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScannerViewModel(private val database: AppDatabase) : ViewModel() {

    val barcodeAnalyzer = BarcodeAnalyzerCompose()

    val isProductFound = mutableStateOf(false)

    val foundProductId = mutableStateOf<Int?>(null)

    val hasMultipleResults = mutableStateOf(false)

    /**
     * A var, because several matches assign a new list here rather than filling the existing one.
     */
    var foundProducts = mutableStateListOf<Int>()

    val snackbarHostState = SnackbarHostState()

    init {
        barcodeAnalyzer.setBarcodeListener {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val products = database.productsEanInterface().findProductIdByEanV2(it)
                    if (products.isNotEmpty()) {
                        // The exact count decides the path. For example, one id goes straight to
                        // foundProductId, while two or more ids go to the multiple-results list.
                        if (products.size == 1) {
                            foundProductId.value = products.first()
                            isProductFound.value = true
                        } else {
                            // The list is assigned before hasMultipleResults becomes true. Code
                            // reacting to the flag therefore reads the new list.
                            foundProducts = products.toMutableStateList()
                            hasMultipleResults.value = true
                        }
                    } else {
                        showSnackbar(snackbarHostState, "Nie znaleziono produktu o podanym kodzie EAN")
                        // Scanning resumes only when no product matched the code
                        barcodeAnalyzer.resumeScanning()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showSnackbar(snackbarHostState, "Wystąpił nieoczekiwany błąd")
                }
            }
        }
    }

}
