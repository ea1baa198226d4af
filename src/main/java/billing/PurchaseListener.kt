/*
 * Callback pair for raw billing results and the owned-or-not purchase status.
 */
package billing

import com.android.billingclient.api.BillingResult

interface PurchaseListener {
    fun onBillingResult(result: BillingResult)

    fun onPurchaseStatus(purchased: Boolean)
}
