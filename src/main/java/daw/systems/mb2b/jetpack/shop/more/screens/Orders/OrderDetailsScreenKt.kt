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
    products: List<ShopProduct>,
    orderNumber: Long,
    orderDate: String,
    total:Double,
    salesRepNote:String,
    onAddToCart: () -> Unit,
    content: @Composable () -> Unit
) {

    // The snackbar slot is used as a full-size overlay with its content vertically centred, so
    // whatever content() draws sits on top of the order details in the main slot.
    Scaffold(modifier = Modifier.padding(0.dp),

        snackbarHost = {

            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                content()
            }
        }, content = {
            OrderDetailsContent2(products = products,salesRepNote, orderNumber = orderNumber,orderDate, onAddProducts = onAddToCart, total = total)
        })
}

@SuppressLint("SuspiciousIndentation")
@Composable
fun OrderDetailsScreen(orderId:Long,date:String,userName:String,viewModel: OrderDetailsViewModel = koinViewModel(),shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity())) {

    // Keyed on Unit, so onInit runs once per entry into composition and does not run again if
    // orderId changes while this screen stays composed.
    LaunchedEffect(Unit){
        viewModel.onInit(orderId)
    }
    val orderProducts by viewModel.products.collectAsStateWithLifecycle()
            OrderDetailsContent(
                products = orderProducts, orderNumber = orderId,orderDate = date,total =viewModel.total.collectAsStateWithLifecycle().value, salesRepNote =userName, onAddToCart = { viewModel.onAddProducts() },
                content = {viewModel.OrderDetailsScreenContentAction()})

            LoadingDialog(viewModel.isLoading.value,"Dodawanie produktów")

           // Confirming passes the product list read in this composition to updateDb; declining
           // only hides the dialog.
           BasicInfoDialogWithText(viewModel.showUpdateDialog, title = { "Potwierdzenie" }, text = { "Czy na pewno chcesz uaktualnić ceny w DB ?" }, type = InfoDialogType.Info, leftButtonText = "Tak", rightButtonText = "Nie", onRightButtonClick = {
                viewModel.showUpdateDialog.value = false
            }, onLeftButtonClick = {
             viewModel.updateDb(shopProducts = orderProducts, shopViewModel = shopViewModel)
            })


        ProductSummary(productsString = viewModel.showSummary, productsUpdated = viewModel.editInfo.value.updatedProductList, productsAdded = viewModel.editInfo.value.addedProductList, usProducts = viewModel.editInfo.value.noAddProductList , orderProducts = orderProducts)

}
@Composable
fun CustomText(value1: String, value2: String) {
    // value1 is drawn at normal weight and value2 in bold, both in the titleMedium style.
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
    OutlinedButton(
        onClick = { onClick.invoke() },
        shape = RoundedCornerShape(10),
        border = BorderStroke(1.dp, Color(0xFFC00400)),
        contentPadding = PaddingValues(3.dp)) {
        Text(text)

    }
}
