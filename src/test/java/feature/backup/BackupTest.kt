/*
 * Robolectric tests of the CSV backup: export, then import into an emptied table, and the import
 * view model's line parsing. File choice is simulated by answering the activity's pending result
 * request with a file URI. rows() reduces stored solves to field lists sorted by time, so order of
 * storage does not affect comparisons.
 */
package feature.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.database.CategoryTable
import app.database.SolveDatabase
import app.model.Solve
import app.state.BackupImportState
import br.com.selledor.cubetimer._new.feature.backup.BackupExportActivity
import br.com.selledor.cubetimer._new.feature.backup.BackupImportActivity
import br.com.selledor.cubetimer._new.feature.backup.BackupImportViewModel
import model.Category
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import br.com.selledor.cubetimer.R

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @get:Rule
    val temp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Idles the main looper and checks the condition up to 300 times, 20 ms apart, then throws
     * AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Sorting by the time field (index 1) keeps the comparison independent of id or load order.
     */
    private fun rows() = SolveDatabase(context).loadAllSolves()
        .map { listOf(it.categoryId, it.time, it.scramble, it.penalty, it.date, it.session, it.dnf) }
        .sortedBy { it[1] as Int }

    private fun pick(activity: Activity, uri: Uri) {
        // The activity must already have called startActivityForResult; the latest request is
        // answered with RESULT_OK and the URI as data.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun import(lines: List<String>): BackupImportState {
        // The view model comes from the Koin context the application started.
        val viewModel = GlobalContext.get().get<BackupImportViewModel>()
        viewModel.importLines(lines)
        // Import is done once loading is false and at least one line has been counted.
        waitFor { viewModel.state.value!!.let { !it.loading && it.total > 0 } }
        return viewModel.state.value!!
    }

    @Test
    fun exportedTimesComeBackWhenImportedIntoAnEmptiedDatabase() {
        // One solve goes into a new category and one into category 2, so the round trip has to
        // restore both ids.
        val mine = CategoryTable(context).insertCategory(Category("Mine", "333")).toInt()
        val db = SolveDatabase(context)
        db.addSolve(Solve(12_345, "R U R'", 1L, 0, 0, "2026-01-01 10:00").apply { categoryId = 2 })
        db.addSolve(Solve(3_723_456, "F2 B", 3L, 2000, 1, "2026-01-02 11:30").apply { categoryId = mine })
        val stored = rows()
        val file = temp.newFile("backup.csv")

        val export = Robolectric.buildActivity(BackupExportActivity::class.java).setup().get()
        // The export screen shows the solve count once it has loaded; the export button is pressed
        // only after that.
        waitFor { export.findViewById<TextView>(R.id.optionsText4).text == "2" }
        export.findViewById<Button>(R.id.optionsButton).performClick()
        pick(export, Uri.fromFile(file))
        waitFor { export.findViewById<TextView>(R.id.optionsText1).text == "Export done" }
        // Three lines are written for the two solves.
        assertEquals(3, file.readLines().size)

        // Only the solves table is wiped; categories stay, so the imported rows can match their
        // old category ids.
        db.writableDatabase.delete("tempos", null, null)
        val import = Robolectric.buildActivity(BackupImportActivity::class.java).setup().get()
        import.findViewById<Button>(R.id.progressButton).performClick()
        pick(import, Uri.fromFile(file))
        waitFor { import.findViewById<TextView>(R.id.progressText1).text == "Imported: 2" }
        // The imported rows match the stored ones in every projected field.
        assertEquals(stored, rows())
    }

    @Test
    fun duplicateCountsAsEqualMalformedAsFailedAndBothTimeFormsRead() {
        // Two identical lines, one with an unreadable time, one empty line, and one in hour form
        // with a category name not yet stored.
        val state = import(listOf(
            "3x3x3;00:05.120;R;2026-01-01 10:00;no;no;1;",
            "3x3x3;00:05.120;R;2026-01-01 10:00;no;no;1;",
            "3x3x3;five seconds;R;2026-01-01 10:00;no;no;1;",
            "",
            "New one;01:02:03.456;U;2026-01-01 10:00;yes;no;2;"
        ))
        // A total of 4 shows the empty line is not counted.
        assertEquals(BackupImportState(false, 4, 1, 2, 1), state)
        val created = CategoryTable(context).getCategoryByName("New one")!!.id
        // 00:05.120 reads as 5120 ms; 01:02:03.456 reads as 3600000 + 120000 + 3000 + 456 =
        // 3723456 ms.
        assertEquals(listOf(5_120, 3_723_456), rows().map { it[1] })
        // The new category was created by name during import; "yes" in the fifth column gives a
        // penalty of 2000.
        assertEquals(listOf(created, 2000), rows().last().let { listOf(it[0], it[3]) })
    }
}
