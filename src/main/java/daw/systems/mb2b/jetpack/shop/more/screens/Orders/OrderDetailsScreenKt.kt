/*
 * Builds the order details screen. OrderDetailsScreen starts a load for the given order id and
 * collects the view model's product list and cost with lifecycle awareness. It passes them, with
 * the order date and user name, into OrderDetailsContent, which lays them out in a Scaffold.
 * Alongside that layout, the screen shows a loading dialog, a confirmation dialog whose confirm
 * handler gets the product state and the ShopViewModel, and a product summary fed by the view
 * model's edit counts. CustomText and OutlinedButtonExample are small styled building blocks.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.OrderProductV2
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.core.utilities.withCustomStyle
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.components.ProductSummary
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun OrderDetailsContent(
    products: List<OrderProductV2>,
    orderNumber: Long,
    orderDate: String,
    total:Double,
    salesRepNote:String,
    onAddToCart: () -> Unit,
    content: @Composable () -> Unit
) {

    // The caller's content sits in the snackbarHost slot, inside a full-size, vertically centred
    // column, not in the body. The body call passes its arguments in a different order (products,
    // salesRepNote, orderNumber, onAddToCart, orderDate, total) than this function's parameters,
    // so keep that order when editing either side.
    Scaffold(modifier = Modifier.padding(0.dp),

        snackbarHost = {

            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                content()
            }
        }, content = { paddingValues ->
            OrderDetailsContentLambda2(products, salesRepNote, orderNumber, onAddToCart, orderDate, total)(paddingValues)
        })
}

/**
 * shopViewModel is resolved from the owner returned by findActivity() rather than this
 * destination, so it is shared with other composables that ask for it from the same owner.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun OrderDetailsScreen(orderId:Long,date:String,userName:String,viewModel: OrderDetailsViewModel = koinViewModel(),shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity())) {

    // Keyed on Unit, so the details load once per entry into composition and not again if
    // orderId changes while this screen stays composed.
    LaunchedEffect(Unit, block = OrderDetailsScreenLambda1(orderId, viewModel))
    // The State object is kept apart from the delegated value so the confirm handler below can be
    // given the state itself.
    val orderProductsState = viewModel.products.collectAsStateWithLifecycle()
    val orderProducts by orderProductsState
            // salesRepNote is filled from userName, and total from the view model's cost flow,
            // collected inline so each new cost recomposes the content.
            OrderDetailsContent(
                products = orderProducts, orderNumber = orderId,orderDate = date,total =viewModel.cost.collectAsStateWithLifecycle().value, salesRepNote =userName, onAddToCart = OrderDetailsScreenLambda2(viewModel),
                content = { OrderDetailsScreenLambda3(viewModel)() })

            // Reading isLoading.value during composition makes the dialog follow that flag on
            // every recomposition.
            LoadingDialog(viewModel.isLoading.value,"Dodawanie produktów")

           // Confirming puts the products of the list read when the button is pressed into the
           // cart; declining only hides the dialog.
           BasicInfoDialogWithText(viewModel.isEditing, title = OrderDetailsScreenLambda4(), text = OrderDetailsScreenLambda5(), type = InfoDialogType.Confirmation, confirmLabel = "Tak", dismissLabel = "Nie", onDismiss = OrderDetailsScreenLambda6(viewModel), onConfirm = LoadOrderProductsIntoCart(viewModel, orderProductsState, shopViewModel))


        // The summary's visibility is driven by isDeleting, and its counts and rejected-product
        // list come from the current editInfo value.
        ProductSummary(viewModel.isDeleting, updatedCount = viewModel.editInfo.value.updated, addedCount = viewModel.editInfo.value.added, noAddProductList = viewModel.editInfo.value.noAddProductList, orderProductList = orderProducts)

}
@Composable
fun CustomText(value1: String, value2: String) {
    // value1 is in normal weight and value2 in bold, both titleMedium, joined with no separator;
    // CustomText("Total: ", "12.50") shows "Total: 12.50" with only "12.50" bold.
    val annotatedText = buildAnnotatedString {
        withCustomStyle(style = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.Normal)) {
            append(value1)
        }
        pop()
        withCustomStyle(style = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.Bold)) {
            append(value2)
        }
        pop()
    }
    Text(text = annotatedText)
}
@Composable
fun OutlinedButtonExample(onClick: () -> Unit,text: String) {
    // RoundedCornerShape(10) takes a percentage, so the corner radius grows with the button's
    // size; the border is 1 dp in a fixed colour and the padding is 3 dp on every side.
    OutlinedButton(
        onClick = { onClick.invoke() },
        shape = RoundedCornerShape(10),
        border = BorderStroke(1.dp, Color(0xFFC00400)),
        contentPadding = PaddingValues(3.dp)) {
        Text(text)

    }
}
