/*
 * Shows competitions in a screen that switches between loading, content and error views, with a
 * country filter dropdown, all driven by a view model. onCreate inflates the binding, attaches the
 * adapters, hooks up the retry and dropdown listeners, and then collects two view-model flows
 * while the activity is started. The list adapter calls back into the share, click and long-click
 * handlers, which log analytics events. Sharing also opens a system chooser with the competition's
 * details. Picking a country sends its dropdown position to the view model and logs the chosen
 * label.
 */
package br.com.selledor.cubetimer._new.feature.competition

import app.competition.CompetitionAdapter
import app.competition.CompetitionArrayAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import binding.FrameErrorBinding
import model.CompetitionModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import br.com.selledor.cubetimer.R
import list.CompetitionViewModel

class CompetitionActivity : AppCompatActivity() {

    private lateinit var binding: FrameErrorBinding

    private val viewModel: CompetitionViewModel by viewModel()

    /**
     * Built on first use in setupRecyclerViews. The three function references are the callbacks
     * the adapter invokes for share, click and long-click.
     */
    private val competitionAdapter by lazy {
        CompetitionAdapter(
            ::onShareItemClick,
            ::onLayoutItemClick,
            ::onLayoutItemLongClick
        )
    }
    private val countryAdapter by lazy {
        CompetitionArrayAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        setupRecyclerViews()
        setupListeners()
        observeUiState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back. The result still comes from super, so this handler does
            // not itself consume the item.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The position counts the "all countries" entry added in observeUiState as index 0, so index 1
     * is the first loaded country. The same index picks the label that is logged.
     */
    private fun onCountryFilterSelected(position: Int) {
        viewModel.filterByCountry(position)

        Firebase.analytics.logEvent("filter_by_country") {
            param("filter_country", countryAdapter.getItem(position) as String)
        }
    }

    private fun onLayoutItemClick() {
        Firebase.analytics.logEvent("click_competition", null)
    }

    private fun onLayoutItemLongClick() {
        Firebase.analytics.logEvent("long_click_competition", null)
    }

    private fun onShareItemClick(item: CompetitionModel) {
        Firebase.analytics.logEvent("share_competition") {
            param("competition_name", item.name)
            param("competition_country", item.country)
        }

        // The shared text is five lines: name, date, country, city and place, joined by newlines.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(
                Intent.EXTRA_TEXT,
                "${item.name}\n${item.date}\n${item.country}\n${item.city}\n${item.place}"
            )
            type = "text/plain"
        }

        // The chooser title is the string resource formatted with the competition name.
        val shareIntent =
            Intent.createChooser(sendIntent, getString(R.string.shareCompetitionTitle, item.name))
        startActivity(shareIntent)
    }

    private fun setupRecyclerViews() {
        with(binding.content) {
            list.addItemDecoration(
                DividerItemDecoration(
                    this@CompetitionActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            list.adapter = competitionAdapter
            input.setAdapter(countryAdapter)
        }
    }

    private fun setupListeners() {
        binding.errorView.setButtonOnClickListener { viewModel.retry() }
        // This is the only route to a filter change, so selections are both forwarded and logged
        // in one place.
        binding.content.input.setOnItemClickListener { _, _, position, _ ->
            onCountryFilterSelected(position)
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // Collection stops when the activity goes below STARTED and restarts on return, so
            // views are not touched in the background. Each flow needs its own child launch
            // because collect suspends until cancelled.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        binding.shimmer.root.visibility =
                            if (state.isLoading) View.VISIBLE else View.GONE

                        // Each view follows its own flag, so the visible views depend entirely on
                        // how the state sets isLoading, isSuccess and isError.
                        binding.content.root.visibility =
                            if (state.isSuccess) View.VISIBLE else View.GONE

                        binding.errorView.visibility = if (state.isError) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        // The list is replaced only on success. Loading and error states leave the
                        // adapter's previous items in place.
                        if (state.isSuccess) {
                            competitionAdapter.submitList(state.competitions)
                        }
                    }
                }
                launch {
                    viewModel.countryState.collect { state ->
                        // The first entry is the "all countries" option, followed by the loaded countries
                        countryAdapter.clear()
                        countryAdapter.add(getString(R.string.allCountries))
                        countryAdapter.addAll(state.countries)
                    }
                }
            }
        }
    }

    companion object Launcher {
        /**
         * Builds an explicit intent with no extras. Callers start this screen through this method.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CompetitionActivity::class.java)
        }
    }
}
