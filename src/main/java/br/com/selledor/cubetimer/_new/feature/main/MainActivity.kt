/*
 * Hosts the app's fragment container, keeps the screen on, and shows or removes an adaptive banner
 * ad depending on purchase status. In onCreate, an observer on the injected PurchaseHelper
 * registers this activity as the billing listener and asks the view model to listen for purchases,
 * and the status then comes back through onPurchaseStatus. The view model's view state decides
 * whether the consent form or the purchase flow is launched. The banner, once created, follows the
 * activity's pause, resume and destroy calls.
 */
package br.com.selledor.cubetimer._new.feature.main

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import billing.BillingManager
import binding.FragmentContainerBinding
import billing.PurchaseListener as BillingListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.database.SolveDatabase
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import purchase.PurchaseHelper
import app.scramble.Settings
import br.com.selledor.cubetimer.R
import app.viewmodel.MainViewModel

class MainActivity : AppCompatActivity(), BillingListener {

    private lateinit var binding: FragmentContainerBinding

    /**
     * The activity itself is passed to the view model's factory through parametersOf.
     */
    private val viewModel by viewModel<MainViewModel> { parametersOf(this) }
    private val billingManager by inject<BillingManager>()
    private val adManager by inject<PurchaseHelper>()

    private var bannerView: AdView? = null
    /**
     * Set on the first layout pass that requests the ad, so later layout passes do not repeat the
     * request.
     */
    private var adRequested = false

    /**
     * Uses the container's measured width, or the full system display width while the container
     * still reports 0, and converts it to dp. For example, 1080 px at density 2.75 gives 392.7,
     * truncated to 392.
     */
    private fun getAdSize(): AdSize {
        val display = Resources.getSystem().displayMetrics
        val adWidthPixels = binding.container.width.toFloat()
            .takeIf { it != 0f } ?: display.widthPixels.toFloat()
        val density = display.density
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun showConsentForm() {
        val privacyUrl = getString(R.string.privacyUrl)
        billingManager.launchConsentForm(this, privacyUrl)
    }

    private fun runStartupCheck() {
        // The database is opened, prepared and closed at once, on the main thread during onCreate.
        SolveDatabase(this).apply {
            prepare()
            close()
        }
    }

    private fun observeAdManager() {
        // The view model outlives a rotation, so each start hands this activity the purchase status.
        adManager.observe(this) {
            billingManager.setPurchaseListener(this)
            viewModel.listenForPurchases()
        }
    }

    private fun observeViewModelState() {
        // loadInterstitial is checked first, so when both flags are true only the consent form is
        // launched.
        viewModel.viewState.observe(this) { viewState ->
            if (viewState.loadInterstitial) {
                showConsentForm()
            } else if (viewState.showInterstitial) {
                startBillingFlow()
            }
        }
    }

    private fun startBillingFlow() {
        // The view model state is reset before the purchase flow is launched.
        viewModel.resetState()
        billingManager.launchPurchaseFlow(this)
    }

    fun setScramble(scramble: String) {
        viewModel.setSelectedScramble(scramble)
    }

    override fun onBillingResult(result: BillingResult) {
        Timber.d(result.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splashscreen library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeAdManager()
        runStartupCheck()
        observeViewModelState()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Only a fresh launch records the time in milliseconds, not a recreation with saved state.
        if (savedInstanceState == null) {
            Settings(this).setLastLaunch(System.currentTimeMillis())
        }
    }

    override fun onDestroy() {
        // The banner is released before the superclass tears the activity down.
        bannerView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        bannerView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The banner resumes only after the superclass has resumed.
        bannerView?.resume()
    }

    override fun onPurchaseStatus(purchased: Boolean) {
        // The banner path runs only when nothing is purchased and ads are enabled. A false status
        // with ads disabled also falls through to the removal branch.
        if (!purchased && adManager.isAdEnabled()) {
            billingManager.loadAdBanner(this) {
                // Each start reports the status again; the banner already shown stays the only one.
                if (bannerView != null) return@loadAdBanner
                bannerView = AdView(this)
                binding.container.addView(bannerView)
                // The ad is requested once, after the container has been laid out and has a width
                binding.container.viewTreeObserver.addOnGlobalLayoutListener {
                    if (!adRequested) {
                        adRequested = true
                        bannerView?.adUnitId = getString(R.string.bannerAdUnitId)
                        bannerView?.setAdSize(getAdSize())
                        bannerView?.loadAd(AdRequest.Builder().build())
                        binding.divider.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Removal clears bannerView, so a later unpurchased status can create a fresh banner.
            billingManager.dismissAdBanner()
            bannerView?.destroy()
            binding.container.removeView(bannerView)
            bannerView = null
            binding.divider.visibility = View.GONE
        }
    }
}
