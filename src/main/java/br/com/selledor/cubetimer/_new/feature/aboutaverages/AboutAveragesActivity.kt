/*
 * Shows a fixed help list that pairs each average name with its description, displayed through a
 * RecyclerView. onCreate inflates the binding, turns on the up arrow and then calls
 * populateAdapter, which attaches the adapter and submits the entries. Pressing the up arrow goes
 * back.
 */
package br.com.selledor.cubetimer._new.feature.aboutaverages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import binding.RecyclerBinding
import adapters.AveragesAdapter
import models.AverageItem
import br.com.selledor.cubetimer.R

class AboutAveragesActivity : AppCompatActivity() {

	companion object Launcher {
		@JvmStatic
		fun createIntent(context: Context): Intent = Intent(context, AboutAveragesActivity::class.java)
	}

	/**
	 * Assigned in onCreate before populateAdapter reads it; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: RecyclerBinding
	/**
	 * Built on first access, which happens in populateAdapter.
	 */
	private val adapter: AveragesAdapter by lazy { AveragesAdapter() }

	private fun populateAdapter() {

		binding.recyclerView.adapter = adapter

		// The list is fixed at fifteen entries. Each entry holds R.string resource ids, not text,
		// for both the name and the description, and the entries are submitted in the order
		// written here.
		adapter.submitList(
			listOf(
				AverageItem(avgText = R.string.of12, descText = R.string.descOf12),
				AverageItem(avgText = R.string.best12, descText = R.string.descBest12),
				AverageItem(avgText = R.string.worst12, descText = R.string.descWorst12),
				AverageItem(avgText = R.string.ao5, descText = R.string.descAo5),
				AverageItem(avgText = R.string.mo3, descText = R.string.descMo3),
				AverageItem(avgText = R.string.bestmo3, descText = R.string.descBestmo3),
				AverageItem(avgText = R.string.worstmo3, descText = R.string.descWorstmo3),
				AverageItem(avgText = R.string.all, descText = R.string.descAll),
				AverageItem(avgText = R.string.best, descText = R.string.descBest),
				AverageItem(avgText = R.string.worst, descText = R.string.descWorst),
				AverageItem(avgText = R.string.mean, descText = R.string.descMean),
				AverageItem(avgText = R.string.bestao5, descText = R.string.descBestAo5),
				AverageItem(avgText = R.string.worstao5, descText = R.string.descWorstAo5),
				AverageItem(avgText = R.string.bestao100, descText = R.string.descBestAo100),
				AverageItem(avgText = R.string.desvio, descText = R.string.desvioMedioMenosOito),
			)
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Inflation must come first because setContentView and populateAdapter both read binding.
		binding = RecyclerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		populateAdapter()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// android.R.id.home is the up arrow enabled in onCreate; after going back, the item is
		// still passed on to super.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}
}
