/*
 * Checks SolveDatabase's text average of the latest solves: N/A when there are none, then values
 * computed from five stored times.
 */
package app.database

import org.robolectric.RuntimeEnvironment
import app.model.Solve
import app.scramble.Settings
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SolveDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Each time becomes a solve in the currently selected category.
     */
    private fun store(vararg times: Int) {
        val db = SolveDatabase(context)
        times.forEach { time ->
            db.insertSolve(Solve(time, "R U", 1L, 0, 0, "2026-01-01 10:00").apply { categoryId = Settings(context).categoryId })
        }
    }

    @Test
    fun averagesOfTheLastSolves() {
        val db = SolveDatabase(context)
        assertEquals("N/A", db.averageOfCountText(5, true))
        store(10_000, 12_000, 11_000, 30_000, 9_000)
        // With true, the best and worst are dropped: (10 + 12 + 11) / 3 = 11 s. With false, the
        // plain mean of the last three is taken: (11 + 30 + 9) / 3 ≈ 16.66 s.
        assertEquals("00:11.00", db.averageOfCountText(5, true))
        assertEquals("00:16.66", db.averageOfCountText(3, false))
    }
}
