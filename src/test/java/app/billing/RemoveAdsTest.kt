package app.billing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.viewmodel.MainViewModel
import billing.BillingManager
import billing.PurchaseListener
import binding.ActivityRemoveAdBinding
import br.com.selledor.cubetimer.R
import br.com.selledor.cubetimer._new.feature.main.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BillingClient.setPurchasedForTest("remove_ads", false)
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RemoveAdActivity.views() = ActivityRemoveAdBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun bannerAndRemoveAdsScreenFollowThePurchase() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val container = main.get().findViewById<FrameLayout>(R.id.container)
        val divider = main.get().findViewById<View>(R.id.containerDivider)
        assertTrue(container.getChildAt(0) is AdView && container.height > 0)
        assertEquals(View.VISIBLE, divider.visibility)

        main.pause().stop()
        val screen = Robolectric.buildActivity(RemoveAdActivity::class.java, RemoveAdActivity.intent(context)).setup()
        idle()
        val views = screen.get().views()
        val row = views.listProducts.getChildAt(0)
        assertEquals(1, views.listProducts.adapter!!.itemCount)
        assertEquals("Remove ads", row.findViewById<TextView>(R.id.title).text)
        assertEquals(context.getString(R.string.adnotaproved), views.chipAds.text)

        BillingClient.setPurchasedForTest("remove_ads", true)
        screen.pause().resume()
        idle()
        assertEquals(context.getString(R.string.adaproved), views.chipAds.text)

        screen.pause().stop().destroy()
        main.restart().start().resume()
        idle()
        assertEquals(0, container.height)
        assertEquals(View.GONE, divider.visibility)
    }

    @Test
    fun unpaidPurchaseFlowChangesNothing() {
        val screen = Robolectric.buildActivity(RemoveAdActivity::class.java, RemoveAdActivity.intent(context)).setup()
        idle()
        val views = screen.get().views()
        views.listProducts.getChildAt(0).findViewById<TextView>(R.id.button).performClick()
        idle()
        assertEquals(context.getString(R.string.adnotaproved), views.chipAds.text)
        assertEquals(1, views.listProducts.adapter!!.itemCount)
    }

    @Test
    fun interstitialIsLoadedBeforeTheLimitAndShownAtIt() {
        val listener = object : PurchaseListener {
            override fun onBillingResult(result: BillingResult) = Unit
            override fun onPurchaseStatus(purchased: Boolean) = Unit
        }
        val viewModel = MainViewModel(listener, FirebaseRemoteConfig.getInstance(), BillingManager(context))
        val steps = (1..6).map {
            viewModel.countInterstitial()
            val state = viewModel.viewState.value!!
            if (state.showInterstitial) viewModel.resetState()
            state.loadInterstitial to state.showInterstitial
        }
        val none = false to false
        assertEquals(listOf(none, true to false, false to true, none, true to false, false to true), steps)
    }
}
