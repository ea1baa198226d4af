/*
 * Exports the saved solves to a file the user picks. The button, which is enabled only while
 * solveCount is above zero, opens the system create-document picker as txt or csv with a
 * timestamped name. The chosen Uri goes through viewModel.exportBackup, whose callback runs
 * writeData. writeData writes a header and one semicolon-separated row per time whose category
 * exists, then shows a done or failed message.
 */
package br.com.selledor.cubetimer._new.feature.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.timer.Timestamp
import binding.RadioOptionsBinding
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import br.com.selledor.cubetimer.R
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BackupExportActivity : AppCompatActivity() {

	companion object Launcher {
		@JvmStatic
		fun createIntent(context: Context): Intent = Intent(context, BackupExportActivity::class.java)
	}

	private lateinit var binding: RadioOptionsBinding

	private val viewModel: BackupExportViewModel by viewModel()

	/**
	 * Launchers are registered as fields so they exist before the activity starts. A null uri
	 * means the picker was cancelled, so nothing is exported. Both launchers feed the same writer,
	 * so only the MIME type and file name differ between txt and csv.
	 */
	private val txtExportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
		if (uri != null) {
			requestExport(uri)
		}
	}

	private val csvExportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
		if (uri != null) {
			requestExport(uri)
		}
	}

	/**
	 * The file is opened in "w" mode through the content resolver. Both the descriptor and the
	 * stream are closed by use, even when writing throws.
	 */
	private fun writeData(uri: Uri) {
		var success = true
		try {
			contentResolver.openFileDescriptor(uri, "w")?.use {
				FileOutputStream(it.fileDescriptor).use {

					// Each column is the value followed by a ';' separator
					val replaceValue = "%DATA%" + ";"

					val buildHeaderString = "\"Category\";\"Time (MM:SS.SSS)\";\"Scrambler\";\"Date\";\"Penalty +2 (yes or no)\";\"DNF (yes or no)\";\"Section\"\n"

					it.write(buildHeaderString.toByteArray())

					// getCategories is searched once for every time. A time whose categoryId
					// matches no category gets no row at all.
					viewModel.getTimes().forEach { time ->
						val locCategory = viewModel.getCategories().find { it?.id == time.categoryId }

						if (locCategory != null) {
							val buildString = StringBuilder()

							// Every field, the last one included, is written as the value plus
							// ';'. For example, category 3x3 with penalty 0 and dnf 1 gives a row
							// starting 3x3; and containing no;yes;.
							buildString.append(replaceValue.replace("%DATA%", locCategory.name.orEmpty()))

							// The stored time is converted to Long and turned into text by
							// Timestamp.formatTime.
							buildString.append(replaceValue.replace("%DATA%", Timestamp.formatTime(time.time.toLong(), true)))

							buildString.append(
								replaceValue.replace("%DATA%", time.scramble.orEmpty())
							)

							buildString.append(replaceValue.replace("%DATA%", time.date.orEmpty()))

							// Any nonzero penalty means "yes"; only 0 means "no". The DNF column
							// follows the same rule.
							val penalty: String = if (time.penalty == 0) {
								"no"
							} else {
								"yes"
							}
							buildString.append(replaceValue.replace("%DATA%", penalty))

							val dnf: String = if (time.dnf == 0) {
								"no"
							} else {
								"yes"
							}
							buildString.append(replaceValue.replace("%DATA%", dnf))

							buildString.append(replaceValue.replace("%DATA%", time.session.toString()))
							// appendLine ends the row with a newline before it is encoded to
							// bytes.
							it.write(buildString.appendLine().toString().toByteArray())
						}
					}
				}
			}
		} catch (e: Exception) {
			// Any exception from opening or writing is logged through Timber, and the status text
			// then shows the failure string.
			success = false
			Timber.e(e)
		} finally {
			// Runs in finally, so the status text is updated on every path out of the try block.
			binding.textView1.text = getString(if (success) R.string.exportDone else R.string.exportFailed)
		}
	}

	private fun observeCount() {
		// The observer is tied to this activity's lifecycle. A count of 0 disables the button, so
		// the picker cannot open when there is nothing to export.
		viewModel.solveCount.observe(this) { count ->
			binding.textView4.text = count.toString()
			binding.button.isEnabled = count > 0
		}
	}

	private fun requestExport(uri: Uri) {
		// writeData runs only if and when exportBackup invokes this callback.
		viewModel.exportBackup {
			writeData(uri)
		}
	}

	private fun startSaveDialog() {
		// The pattern contains only digits and underscores, so the suggested name has no spaces or
		// colons.
		val df = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
		val date = df.format(Date())

		// radioSecond selects txt. Any other state, including no selection, falls through to csv.
		if (binding.radioSecond.isChecked) {
			txtExportLauncher.launch("cube_timer_txt_$date.txt")
		} else {
			csvExportLauncher.launch("cube_timer_csv_$date.csv")
		}
	}

	private fun setupListeners() {
		binding.button.setOnClickListener { startSaveDialog() }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The binding must exist before setupListeners and observeCount touch its views.
		binding = RadioOptionsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

		setupListeners()
		observeCount()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Same up-arrow handling as the other screens: go back, then let super see the item.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}
}
