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

/** J23 (J20-J22 and J24 wait in src/test/waiting): the cart negotiations of shop 1 (Sklep Spożywczy Anna), opened as a user opens it. */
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
}
