package daw.systems.mb2b.jetpack.shop.cart

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.work.testing.WorkManagerTestInitHelper
import daw.systems.mb2b.AppHostRunner
import daw.systems.mb2b.LoginFlow
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.models.NegotiationData
import daw.systems.mb2b.jetpack.shop.cart.screens.LogisticMinimumChecker
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.negotiations.models.NegotiationReply
import daw.systems.mb2b.jetpack.shop.negotiations.viewmodels.NegotiationsViewModel
import daw.systems.mb2b.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** J20-J24: the cart, the order and the negotiations of shop 1 (Sklep Spożywczy Anna), opened as a user opens it. */
@RunWith(AppHostRunner::class)
class CartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private var shop: ActivityScenario<Activity>? = null

    @After
    fun tearDown() {
        shop?.close()
        stopKoin()
    }

    /** Logs in (the full sync runs), picks the Warsaw shop from the list and opens the shop it starts. */
    private fun openShop(): Activity {
        StubServer.shared()
        WorkManagerTestInitHelper.initializeTestWorkManager(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        var next: Intent? = null
        LoginFlow.withApp { login ->
            LoginFlow.logIn(login, "jan.kowalski@example.com", "jan123")
            LoginFlow.waitUntil("the shop list", 120_000) { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        }
        ActivityScenario.launch<Activity>(next!!).use { list ->
            list.onActivity { activity ->
                val recycler = activity.findViewById<RecyclerView>(R.id.select_recycler_view)
                LoginFlow.waitUntil("the shops") { (recycler.adapter?.itemCount ?: 0) > 0 }
                activity.findViewById<SearchView>(R.id.search_bar).setQuery("warszawa", false)
                recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
                recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                next = null
                LoginFlow.waitUntil("the shop") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
            }
        }
        var activity: Activity? = null
        shop = ActivityScenario.launch<Activity>(next!!).also { it.onActivity { started -> activity = started } }
        compose.waitForIdle()
        return activity!!
    }

    private val dao: AppDatabase get() = GlobalContext.get().get()

    /** Room refuses the main thread: each look into the database runs on its own thread. */
    private fun negs() = io { negotiationsV2Interface().getNegotiationsV3(1) }

    private fun <T> io(block: AppDatabase.() -> T): T = Executors.newSingleThreadExecutor().submit(Callable { dao.block() }).get()

    private fun shopModel(activity: Activity) = (activity as androidx.activity.ComponentActivity).getViewModel<ShopViewModel>()

    private fun szt(productId: Int) = Units(productId, 0, "szt", 1.0, 0, 0, "", "", 0.0, -1)

    private fun waitFor(what: String, done: () -> Boolean) = compose.waitUntil(30_000) { done() }.also { assertTrue(what, done()) }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** GET on the stand-in with the app's own login token. */
    private fun server(path: String): String {
        val c = URL(System.getProperty(StubServer.URL_PROPERTY) + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", LoginFlow.prefs().getString("token", ""))
        c.setRequestProperty("app-source", "CLIENT")
        c.setRequestProperty("app-version", "107")
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    @Test
    fun j20AddChangeRemoveAndTheNegotiationThreshold() {
        val activity = openShop()
        shopModel(activity).editCartItems(listOf(CartResult(1, 2.0, szt(1))))
        waitFor("the product in the cart") { io { cartsInterface().findByProductId(1)?.quantity == 2.0 } }
        compose.onNodeWithText("Koszyk").performClick()
        waitFor("the cart row") { shows("Sok jabłkowy 1L") }
        compose.onNodeWithText("Sok jabłkowy 1L", substring = true).performClick()
        waitFor("the quantity field") { compose.onAllNodes(hasSetTextAction() and hasText("2")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("2")).performTextReplacement("5")
        compose.onNode(hasSetTextAction() and hasText("5")).performImeAction()
        waitFor("the new quantity") { io { cartsInterface().findByProductId(1)?.quantity == 5.0 } }
        shopModel(activity).editCartItems(listOf(CartResult(1, 0.0, null)))
        waitFor("the row removed") { io { cartsInterface().findByProductId(1) == null } && !shows("Sok jabłkowy 1L") }
        // Product 16 may be negotiated from 5 kg on: 2 kg is refused, 6 kg passes.
        val kg = Units(16, 0, "kg", 1.0, 0, 0, "", "", 0.0, -1)
        assertFalse(CartBottomSheetViewModel.isQuantityValid(true, 2.0, kg, 5.0))
        assertTrue(CartBottomSheetViewModel.isQuantityValid(true, 6.0, kg, 5.0))
    }

    @Test
    fun j21SendOrderAndItsStatus() {
        val activity = openShop()
        val ordersBefore = server("/api/v4A/orders/1").split("orderNumber").size
        shopModel(activity).editCartItems(listOf(CartResult(1, 2.0, szt(1))))
        waitFor("the product in the cart") { io { cartsInterface().findByProductId(1) != null } }
        compose.onNodeWithText("Koszyk").performClick()
        waitFor("the cart row") { shows("Sok jabłkowy 1L") }
        // 2 x 3.49 zł stays under the shop's 500 zł minimum: the rest's logistic row stands out, and ordering still runs.
        waitFor("the logistic rows") { shows("Asort:") }
        assertFalse(LogisticMinimumChecker(GlobalContext.get().get())(6.98, PreferencesManager.Logistics.REMAINING))
        compose.onNodeWithText("Zamów").performClick()
        listOf("Kontynuuj mimo to", "Rozumiem").forEach { if (shows(it)) compose.onNodeWithText(it).performClick() }
        waitFor("the comment dialog") { shows("Komentarz do zamówienia") }
        compose.onNodeWithText("Tak").performClick()
        waitFor("the order settled") { io { ordersInterface().getOrderStatus(1)?.status == OrderStatusType.SUCCESS } }
        waitFor("the result") { shows("zostało przyjęte") }
        assertEquals(ordersBefore + 1, server("/api/v4A/orders/1").split("orderNumber").size)
    }

    @Test
    fun j22SaveTheCartOnTheServer() {
        val activity = openShop()
        shopModel(activity).editCartItems(listOf(CartResult(3, 4.0, szt(3))))
        waitFor("the product in the cart") { io { cartsInterface().findByProductId(3) != null } }
        shopModel(activity).sendCart(true)
        waitFor("the confirmation") { shows("Koszyk został poprawnie zapisany na serwerze") }
        assertTrue(server("/api/v2/cart/1").contains("\"productId\":3"))
    }

    @Test
    fun j23SendADraftNegotiation() {
        val activity = openShop()
        shopModel(activity).addNegotiation(CartResult(17, 4.0, Units(17, 0, "szt", 1.0, 0, 0, "", "", 0.0, -1), NegotiationData(2.5, "Proszę o rabat", "")), null)
        waitFor("the draft") { negs().any { it.productId == 17 && it.code == null } }
        compose.onNodeWithText("Koszyk").performClick()
        GlobalContext.get().get<Navigator>().navigate("cart_negotiations")
        waitFor("the draft row") { compose.onAllNodesWithText("Brak negocjacji oczekujących na wysłanie").fetchSemanticsNodes().isEmpty() }
        val draft = negs().first { it.productId == 17 }
        compose.runOnIdle { }
        (activity as androidx.activity.ComponentActivity).getViewModel<daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartNegotiationsViewModel>()
            .sendNegotiations(listOf(draft)) {}
        waitFor("the code stored") { negs().first { it.productId == 17 }.code != null }
        assertEquals(ProposalsEnum.CLIENT_PROPOSAL, negs().first { it.productId == 17 }.negotiationResult)
    }

    @Test
    fun j24AnswerNegotiationsAndRefresh() {
        val activity = openShop()
        GlobalContext.get().get<Navigator>().navigate("negotiations")
        val model = (activity as androidx.activity.ComponentActivity).getViewModel<NegotiationsViewModel>()
        model.updateNegotiations()
        waitFor("the merchant's proposal") { negs().any { it.negotiationResult == ProposalsEnum.MERCHANT_PROPOSAL } }
        fun row(code: String?) = negs().first { it.code == code }
        val waiting = negs().first { it.negotiationResult == ProposalsEnum.MERCHANT_PROPOSAL }
        // A counter-offer between the merchant's reject and accept shares: he answers with a new price on a later look.
        model.negotiationInteraction(null, waiting, NegotiationReply(40.0, 12.0, "Ostatnia propozycja"))
        waitFor("the counter-offer") { io { negotiationRealizationInterface().getAllForIdV2(waiting.negotiationId).any { it.type == ProposalsEnum.CLIENT_PROPOSAL && it.price == 40.0 } } }
        model.updateNegotiations()
        waitFor("the refreshed rows") { row(waiting.code).negotiationResult == ProposalsEnum.CLIENT_PROPOSAL && !model.isLoading.value }
        model.updateNegotiations()
        waitFor("the merchant's answer") { row(waiting.code).negotiationResult == ProposalsEnum.MERCHANT_PROPOSAL }
        model.negotiationInteraction(ProposalsEnum.CLIENT_ACCEPTED, row(waiting.code), null)
        model.updateNegotiations()
        waitFor("the accepted negotiation") { row(waiting.code).negotiationResult == ProposalsEnum.CLIENT_ACCEPTED }
    }
}
