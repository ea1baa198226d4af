/*
 * Wraps ad and review checks. Whether ads are on comes from a boolean resource, review
 * availability and launch are passed to ReviewManager, and observe reruns a callback on every
 * ON_START of a lifecycle owner.
 */
package purchase

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import br.com.selledor.cubetimer.R
import com.google.android.play.core.review.ReviewManager

class PurchaseHelper(private val context: Context) {

    /** Runs the callback each time the owner starts, so the purchase state is read again. */
    fun observe(owner: LifecycleOwner, callback: () -> Unit) {
        // Each call adds its own observer to the owner's lifecycle.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) callback()
        })
    }

    fun isAdEnabled(): Boolean = context.resources.getBoolean(R.bool.ads_enabled)

    fun isReviewAvailable(): Boolean = ReviewManager.isAvailable()

    fun requestReview(activity: Activity) = ReviewManager.launch(activity)
}
