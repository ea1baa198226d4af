/*
 * Tracks whether the user owns one of the products in R.array.iamp_products_id and, while none is
 * owned, loads and shows one interstitial ad. startConnection reports setup through the callback
 * and the listener. queryPurchases and the client's purchase listener both pass purchases to
 * handlePurchases, which acknowledges the owned ones and updates adsRemoved. adsRemoved starts
 * false, so the ad methods act as if nothing is owned until a purchase list has been handled.
 */
package billing

import android.app.Activity
import android.content.Context
import br.com.selledor.cubetimer.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The purchase that removes ads, and the ads themselves while it is not made. */
class BillingManager(private val context: Context) {

    /**
     * Set this before startConnection so the setup result reaches it; while it is null, reports
     * are dropped.
     */
    private var purchaseListener: PurchaseListener? = null
    private var interstitial: InterstitialAd? = null
    private var adsRemoved = false

    /**
     * Read from resources on each access, which includes once per product checked in
     * handlePurchases.
     */
    private val productIds get() = context.resources.getStringArray(R.array.iamp_products_id).toList()

    private val billingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            purchaseListener?.onBillingResult(result)
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) handlePurchases(purchases)
        }
        .enablePendingPurchases()
        .build()

    fun setPurchaseListener(listener: PurchaseListener) {
        purchaseListener = listener
    }

    /**
     * callback gets true only for an OK setup response; a later disconnect is ignored and nothing
     * reconnects.
     */
    fun startConnection(callback: (Boolean) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                purchaseListener?.onBillingResult(result)
                callback(result.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { _, purchases -> handlePurchases(purchases) }
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        val owned = purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in productIds }
        }
        // Each unacknowledged owned purchase is acknowledged on every call; each result goes to
        // the listener, and adsRemoved is set without waiting for them.
        owned.filterNot { it.isAcknowledged }.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { purchaseListener?.onBillingResult(it) }
        }
        // An empty owned list sets false, so a later query that lacks the purchase turns ads back
        // on.
        adsRemoved = owned.isNotEmpty()
        purchaseListener?.onPurchaseStatus(adsRemoved)
    }

    /** Loads the interstitial unless ads are removed; the ads stand-in needs no consent form, so the policy URL is not shown. */
    fun launchConsentForm(activity: Activity, privacyUrl: String) {
        if (adsRemoved) return
        val adUnitId = activity.getString(R.string.interstitialAdUnitId)
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitial = ad
            }
        })
    }

    /** Shows the interstitial loaded before, once, unless ads are removed since. */
    fun launchPurchaseFlow(activity: Activity) {
        // interstitial is cleared even when it is not shown, so a fresh load is needed before the
        // next show.
        if (!adsRemoved) interstitial?.show(activity)
        interstitial = null
    }

    fun loadAdBanner(activity: Activity, onReady: () -> Unit) {
        // onReady runs once the SDK finishes initializing, not right away.
        MobileAds.initialize(activity) { onReady() }
    }

    fun dismissAdBanner() {
        // Drops the loaded interstitial without showing it.
        interstitial = null
    }
}
