/*
 * Lets the user pick a text file, drops its first line, and hands the remaining non-blank lines to
 * the view model for import. Progress comes back through the view model's state LiveData, which
 * drives the button, the progress bar and three counters. Back navigation and the toolbar home
 * button are ignored while that state reports loading or has no value yet.
 */
package br.com.selledor.cubetimer._new.feature.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import binding.ProgressBinding
import br.com.selledor.cubetimer.R
import timber.log.Timber
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.BufferedReader
import java.io.InputStreamReader

class BackupImportActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun buildIntent(context: Context): Intent {
            return Intent(context, BackupImportActivity::class.java)
        }
    }

    private val viewModel: BackupImportViewModel by viewModel()

    /**
     * Registered in a property initializer so the launcher exists before the activity is started,
     * as the activity result API requires. A cancelled pick delivers null, which onFilePicked
     * ignores.
     */
    private val filePicker: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? -> onFilePicked(uri) }

    private lateinit var binding: ProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProgressBinding.inflate(layoutInflater).also { binding ->
            this.binding = binding
            setContentView(binding.root)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupImportButton()
        observeProgress()
    }

    private fun setupImportButton() {
        // The MIME filter limits the picker to text content.
        binding.button.setOnClickListener { filePicker.launch("text/*") }
    }

    private fun observeProgress() {
        viewModel.state.observe(this) {
            // Disabled during an import so that a second file cannot be picked mid-run.
            binding.button.isEnabled = !it.loading

            // Percent of rows handled. For example, imported 3 + duplicates 1 + failed 1 with total
            // 10 gives 50. With total 0 and nothing handled, the result is NaN, which toInt turns into 0.
            val progress = ((it.imported + it.duplicates + it.failed).toDouble() / it.total).times(100)

            binding.progressIndicator.setProgressCompat(progress.toInt(), false)

            binding.textView4.text = this@BackupImportActivity.getString(R.string.backup_import_equal, it.duplicates)
            binding.textView1.text = this@BackupImportActivity.getString(R.string.backup_import_done, it.imported)
            binding.textView3.text = this@BackupImportActivity.getString(R.string.backup_import_diff, it.failed)
       }
    }

    private fun importFromUri(uri: Uri) {
        try {
            // Any failure opening or reading the file is only logged by the catch below, and
            // nothing is passed to the view model.
            val inputStream = contentResolver.openInputStream(uri)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()

            // The first line is skipped
            bufferedReader.readLine()

            do {
                val line = bufferedReader.readLine()

                // The last readLine returns null, which isNullOrBlank also filters out, so nothing
                // is appended before the loop ends.
                if (!line.isNullOrBlank()) {
                    stringBuilder.append(line)
                    stringBuilder.append('\n')
                }
            } while (line != null)

            bufferedReader.close()
            inputStream?.close()

            // A file with only a first line or blank lines still yields a list holding one empty
            // string, because lines on an empty string returns one element.
            viewModel.importLines(stringBuilder.toString().trim().lines())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onBackPressed() {
        // With no state value the import counts as running, so back is ignored until the view
        // model publishes a state.
        val isRunning = viewModel.state.value?.loading ?: true

        if (!isRunning)
            super.onBackPressed()
    }

    private fun onFilePicked(uri: Uri?) {
        if (uri != null) importFromUri(uri)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the toolbar up arrow through the same loading guard as the back button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
