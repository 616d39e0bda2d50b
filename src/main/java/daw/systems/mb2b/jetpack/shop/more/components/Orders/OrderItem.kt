/*
 * Renders one order as a tappable card in a list. OrderItem derives display values from an
 * OrderPositionV3A (whether the card may navigate, a reformatted creation time and a background
 * tint) and passes them to OrderItemContent, which draws the card and builds the details route
 * when clicked. CustomText renders each label and value line inside the card. The Navigator comes
 * from Koin unless the caller supplies one.
 */
package daw.systems.mb2b.jetpack.shop.more.components.Orders

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.vectorResource
import daw.systems.mb2b.R
import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.withCustomStyle
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer
import org.koin.compose.koinInject
import java.time.format.DateTimeFormatter

@SuppressLint("InvalidColorHexValue")
@Composable
fun OrderItem(
    modifier: Modifier = Modifier,
    orderItem: OrderPositionV3A,
    navigator: Navigator = koinInject()
) {
    // Only positive order numbers enable the card. Zero or a negative number disables both the
    // click and the inner content, which leaves an empty tinted box.
    val allowNavigating = orderItem.orderNumber > 0L
    // Parses an ISO offset timestamp and prints it as yyyy-MM-dd HH:mm:ss in its own offset,
    // dropping the offset itself: T14:07:09+01:00 becomes 14:07:09, with a space in place of the
    // T. A parse failure is logged and turns into an empty string, so the card shows a blank date
    // instead of throwing.
    val createdAt = orderItem.createdAt.let {
        try {
            val originalFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val formattedDate = java.time.OffsetDateTime.parse(it, originalFormat)
            val desiredFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

            formattedDate.format(desiredFormat)
        } catch (e: Throwable) {
            Log.e("mb2b: OrderItem", "convertDateFormat error: $e")
            ""
        }
    } ?: ""
    val userName = orderItem.userName
    // Orders with a non-blank user name get a translucent ARGB tint with alpha 0x22. Other orders
    // use the theme surface color.
    val backgroundColor = if(userName.isNullOrBlank()){
        MaterialTheme.colorScheme.surface
    } else {
        Color(0x22FF3B30)
    }

    OrderItemContent(
        modifier = modifier,
        orderPosition = orderItem,
        enabled = allowNavigating,
        createdAt = createdAt,
        color = backgroundColor,
        onNavigate = navigator::goToScreen,
        userName = userName ?: ""
    )
}

/**
 * Draws the card only from precomputed values. From the order it reads just the number and the
 * value.
 */
@Composable
fun OrderItemContent(
    orderPosition: OrderPositionV3A,
    modifier: Modifier,
    enabled: Boolean,
    createdAt: String,
    color: Color,
    onNavigate: (route: String) -> Unit,
    userName: String,
){
    // The Card always takes the click but forwards a route only when enabled. For order 123 the
    // route is order_details/123?date=<createdAt>&userName=<userName>, and both values are
    // inserted exactly as given.
    Card(
        onClick = {
            if (enabled)
                onNavigate("order_details/${orderPosition.orderNumber}?date=$createdAt&userName=$userName")
        },
        modifier = modifier.padding(horizontal = 15.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 3.dp
        ),
    ) {
        // The tint is painted on this inner Box, so it sits over the Card's surface container
        // color. The 90dp minimum height keeps disabled cards, which have no content, at a visible
        // size.
        Box(
            modifier = Modifier
                .background(color)
                .fillMaxWidth()
                .fillMaxSize()
                .defaultMinSize(minHeight = 90.dp)
                .conditionalShimmer(enabled, null)
        ) {
            if(enabled) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 15.dp),
                ) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 25.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.End
                        ){
                            // Tinting black with SrcIn keeps only the icon's shape and replaces
                            // its own colors.
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.icon_shopping_cart),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(Color.Black, blendMode = BlendMode.SrcIn)
                            )
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(5.dp),
                        ) {
                            CustomText("Numer: ", orderPosition.orderNumber.toString())
                            CustomText("Złożone: ", createdAt)
                            // toPrice formats the number, and the currency suffix is appended
                            // here.
                            CustomText("Wartość: ", "${orderPosition.orderValue.toPrice()} zł")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Puts a label and a value on one line in a single Text, using the body style for both and bold
 * for the value.
 */
@Composable
fun CustomText(
    firstText: String,
    secondText: String,
) {
        val text = buildAnnotatedString {
            withCustomStyle(MaterialTheme.typography.bodyMedium) {
                append(firstText)
            }
            pop()
            withCustomStyle(MaterialTheme.typography.bodyMedium) {
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(secondText)
                }
            }
            pop()
        }
        Text(
            text = text
        )
}
