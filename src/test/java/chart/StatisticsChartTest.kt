/*
 * Robolectric tests for the statistics chart. Each test seeds the solve database, launches
 * whatever activity the manifest marks as the launcher, and goes from the home fragment's toolbar
 * to the graph fragment. It then drives the range dropdown and chart taps, polling the main looper
 * until asynchronous loads land. The last test calls the database's grouping methods directly,
 * without any UI. After each test, stopKoin clears the global Koin context that the launched
 * application starts.
 */
package chart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.database.SolveDatabase
import app.model.Solve
import app.scramble.Settings
import br.com.selledor.cubetimer._new.feature.main.graph.GraphFragment
import br.com.selledor.cubetimer._new.feature.main.home.HomeFragment
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import java.time.Duration
import br.com.selledor.cubetimer.R
import com.github.mikephil.charting.data.Entry

@RunWith(RobolectricTestRunner::class)
class StatisticsChartTest {
    /**
     * Robolectric's application context, which both the seeding helpers and the launched app use.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Each pair is a date string and a time in milliseconds. Every solve goes into session 1 with
     * no penalty or DNF, tagged with the category Settings reports as current so the chart screen
     * reads it.
     */
    private fun store(vararg solves: Pair<String, Int>) {
        val db = SolveDatabase(context)
        solves.forEach { (date, time) ->
            db.insertSolve(Solve(time, "R U", 1L, 0, 0, date).apply { categoryId = Settings(context).categoryId })
        }
    }

    /**
     * Runs queued main-looper work, then sleeps 10 ms, for up to 300 rounds (about 3 s plus idle
     * time). It returns silently on timeout, so the assertion that follows is what reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The launcher, its home toolbar's statistics item, then the chart screen the nav host shows. */
    private fun openChart(): View {
        // The launcher class is resolved from the package manager rather than named, so the test
        // follows whatever the manifest declares.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get() as AppCompatActivity
        // The primary navigation fragment is the nav host; the first fragment in its child manager
        // is the current destination.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Waits until the home title has text, so the home screen has finished loading before its
        // menu is used.
        idleUntil { (host.fragments.first() as HomeFragment).binding.title.text.isNotEmpty() }
        (host.fragments.first() as HomeFragment).binding.toolbar.menu.performIdentifierAction(R.id.menuStatistics, 0)
        // Idling runs the navigation transaction, so the next line finds GraphFragment as the
        // current destination.
        shadowOf(Looper.getMainLooper()).idle()
        return (host.fragments.first() as GraphFragment).requireView()
    }

    /**
     * Y values of the first data set. The result is null while the chart has no data, which the
     * polling conditions below rely on.
     */
    private fun LineChart.points() = data?.dataSets?.get(0)?.entries?.map { it.y }

    @Test
    fun chartShowsStoredTimesAndRegroupsThemByDay() {
        // Four solves across three days; two of them share 2026-01-01.
        store("2026-01-01 10:00" to 10_000, "2026-01-01 11:00" to 12_000, "2026-01-02 10:00" to 14_000, "2026-01-03 09:30" to 9_000)
        val view = openChart()
        val chart = view.findViewById<LineChart>(R.id.chart)
        idleUntil { chart.data != null }
        // Before regrouping there is one point per solve, in stored order.
        assertEquals(listOf(10_000f, 12_000f, 14_000f, 9_000f), chart.points())

        val input = view.findViewById<AutoCompleteTextView>(R.id.input)
        input.showDropDown()
        // The 100 ms lets the dropdown popup come up before an item is clicked in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Position 2 is the "Average by day" range. Day averages are (10000+12000)/2 = 11000 for
        // Jan 1, then 14000 and 9000.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2)
        idleUntil { chart.points()?.size == 3 }
        assertEquals(listOf(11_000f, 14_000f, 9_000f), chart.points())
        assertEquals(2, Settings(context).getSelectedRange())
        assertEquals("Average by day", input.text.toString())

        // The tap lands at the chart's horizontal centre, 24 dp from its top. With three day
        // points the centre holds the middle one, so the title shows 2026-01-02.
        val density = context.resources.displayMetrics.density
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, chart.width / 2f, 24 * density, 0))
        }
        assertEquals("2026-01-02", view.findViewById<TextView>(R.id.titleText).text.toString())

        // The same fragment given a new view lists the ten ranges once, on the saved one.
        val graph = (view.context as AppCompatActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        // Detach destroys the fragment's view but keeps the instance; attach builds a new view
        // from that same instance.
        graph.parentFragmentManager.beginTransaction().detach(graph).commitNow()
        graph.parentFragmentManager.beginTransaction().attach(graph).commitNow()
        val again = graph.requireView().findViewById<AutoCompleteTextView>(R.id.input)
        // Ten entries, not twenty, shows the dropdown adapter is filled once per view rather than
        // appended to.
        assertEquals(10, again.adapter.count)
        assertEquals("Average by day", again.text.toString())
    }

    @Test
    fun fewerThanThreeSolvesHideTheChart() {
        // Two solves, one short of the three the chart needs.
        store("2026-01-01 10:00" to 10_000, "2026-01-01 11:00" to 12_000)
        val view = openChart()
        val subtitle = view.findViewById<View>(R.id.subtitleText)
        // The subtitle becoming visible is the signal that the load has finished.
        idleUntil { subtitle.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, subtitle.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.chart).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.checkBox).visibility)
    }

    @Test
    fun theCurrentSessionRangeFiltersTheChartAlone() {
        store("2026-01-01 10:00" to 10_000)
        // Range 1 is saved before the screen opens, so the chart starts on it.
        Settings(context).setSelectedRange(1)
        val view = openChart()
        idleUntil { view.findViewById<View>(R.id.subtitleText).visibility == View.VISIBLE }
        // Stored while the chart shows, so that only a fresh count on the home screen gives 3.
        store("2026-01-02 10:00" to 12_000, "2026-01-03 10:00" to 14_000)
        val activity = view.context as AppCompatActivity
        // Back returns to the home screen, which counts solves again when it shows.
        activity.onBackPressedDispatcher.onBackPressed()
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as HomeFragment
        // The home count reaches 3 even with range 1 saved, showing the saved range narrows only
        // the chart.
        idleUntil { home.binding.info.text.toString() == "Solves: 3" }
        assertEquals("Solves: 3", home.binding.info.text.toString())
    }

    @Test
    fun groupsAverageByCountDayAndMonthWithALastPartialGroup() {
        store("2026-01-01 10:00" to 10_000, "2026-01-01 11:00" to 14_000, "2026-01-02 10:00" to 9_000,
            "2026-02-01 10:00" to 11_000, "2026-02-03 10:00" to 13_000)
        // The grouping methods fill labels and chartPoints on this instance, so each group call
        // must come before those fields are read.
        val db = SolveDatabase(context)
        // Groups of two in stored order: (10000+14000)/2 = 12000, (9000+11000)/2 = 10000, and the
        // lone last solve gives 13000.
        db.groupByCount(2)
        assertEquals(listOf("#1", "#2", "#3"), db.labels)
        assertEquals(listOf(12_000f, 10_000f, 13_000f), db.chartPoints.map { (it as Entry).y })
        // Jan 1 averages (10000+14000)/2 = 12000.
        db.groupByDay()
        assertEquals(listOf("2026-01-01", "2026-01-02", "2026-02-01", "2026-02-03"), db.labels)
        assertEquals(12_000f, (db.chartPoints[0] as Entry).y)
        // January averages (10000+14000+9000)/3 = 11000; February averages (11000+13000)/2 =
        // 12000.
        db.groupByMonth()
        assertEquals(listOf("2026-01", "2026-02"), db.labels)
        assertEquals(listOf(11_000f, 12_000f), db.chartPoints.map { (it as Entry).y })
    }
}
