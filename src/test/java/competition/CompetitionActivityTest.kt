/*
 * Robolectric tests of the competition list screen against a local HTTP server run as a separate
 * Java process. Before each test, the Remote Config default for the base URL is pointed at a free
 * loopback port. The activity is built lazily on first access, so a test that never starts the
 * server sees the error state first. Tests poll with waitUntil, which fails after 15 s. Teardown
 * kills the server process and stops Koin.
 */
package competition

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.competition.CompetitionAdapter
import br.com.selledor.cubetimer.R
import br.com.selledor.cubetimer._new.feature.competition.CompetitionActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import model.CompetitionModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CompetitionActivityTest {
    /**
     * Binding port 0 gets a free port number from the OS; the socket is closed at once so the
     * server process can bind that port.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private var server: Process? = null

    @Before
    fun pointAtServer() {
        // Set as a default, which the activity reads when no fetched Remote Config value overrides
        // it.
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf<String, Any>("competitions_base_url" to "http://127.0.0.1:$port/"))
    }

    @After
    fun tearDown() {
        server?.destroy()
        stopKoin()
    }

    /** The stand-in server as the README starts it; it prints a line once it listens. */
    private fun startServer() {
        // Runs the JDK's java launcher on a single-file source program, passing the port and the
        // JSON data file. Both paths are relative to the working directory.
        server = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path,
            "stubs/competitions-server/CompetitionsServer.java", "$port", "stubs/competitions-server/competitions.json"
        ).redirectErrorStream(true).start()
        // Blocking on this read is what holds the test until the server is ready. With stderr
        // merged, a startup error line also ends the wait.
        println(server!!.inputStream.bufferedReader().readLine())
    }

    /**
     * Checks the condition first, then sleeps 20 ms and idles the main looper. It throws
     * IllegalStateException once 15 s have passed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Lazy, so creating the activity and its first load happen on first use: after startServer in
     * most tests, before it in the server-down test.
     */
    private val activity by lazy { Robolectric.buildActivity(CompetitionActivity::class.java).setup().get() }
    private val list by lazy { activity.findViewById<RecyclerView>(R.id.list) }
    private val input by lazy { activity.findViewById<AutoCompleteTextView>(R.id.searchInput) }
    /**
     * Reads the adapter's current list, which is the filtered data rather than the rows on screen.
     */
    private fun shown(): List<CompetitionModel> = (list.adapter as CompetitionAdapter).currentList.map { it as CompetitionModel }
    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** A tap on the filter field opens the country list; the entry is picked in it. */
    private fun choose(country: String) {
        // A tap at (10, 10) on the field opens its country popup; the assertion below confirms it
        // is showing.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            input.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, 10f, 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(input.isPopupShowing)
        // Finds the first adapter position whose item equals the country; first throws
        // NoSuchElementException when none matches.
        val position = (0 until input.adapter.count).first { input.adapter.getItem(it) == country }
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position)
    }

    @Test
    fun listsTheCompetitionsAndFiltersByCountry() {
        startServer()
        waitUntil { visible(R.id.content) && list.childCount > 0 }
        assertEquals(6, shown().size)
        assertEquals("Sao Paulo Open 2026", list.getChildAt(0).findViewById<TextView>(R.id.guidelineTextLabel).text)
        // The share icon starts a chooser; the wrapped intent in EXTRA_INTENT carries the text,
        // joined by newlines.
        list.getChildAt(0).findViewById<View>(R.id.guidelineTextImage).performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Sao Paulo Open 2026\n2026-03-14\nBrazil\nSao Paulo\nCentro Cultural Vergueiro",
            shared.getStringExtra(Intent.EXTRA_TEXT))

        choose("Portugal")
        waitUntil { shown().size == 2 }
        assertEquals(listOf("Lisbon", "Porto"), shown().map { it.city })
        choose("Spain")
        waitUntil { shown().size == 1 }
        assertEquals("Madrid", shown().single().city)
    }

    @Test
    fun serverDownShowsTheErrorAndRetryLoadsOnceItIsUp() {
        // No server has started, so the first load fails to connect and the error view shows.
        waitUntil { visible(R.id.errorView) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.content).visibility)

        startServer()
        // Retry is clicked only after startServer has returned, so the server is already
        // listening.
        activity.findViewById<View>(R.id.button_retry).performClick()
        waitUntil { visible(R.id.content) }
        assertEquals(6, shown().size)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.errorView).visibility)
    }

    @Test
    fun theFirstCountryEntryIsAllCountries() {
        startServer()
        waitUntil { visible(R.id.content) }
        val entries = (0 until input.adapter.count).map { input.adapter.getItem(it) }
        assertEquals(listOf("All countries", "Brazil", "Portugal", "Spain", "Argentina"), entries)

        choose("Brazil")
        waitUntil { shown().size == 2 }
        // Picking "All countries" clears the filter, bringing back all six competitions.
        choose("All countries")
        waitUntil { shown().size == 6 }
    }
}
