/*
 * Robolectric tests of the remove-ads purchase: the main screen's banner through lifecycle changes
 * and rotation, the remove-ads screen before and after a purchase, an unpaid purchase attempt, and
 * MainViewModel's interstitial counting. Purchases are simulated with
 * BillingClient.setPurchasedForTest. tearDown resets that flag and stops Koin, so each test starts
 * unpurchased and with a fresh container. Posted work is driven by idling the main looper; the
 * solve loop also sleeps so that database work on other threads can post back.
 */
package app.billing

import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.database.SolveDatabase
import app.viewmodel.MainViewModel
import billing.BillingManager
import billing.PurchaseListener
import binding.ActivityRemoveAdBinding
import br.com.selledor.cubetimer.R
import br.com.selledor.cubetimer._new.feature.main.MainActivity
import br.com.selledor.cubetimer._new.feature.main.home.HomeFragment
import br.com.selledor.cubetimer._new.feature.removead.RemoveAdActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clearing the purchase keeps the next test from seeing it; stopKoin clears the global
        // container so a new one can start.
        BillingClient.setPurchasedForTest("remove_ads", false)
        stopKoin()
    }

    /**
     * Runs the main looper's tasks that are due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The first child of the content frame is the activity's root view, which the binding is
     * attached to.
     */
    private fun RemoveAdActivity.views() = ActivityRemoveAdBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun bannerAndRemoveAdsScreenFollowThePurchase() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // A trip to another screen and back keeps the one banner.
        main.pause().stop().restart().start().resume()
        idle()
        assertEquals(1, main.get().findViewById<FrameLayout>(R.id.container).childCount)
        // So does a rotation, which makes a new activity for the same view model.
        main.recreate()
        idle()
        val container = main.get().findViewById<FrameLayout>(R.id.container)
        val divider = main.get().findViewById<View>(R.id.containerDivider)
        assertEquals(1, container.childCount)
        // The banner has been laid out with a height, and the divider is shown along with it.
        assertTrue(container.getChildAt(0) is AdView && container.height > 0)
        assertEquals(View.VISIBLE, divider.visibility)

        // Main is only paused and stopped, so that it can be restarted later as the same instance.
        main.pause().stop()
        val screen = Robolectric.buildActivity(RemoveAdActivity::class.java, RemoveAdActivity.intent(context)).setup()
        idle()
        val views = screen.get().views()
        val row = views.listProducts.getChildAt(0)
        assertEquals(1, views.listProducts.adapter!!.itemCount)
        assertEquals("Remove ads", row.findViewById<TextView>(R.id.title).text)
        assertEquals(context.getString(R.string.adnotaproved), views.chipAds.text)

        BillingClient.setPurchasedForTest("remove_ads", true)
        // The pause and resume cycle is what makes the screen pick up the changed purchase.
        screen.pause().resume()
        idle()
        assertEquals(context.getString(R.string.adaproved), views.chipAds.text)

        screen.pause().stop().destroy()
        main.restart().start().resume()
        idle()
        // container and divider are the views fetched before the purchase; restart keeps the same
        // activity, so they are still attached.
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, divider.visibility)

        // Solves up to the interstitial limit show no interstitial (a plain full-screen Dialog).
        val home = main.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as HomeFragment
        // Each of the three solves is a down and an up to start, then a down to stop, with one
        // fake second between touches.
        repeat(3) {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN).forEach { action ->
                home.binding.divider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, 10f, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            // The sleeps let each solve's save on another thread finish, so idling can deliver its
            // result.
            repeat(10) { Thread.sleep(30); idle() }
        }
        assertEquals(3, SolveDatabase(context).loadAllSolves().size)
        assertTrue(ShadowDialog.getShownDialogs().none { it.javaClass == Dialog::class.java })
    }

    @Test
    fun unpaidPurchaseFlowChangesNothing() {
        val screen = Robolectric.buildActivity(RemoveAdActivity::class.java, RemoveAdActivity.intent(context)).setup()
        idle()
        val views = screen.get().views()
        // Clicking buy with no purchase set must leave the chip unapproved and the product list
        // unchanged.
        views.listProducts.getChildAt(0).findViewById<TextView>(R.id.button).performClick()
        idle()
        assertEquals(context.getString(R.string.adnotaproved), views.chipAds.text)
        assertEquals(1, views.listProducts.adapter!!.itemCount)
    }

    @Test
    fun interstitialIsLoadedBeforeTheLimitAndShownAtIt() {
        // Ignores every callback; only the view state is checked.
        val listener = object : PurchaseListener {
            override fun onBillingResult(result: BillingResult) = Unit
            override fun onPurchaseStatus(purchased: Boolean) = Unit
        }
        val viewModel = MainViewModel(listener, FirebaseRemoteConfig.getInstance(), BillingManager(context))
        // Counts six times and records (load, show) after each count; a shown interstitial is
        // cleared with resetState before the next count.
        val steps = (1..6).map {
            viewModel.countInterstitial()
            val state = viewModel.viewState.value!!
            if (state.showInterstitial) viewModel.resetState()
            state.loadInterstitial to state.showInterstitial
        }
        val none = false to false
        // The pattern repeats every three counts: nothing, then load on the second count, then
        // show on the third, after which it starts over.
        assertEquals(listOf(none, true to false, false to true, none, true to false, false to true), steps)
    }
}
