/*
 * Robolectric tests of the category screens: choosing a category from the list, adding one with or
 * without an official type, deleting one together with its solves, and the add screen's type
 * dropdown. Results arrive from other threads, so idleUntil polls the main looper. The list's
 * RecyclerView is laid out by hand so its rows exist as child views. A CategoryRepository over its
 * own CategoryTable checks the stored results directly.
 */
package category

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.Result
import app.database.CategoryTable
import app.database.RandomRowTable
import app.database.SolveDatabase
import app.model.Solve
import app.scramble.Settings
import app.store.CategoryRepository
import app.store.ScramblerRepository
import br.com.selledor.cubetimer.R
import br.com.selledor.cubetimer._new.feature.category.add.CategoryAddActivity
import br.com.selledor.cubetimer._new.feature.category.list.CategoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = CategoryRepository(CategoryTable(context))

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs main-looper tasks and tests the condition up to 300 times, with about 3 s of sleeps in
     * all, then throws an AssertionError.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun rows(list: Activity): RecyclerView {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { recycler.adapter!!.itemCount > 0 }
        // Without a measure and layout pass the RecyclerView has no child views; the 20000-px
        // height lets every row be laid out.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 20000)
        return recycler
    }

    private fun row(list: Activity, name: String): View? {
        val recycler = rows(list)
        // Null when no laid-out row shows that name.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text).text == name }
    }

    private fun addCategory(name: String, type: String?) {
        val add = Robolectric.buildActivity(CategoryAddActivity::class.java).setup().get()
        val dropdown = add.findViewById<AutoCompleteTextView>(R.id.dropdown)
        // Waits until the dropdown holds more than its blank entry, meaning the types have loaded.
        idleUntil { (dropdown.adapter?.count ?: 0) > 1 }
        add.findViewById<TextView>(R.id.textInput).text = name
        if (type != null) {
            val position = (0 until dropdown.adapter.count).first { dropdown.adapter.getItem(it) == type }
            // Calls the item click listener directly; with a null type the dropdown is left
            // untouched.
            dropdown.onItemClickListener.onItemClick(null, null, position, 0)
        }
        add.findViewById<View>(R.id.formButton).performClick()
        idleUntil { add.isFinishing }
    }

    @Test
    fun chooseAddAndDeleteACategory() {
        val first = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        row(first, "2x2x2")!!.performClick()
        assertTrue(first.isFinishing)
        val current = runBlocking { repository.getCategory(Settings(context).categoryId) }
        assertEquals("2x2x2", (current as Result.ResultSuccess).value.name)

        val list = Robolectric.buildActivity(CategoryActivity::class.java).setup()
        shadowOf(list.get()).clickMenuItem(R.id.action_add_category)
        // Robolectric only records the started activity, so the test builds the add screen itself.
        assertEquals(CategoryAddActivity::class.java.name, shadowOf(list.get()).nextStartedActivity.component!!.className)
        addCategory("My 3x3", "3x3x3")
        // The pause and resume cycle is what brings the new row into the list.
        list.pause().resume()
        idleUntil { row(list.get(), "My 3x3") != null }
        val added = repository.findCategoryByName("My 3x3")!!
        // Picking 3x3x3 as the type gives the new category that type's table, from which a
        // scramble can be drawn.
        assertEquals("s333", added.table)
        val scramble = runBlocking { ScramblerRepository(RandomRowTable(context)).findScrambler(added.table) }
        assertTrue((scramble as Result.ResultSuccess).value.text!!.isNotEmpty())
        // The 2x2x2 row, chosen above, shows no image; on the new category's row, the image opens
        // the delete dialog.
        assertEquals(View.INVISIBLE, row(list.get(), "2x2x2")!!.findViewById<View>(R.id.image).visibility)
        // Stores one solve in the new category and one in the selected one, to check which are
        // deleted.
        listOf(added.id, Settings(context).categoryId).forEach { id ->
            SolveDatabase(context).insertSolve(Solve(10_000, "R U", 1L, 0, 0, "2026-01-01 10:00").apply { categoryId = id })
        }

        row(list.get(), "My 3x3")!!.findViewById<View>(R.id.image).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { row(list.get(), "My 3x3") == null }
        assertNull(repository.findCategoryByName("My 3x3"))
        // Its times go with it; the other category's stay.
        assertEquals(listOf(Settings(context).categoryId), SolveDatabase(context).loadAllSolves().map { it.categoryId })
    }

    @Test
    fun theTypeListIsABlankEntryThenTheOfficialCategories() {
        val add = Robolectric.buildActivity(CategoryAddActivity::class.java).setup().get()
        val dropdown = add.findViewById<AutoCompleteTextView>(R.id.dropdown)
        idleUntil { (dropdown.adapter?.count ?: 0) > 1 }
        val types = (0 until dropdown.adapter.count).map { dropdown.adapter.getItem(it) }
        // A blank first entry, then the default categories' names in order.
        assertEquals(listOf("") + CategoryTable(context).defaultCategories.map { it.name }, types)
    }

    @Test
    fun aCategoryAddedWithNoTypeGetsNoScrambleTable() {
        addCategory("Blind relay", null)
        // With no type, the stored table is an empty string, not null.
        assertEquals("", repository.findCategoryByName("Blind relay")!!.table)
    }
}
