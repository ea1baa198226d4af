/*
 * Drives the remove-ads screen through a StateFlow of BillingViewState. refresh connects the
 * billing client, and queryProducts then fetches details for the given in-app product ids. Only if
 * that succeeds does it query the user's in-app purchases and publish one success state holding
 * both. A failed setup or details query replaces the state with a bare error state, which drops
 * any products shown before. A purchase reported by the client's listener calls refresh again, so
 * the state is rebuilt from the store rather than from the reported purchase list.
 */
package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the remove-ads screen shows: the products and whether one of them is bought. */
data class BillingViewState(
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val purchased: Boolean? = null,
    val products: List<ProductDetails>? = null
)

/** The remove-ads products with their purchase state, and their purchase flow. */
class BillingViewModel(
    private val productIds: List<String>,
    context: Context
) : ViewModel() {

    /**
     * Starts with both flags false and both values null, so the screen sees neither success nor
     * error until the first query chain ends.
     */
    private val mutableState = MutableStateFlow(BillingViewState())
    val state: StateFlow<BillingViewState> = mutableState

    /**
     * Purchases finished after launchPurchase arrive here; a failed or cancelled flow leaves the
     * state as it was.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) refresh()
        }
        .enablePendingPurchases()
        .build()

    /**
     * Each call starts a new connection and reruns the whole query chain; the results arrive later
     * in callbacks, not before this returns.
     */
    fun refresh() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) queryProducts()
                else mutableState.value = BillingViewState(isError = true)
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    private fun queryProducts() {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                mutableState.value = BillingViewState(isError = true)
                return@queryProductDetailsAsync
            }
            val purchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            // purchased is true only when some purchase is in the PURCHASED state and lists one of
            // productIds, so a pending purchase does not count.
            billingClient.queryPurchasesAsync(purchasesParams) { _, purchases ->
                val purchased = purchases.any { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in productIds }
                }
                mutableState.value = BillingViewState(isSuccess = true, purchased = purchased, products = details)
            }
        }
    }

    /**
     * The store's purchase screen runs over activity, and its outcome reaches the client listener
     * above, not this method.
     */
    fun launchPurchase(activity: Activity, details: ProductDetails) {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        billingClient.launchBillingFlow(activity, params)
    }
}
