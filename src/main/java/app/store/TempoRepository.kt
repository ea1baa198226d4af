/*
 * Gives callers access to solve records in a SolveDatabase, either as Result values or as flows
 * that emit once. Most suspend methods switch to Dispatchers.IO and turn any thrown exception into
 * Result.Failure instead of letting it reach the caller. applyPeriodFilter sets sessionFilter on
 * the shared database object, runs a loader, then reads summaries, labels and chartPoints back
 * from that same object. addSolve and solveExists call straight through without the dispatcher
 * switch or error wrapping.
 */
package app.store

import android.content.res.Resources
import app.common.Result
import app.database.SolveDatabase
import app.model.Solve
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import model.AverageResult
import model.AveragesModel
import model.SolveListData

class TempoRepository(private val tempoDAO: SolveDatabase) {

    suspend fun insertSolve(tempo: Solve, categoria: Int?): Result<Long> =
        withContext(Dispatchers.IO) {
            try {
                // A null categoria throws here and is caught below, so the result is Failure and
                // the solve is neither changed nor inserted.
                categoria ?: throw Resources.NotFoundException("Not found categoria")
                // This changes the caller's Solve object, so its categoryId keeps the new value
                // even if the insert then fails.
                tempo.categoryId = categoria
                return@withContext Result.ResultSuccess(tempoDAO.insertSolve(tempo))
            } catch (e: Exception) {
                return@withContext Result.Failure(e)
            }
        }

    suspend fun updateSolve(t: Solve): Result<Int> =
        withContext(Dispatchers.IO) {
            try {
                return@withContext Result.ResultSuccess(tempoDAO.updateSolve(t))
            } catch (e: Exception) {
                return@withContext Result.Failure(e)
            }
        }
    suspend fun deleteSolve(t: Solve): Result<Int> =
        withContext(Dispatchers.IO) {
            try {
                return@withContext Result.ResultSuccess(tempoDAO.deleteSolveCount(t))
            } catch (e: Exception) {
                return@withContext Result.Failure(e)
            }
        }
    suspend fun getBestTime(): Result<Long> =
        withContext(Dispatchers.IO) {
            try {
                return@withContext Result.ResultSuccess(tempoDAO.bestTimeValue().toLong())
            } catch (e: Exception) {
                return@withContext Result.Failure(e)
            }
        }

    /**
     * This runs on the caller's thread with no try block, so any exception reaches the caller
     * directly.
     */
    fun addSolve(solve: Solve) = tempoDAO.addSolve(solve)

    fun solveExists(solve: Solve) = tempoDAO.solveExists(solve)

    // Period codes: 0/1 all points (1 with the session filter), 2 by day, 3 by month, 4-9 by solve count
    suspend fun applyPeriodFilter(periodo: Int) = flow {
        // Reset first so a true value left by another caller cannot affect codes 0 and 2 to 9.
        tempoDAO.sessionFilter = false
        // A code outside 0 to 9 matches no branch, yet the emit below still runs with whatever an
        // earlier load left in the database.
        when (periodo) {
            0 -> tempoDAO.loadReversedPoints(0)
            1 -> {
                tempoDAO.sessionFilter = true
                tempoDAO.loadReversedPoints(0)
                // The database is shared with the home screen, so the filter ends with this load.
                tempoDAO.sessionFilter = false
            }
            2 -> tempoDAO.groupByDay()
            3 -> tempoDAO.groupByMonth()
            4 -> tempoDAO.groupByCount(5)
            5 -> tempoDAO.groupByCount(12)
            6 -> tempoDAO.groupByCount(50)
            7 -> tempoDAO.groupByCount(100)
            8 -> tempoDAO.groupByCount(500)
            9 -> tempoDAO.groupByCount(1000)
        }

        // The three lists are read only after the load above, so the order matters; each
        // collection of this cold flow runs the load again.
        emit(SolveListData(tempoDAO.summaries, tempoDAO.labels, tempoDAO.chartPoints))
    }

    suspend fun loadStatistics(): Result<AveragesModel> =
        withContext(Dispatchers.IO) {
            try {
                return@withContext Result.ResultSuccess(AveragesModel(
                    tempoDAO.bestTimeText(),
                    tempoDAO.worstTimeText(),
                    tempoDAO.averageOfCountText(5, false),
                    tempoDAO.averageOfCountText(12, false),
                    tempoDAO.averageOfCountText(50, false),
                    tempoDAO.averageOfCountText(100, false),
                    tempoDAO.averageOfCountText(1000, false),
                    tempoDAO.countSolvesText()))
            } catch (e: Exception) {
                return@withContext Result.Failure(e)
            }
        }

    suspend fun loadAverages(): Result<AverageResult> =
        withContext(Dispatchers.IO) {
            try {
                // Uses the best averages, while loadCurrentAverages uses the current ones with the
                // same counts and flags.
                return@withContext Result.ResultSuccess(AverageResult(
                    tempoDAO.bestAverageValue(3, false),
                    tempoDAO.bestAverageValue(5, true),
                    tempoDAO.bestAverageValue(12, true)))
            } catch (e: Exception) {
                return@withContext Result.Failure(e)
            }
        }

    suspend fun loadCurrentAverages(): Result<AverageResult?> =
        withContext(Dispatchers.IO) {
            try {
                // A successful result always holds a non-null AverageResult, although the declared
                // type allows null.
                return@withContext Result.ResultSuccess(AverageResult(
                    tempoDAO.averageOfCountValue(3, false),
                    tempoDAO.averageOfCountValue(5, true),
                    tempoDAO.averageOfCountValue(12, true)))
            } catch (e: Exception) {
                return@withContext Result.Failure(e)
            }
        }

    /**
     * Emits a single count each time it is collected; later inserts produce no new value unless
     * the flow is collected again.
     */
    fun observeSolveCount() = flow<Int> {
        emit(tempoDAO.countAllSolves())
    }

    fun observeExportList() = flow<List<Solve>> {
        // The whole list is loaded and emitted at once, once per collection.
        emit(tempoDAO.loadAllSolves())
    }
}
