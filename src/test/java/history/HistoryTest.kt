/*
 * Robolectric tests of the history screen, reached from the home toolbar, and of the add-time
 * form. Solves are seeded one minute apart with numbered scrambles, so their order and identity
 * can be read back from the list. Row and header popup menus are driven through ShadowPopupMenu's
 * click listener. settle sleeps and idles fifteen times, about 450 ms, so background loads can
 * finish.
 */
package history

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.SolveDatabase
import app.model.Solve
import app.scramble.Settings
import br.com.selledor.cubetimer._new.feature.main.home.HomeFragment
import br.com.selledor.cubetimer._old.AddTempoActivity
import br.com.selledor.cubetimer._old.fragments.TemposFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import br.com.selledor.cubetimer.R

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun store(time: Int, session: Long, minute: Int, dnf: Int = 0) {
        // The minute sets both the date (two-digit minute, so a larger minute is newer) and the
        // scramble suffix, for example "R U 2" at 10:02.
        SolveDatabase(context).insertSolve(Solve(time, "R U $minute", session, 0, dnf, "2026-01-01 10:%02d".format(minute))
            .apply { categoryId = Settings(context).categoryId })
    }

    private fun launch(): AppCompatActivity {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        return (Robolectric.buildActivity(activityClass, Intent(launch)).setup().get() as AppCompatActivity).also { settle() }
    }

    /**
     * A fixed wait with no condition: fifteen rounds of a 30 ms sleep followed by an idle.
     */
    private fun settle() = repeat(15) { Thread.sleep(30); idle() }

    /**
     * The current destination of the nav host.
     */
    private fun AppCompatActivity.shown() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()

    /** The home toolbar's history item, then the view of the screen the nav host shows. */
    private fun open(): View {
        val activity = launch()
        (activity.shown() as HomeFragment).binding.toolbar.menu.performIdentifierAction(R.id.menuHistory, 0)
        idle()
        return (activity.shown() as TemposFragment).requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The view holder must be bound; the !! throws if that position has not been laid out.
     */
    private fun View.row(position: Int): View =
        findViewById<RecyclerView>(R.id.list_tempos).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads every adapter position, so every row has to be bound for this to work.
     */
    private fun View.column(id: Int) =
        (0 until findViewById<RecyclerView>(R.id.list_tempos).adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    /** A finger held on the view past the long-press time, then lifted. */
    private fun View.hold() {
        // Down and up share one downTime, so they form one gesture. Idling for a second passes the
        // long-press timeout in between.
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /**
     * Clicking the anchor shows its popup. The listener is then called directly with the item;
     * findItem gives null if that menu has no such id.
     */
    private fun choose(anchor: View?, item: Int) {
        anchor!!.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    @Test
    fun listsTimesWithStatisticsAndDeletesTheSelection() {
        // Times 12 s, 10 s and 14 s at minutes 1, 2 and 3, so newest first reads 14, 10, 12. The
        // best is 10, the worst 14, the mean 12 and the total 36.
        store(12_000, 1L, 1); store(10_000, 1L, 2); store(14_000, 1L, 3)
        val history = open()
        assertEquals(listOf("00:14.00", "00:10.00", "00:12.00"), history.column(R.id.timeText))
        assertEquals("3", history.text(R.id.txt_todos_tempos_atual))
        assertEquals("00:10.00", history.text(R.id.txt_melhor_tempo))
        assertEquals("00:14.00", history.text(R.id.txt_pior_tempo))
        assertEquals("00:12.00", history.text(R.id.txt_media))
        assertEquals("00:36.00", history.text(R.id.txt_total_desc))

        // The long press starts selection on row 0 (14 s), and the click adds row 2 (12 s).
        history.row(0).hold()
        history.row(2).performClick()
        idle()
        assertEquals("(2)", history.text(R.id.txt_count_tempos))
        assertEquals("2", history.text(R.id.txt_todos_tempos_atual))
        history.findViewById<View>(R.id.btn_excluir).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("00:10.00"), history.column(R.id.timeText))
        assertEquals("1", history.text(R.id.txt_todos_tempos_categoria))

        // The row menu sends the time's scramble back to the home screen.
        val activity = history.context as AppCompatActivity
        // Row 0 is now the 10 s solve, stored with scramble "R U 2", which the home title then
        // shows.
        choose(history.row(0).findViewById(R.id.menuIcon), R.id.actionReturnToMain)
        settle()
        assertEquals("R U 2", (activity.shown() as HomeFragment).binding.title.text.toString())
    }

    @Test
    fun lastSessionOrAllSessionsAndRankOrder() {
        // Session 1 has 30 s; session 2 has a DNF 10 s and a 20 s solve.
        store(30_000, 1L, 1); store(10_000, 2L, 2, dnf = 1); store(20_000, 2L, 3)
        val history = open()
        // Session 2 is saved as the last one only after the list loads, so it matters once the
        // last-session filter is picked.
        Settings(context).setLastLaunch(2L)
        // newest first; the rank orders by time with the DNF last
        assertEquals(listOf("00:20.00", "00:10.00", "00:30.00"), history.column(R.id.timeText))
        // Ranks go by time with the DNF last: 20 s is 1º, 30 s is 2º and the DNF is 3º.
        assertEquals(listOf("1º", "3º", "2º"), history.column(R.id.rankText))

        choose(history.findViewById(R.id.layout_editar_tempos), R.id.menu_order_reverse)
        // After this menu item the rows follow rank: 20 s, 30 s, then the DNF.
        assertEquals(listOf("00:20.00", "00:30.00", "00:10.00"), history.column(R.id.timeText))

        choose(history.findViewById(R.id.layout_editar_tempos), R.id.menu_last_session)
        // Only session 2's two solves remain.
        assertEquals(listOf("00:20.00", "00:10.00"), history.column(R.id.timeText))
        assertEquals("2", history.text(R.id.txt_todos_tempos_atual))
        assertEquals("3", history.text(R.id.txt_todos_tempos_categoria))
        // A row's +2 reloads the list with the same session filter.
        choose(history.row(0).findViewById(R.id.menuIcon), R.id.actionPenalty)
        assertEquals(listOf("00:20.00", "00:10.00"), history.column(R.id.timeText))
        assertEquals("2", history.text(R.id.txt_todos_tempos_atual))

        choose(history.findViewById(R.id.layout_editar_tempos), R.id.menu_all_sessions)
        assertEquals(3, history.column(R.id.timeText).size)
    }

    /**
     * One solve of 10 s toggles +2 on and off, then gets a DNF flag.
     */
    @Test
    fun rowMenuTogglesPenaltyAndDnf() {
        store(10_000, 1L, 1)
        val history = open()
        choose(history.row(0).findViewById(R.id.menuIcon), R.id.actionPenalty)
        assertEquals("+2", history.row(0).findViewById<TextView>(R.id.penaltyText).text.toString())
        // The +2 adds 2000 ms, so the best becomes 12000 ms, shown as 00:12.00.
        assertEquals("00:12.00", history.text(R.id.txt_melhor_tempo))
        choose(history.row(0).findViewById(R.id.menuIcon), R.id.actionPenalty)
        assertEquals(View.GONE, history.row(0).findViewById<View>(R.id.penaltyText).visibility)

        choose(history.row(0).findViewById(R.id.menuIcon), R.id.actionFlag)
        assertEquals(View.VISIBLE, history.row(0).findViewById<View>(R.id.flagText).visibility)
        // The only solve is a DNF, so there is no best time.
        assertEquals("N/A", history.text(R.id.txt_melhor_tempo))
        // After the +2 toggles, the stored row ends with DNF set and penalty back to 0.
        assertEquals(1, SolveDatabase(context).loadSolves().count { (it as Solve).dnf == 1 && it.penalty == 0 })
    }

    @Test
    fun addFormChecksEachFieldThenSaves() {
        val controller = Robolectric.buildActivity(AddTempoActivity::class.java).setup()
        val activity = controller.get()
        fun edit(id: Int) = activity.findViewById<EditText>(id)
        fun fill(h: String, m: String, s: String, ms: String) {
            edit(R.id.edit_hora).setText(h); edit(R.id.edit_minuto).setText(m)
            edit(R.id.edit_segundo).setText(s); edit(R.id.edit_milisegundo).setText(ms)
            activity.findViewById<Button>(R.id.btn_salvar).performClick()
        }
        // Each field breaks one rule: hours empty, minutes 60, seconds one digit, milliseconds two
        // digits. Nothing is saved.
        fill("", "60", "7", "05")
        assertEquals("Required", edit(R.id.edit_hora).error)
        assertEquals("At most 59", edit(R.id.edit_minuto).error)
        assertEquals("Two digits", edit(R.id.edit_segundo).error)
        assertEquals("Three digits", edit(R.id.edit_milisegundo).error)
        assertEquals(0, SolveDatabase(context).loadSolves().size)

        // The saved solve takes session 7 from this setting.
        Settings(context).setLastLaunch(7L)
        edit(R.id.edit_comentario).setText("OLL skip")
        // 0 h 1 min 5 s 250 ms gives 60000 + 5000 + 250 = 65250 ms; a valid save finishes the
        // activity.
        fill("00", "01", "05", "250")
        assertTrue(activity.isFinishing)
        val solve = SolveDatabase(context).loadSolves().single() as Solve
        assertEquals(65_250, solve.time)
        // The comment text is stored in the scramble field.
        assertEquals("OLL skip", solve.scramble)
        assertEquals(7L, solve.session)
    }
}
