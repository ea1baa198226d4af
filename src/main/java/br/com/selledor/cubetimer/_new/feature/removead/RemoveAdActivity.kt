/*
 * Screen for buying ad removal: it lists in-app products from a billing view model and shows
 * whether the purchase is owned. onCreate inflates the binding, wires the list adapter and starts
 * collecting the view model's state. Each emission, while the activity is at least started,
 * toggles the chip, list and error view and, on success, restyles the chip and fills the list.
 * Tapping a product asks the view model to launch a purchase, and every onResume asks it to
 * refresh.
 */
package br.com.selledor.cubetimer._new.feature.removead

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.billing.BillingViewModel
import app.products.ProductAdapter
import binding.ActivityRemoveAdBinding
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import br.com.selledor.cubetimer.R

class RemoveAdActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupViews and observeState, which both read it.
     */
    private lateinit var binding: ActivityRemoveAdBinding

    // The view model receives the product ids configured in resources.
    private val viewModel: BillingViewModel by viewModel {
        parametersOf(
            resources.getStringArray(R.array.iamp_products_id).toList()
        )
    }

    /**
     * Created on first use in setupViews; each row click is routed to onProductItemClick.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(::onProductItemClick)
    }

    /**
     * Three cases: true gives the approved icon, colors and text, false the not-approved ones, and
     * null leaves the chip as it was.
     */
    private fun updatePurchaseStatus(purchased: Boolean?) {
        when (purchased) {
            true -> {
                binding.chipAds.chipIcon =
                    ContextCompat.getDrawable(this, R.drawable.ic_chip_ad_approoved)
                binding.chipAds.chipIconTint = ContextCompat.getColorStateList(this, R.color.approoved)
                binding.chipAds.chipStrokeColor = ContextCompat.getColorStateList(this, R.color.approoved)
                binding.chipAds.text = getString(R.string.adaproved)
            }
            false -> {
                binding.chipAds.chipIcon =
                    ContextCompat.getDrawable(this, R.drawable.ic_chip_ad_not_approoved)
                binding.chipAds.chipIconTint = ContextCompat.getColorStateList(this, R.color.not_approoved)
                binding.chipAds.chipStrokeColor =
                    ContextCompat.getColorStateList(this, R.color.not_approoved)
                binding.chipAds.text = getString(R.string.adnotaproved)
            }
            else -> Unit
        }
    }

    /**
     * A null list hides the list view even though observeState just made it visible; an empty list
     * keeps it visible with no rows.
     */
    private fun showProducts(productList: List<ProductDetails>?) {
        if (productList != null) {
            productAdapter.submitList(productList)
            binding.listProducts.visibility = View.VISIBLE
        } else {
            binding.listProducts.visibility = View.GONE
        }
    }

    /**
     * The activity is passed along with the chosen product details.
     */
    private fun onProductItemClick(details: ProductDetails) {
        viewModel.launchPurchase(this, details)
    }

    private fun observeState() {
        // flowWithLifecycle collects only while the activity is at least STARTED, so views are not
        // updated while it is stopped.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { modelState ->
                    with(binding) {
                        chipAds.isVisible = modelState.isSuccess
                        listProducts.isVisible = modelState.isSuccess
                        errorView.isVisible = modelState.isError
                        // On a non-success state the chip and list are hidden but keep their last
                        // content.
                        if (modelState.isSuccess) {
                            updatePurchaseStatus(modelState.purchased)
                            showProducts(modelState.products)
                        }
                    }
                }
        }
    }

    private fun setupViews() {
        binding.listProducts.adapter = productAdapter
        binding.listProducts.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        // The error view is shown without its button, so this screen offers no retry from it.
        binding.errorView.setButtonIsVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRemoveAdBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupViews()
        observeState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After going back, the call still falls through to the superclass and returns its
            // result.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, so the state is reloaded
        // whenever the screen comes to the foreground.
        viewModel.refresh()
    }

    companion object {
        @JvmStatic
        fun intent(context: Context) = Intent(context, RemoveAdActivity::class.java)
    }

}
