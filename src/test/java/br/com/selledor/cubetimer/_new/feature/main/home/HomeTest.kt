/*
 * Robolectric tests of the home timer screen, started through the real launcher activity. They
 * cover the first category and scramble, timing a solve by touching the timer area, the penalty
 * and delete chips, record messages from HomeViewModel, inspection overruns and hold-to-start.
 * Time moves on the main looper's fake clock, while settle also sleeps so that database work on
 * other threads can post back. Settings written before launch turn features on for that test, and
 * tearDown stops Koin so each test gets a fresh container.
 */
package br.com.selledor.cubetimer._new.feature.main.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.database.SolveDatabase
import app.model.Solve
import app.scramble.Settings
import br.com.selledor.cubetimer.R
import br.com.selledor.cubetimer._new.CubeApp
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = Settings(context)

    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the fake clock by millis and runs the tasks due by then; with 0, it only runs what
     * is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets the view model's database work on other threads finish and reach the screen. */
    private fun settle() = repeat(15) {
        Thread.sleep(30)
        idle()
    }

    private fun launch(): HomeFragment {
        // Uses the manifest's launcher activity, whatever its class, instead of naming it.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get() as AppCompatActivity
        settle()
        // The home fragment is the first child of the navigation host fragment.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        return host.childFragmentManager.fragments.first() as HomeFragment
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, at a point inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
    }

    /** A tap on the timer area: down then up. */
    private fun tap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN)
        touch(view, MotionEvent.ACTION_UP)
    }

    private fun solves() = SolveDatabase(context).loadAllSolves()

    /**
     * A tap starts the timer, millis pass on the fake clock, a down stops the timer, and settle
     * lets the save come through.
     */
    private fun timeSolve(home: HomeFragment, millis: Long) {
        tap(home.binding.divider)
        idle(millis)
        touch(home.binding.divider, MotionEvent.ACTION_DOWN)
        settle()
    }

    @Test
    fun startShowsTheCurrentCategoryAndAShippedScramble() {
        val home = launch()
        assertTrue(home.requireActivity().application is CubeApp)
        // Resolving HomeViewModel checks that this container can build it.
        GlobalContext.get().get<HomeViewModel>()
        assertEquals("3x3x3", home.binding.actionButton.text.toString())
        val data = context.resources.openRawResource(br.com.selledor.cubetimer.R.raw.cube_data).reader().readText()
        val scramble = home.binding.title.text.toString()
        // The shown scramble must appear as a quoted string in the shipped cube_data resource.
        assertTrue(scramble.isNotBlank() && data.contains("\"$scramble\""))
    }

    @Test
    fun aSolveIsTimedStoredAndShown() {
        // Clearing the recorded events makes last() below see only this test's events.
        FirebaseAnalytics.getInstance(context).events.clear()
        val home = launch()
        val firstScramble = home.binding.title.text.toString()
        timeSolve(home, 12_340)

        val solve = solves().single()
        // The fake clock also moves a few milliseconds for the work done on the way.
        assertTrue(solve.time in 12_340..12_400)
        // The solve keeps the scramble shown before timing, plus the current category and session.
        assertEquals(firstScramble, solve.scramble)
        assertEquals(settings.categoryId, solve.categoryId)
        assertEquals(settings.sessionId, solve.session)
        val shown = app.timer.Timestamp.formatTime(solve.time.toLong(), false)
        assertEquals(shown, home.binding.timerView.text.toString())
        assertEquals("Solves: 1", home.binding.info.text.toString())
        assertEquals("Best: $shown", home.binding.label.text.toString())
        // The used scramble has been replaced with a new one.
        assertNotEquals(firstScramble, home.binding.title.text.toString())
        assertEquals("event_stop_timer", FirebaseAnalytics.getInstance(context).events.last().first)
        // The first solve is a record: the dialog shows the single's row and no average's.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(br.com.selledor.cubetimer.R.id.text4)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(br.com.selledor.cubetimer.R.id.text1)!!.visibility)
    }

    @Test
    fun chipsGiveTheLastSolvePlusTwoDnfOrDeleteIt() {
        val home = launch()
        timeSolve(home, 10_000)
        // The first solve opens a record dialog, which is closed before the chips are used.
        ShadowDialog.getLatestDialog().dismiss()

        // chipThree toggles +2 (2000 ms) and chipTwo toggles DNF; a second click on chipThree
        // removes the +2.
        home.binding.chipThree.performClick()
        settle()
        assertEquals(2000, solves().single().penalty)
        home.binding.chipTwo.performClick()
        settle()
        assertEquals(1, solves().single().dnf)
        home.binding.chipThree.performClick()
        settle()
        assertEquals(0, solves().single().penalty)

        // chipOne asks for confirmation, and the dialog's positive button deletes the solve.
        home.binding.chipOne.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        settle()
        assertTrue(solves().isEmpty())
        assertEquals("Solves: 0", home.binding.info.text.toString())
    }

    @Test
    fun recordsFollowTheBestSingleAndMeanOfThree() {
        val viewModel = GlobalContext.get().get<HomeViewModel>()
        val messages = mutableListOf<List<HomeViewState.Average>>()
        viewModel.uiState.observeForever { state ->
            (state.event as? HomeViewState.Event.AttentionDialog)?.let { messages.add(it.messages); viewModel.clearMessage() }
        }
        viewModel.onNewScramble(null)
        settle()
        // Starts and stops one solve directly on the view model and returns the messages of the
        // latest dialog.
        fun stop(time: Long, penalty: Boolean = false, dnf: Boolean = false): List<HomeViewState.Average> {
            viewModel.startTimer()
            viewModel.stopTimer(time, penalty, dnf)
            settle()
            return messages.last()
        }
        assertEquals(listOf(HomeViewState.Average.BestTime(20_000)), stop(20_000))
        // 25 s is slower than the 20 s best, so the latest dialog carries an empty list.
        assertEquals(emptyList<HomeViewState.Average>(), stop(25_000))
        // The mean of 3 exists from the third solve on; a record needs a lower one later.
        assertEquals(emptyList<HomeViewState.Average>(), stop(30_000))
        // +2 counts: 17 s + 2 s beats 20 s, and brings the mean of 3 down to (19 + 30 + 25) / 3.
        val penalty = HomeViewState.Average.Penalty.INSTANCE
        assertEquals(listOf(penalty, HomeViewState.Average.BestTime(19_000), HomeViewState.Average.BestAverageOf3(24_666)), stop(17_000, penalty = true))
        // A DNF is no single record, and is left out of the averages.
        assertEquals(listOf(HomeViewState.Average.Dnf.INSTANCE), stop(5_000, dnf = true))
    }

    @Test
    fun inspectionOverrunGivesPlusTwoThenDnf() {
        // Inspection is turned on before launch, so the screen starts with it.
        settings.tempoDeInspecao = true
        val home = launch()
        tap(home.binding.divider)
        idle(15_500)
        assertEquals(context.getString(R.string.inspectionOvertime), home.binding.timerView.text.toString())
        // Starting after 15.5 s of inspection stores the solve with a 2000 ms penalty and no DNF.
        tap(home.binding.divider)
        idle(9_000)
        touch(home.binding.divider, MotionEvent.ACTION_DOWN)
        settle()
        assertEquals(2000, solves().single().penalty)
        assertEquals(0, solves().single().dnf)
        ShadowDialog.getLatestDialog()?.dismiss()

        tap(home.binding.divider)
        // Starting after 17.6 s of inspection gives a DNF instead.
        idle(17_600)
        tap(home.binding.divider)
        idle(9_000)
        touch(home.binding.divider, MotionEvent.ACTION_DOWN)
        settle()
        // maxBy on id picks the second, newer solve.
        assertEquals(1, solves().maxBy { it.id }.dnf)
    }

    @Test
    fun holdToStartNeedsHalfASecondDown() {
        // With hold-to-start on, a quick tap leaves the timer at zero even after 3 s.
        settings.segurarParaIniciar = true
        val home = launch()
        tap(home.binding.divider)
        idle(3_000)
        assertEquals("00:00.00", home.binding.timerView.text.toString())

        // A 600 ms hold followed by a release starts the timer; the stored time covers about the 8
        // s after the release, not the hold.
        touch(home.binding.divider, MotionEvent.ACTION_DOWN)
        idle(600)
        touch(home.binding.divider, MotionEvent.ACTION_UP)
        idle(8_000)
        touch(home.binding.divider, MotionEvent.ACTION_DOWN)
        settle()
        assertTrue(solves().single().time in 8_000..8_050)
    }
}
