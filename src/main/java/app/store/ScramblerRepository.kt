/*
 * Fetches a random Scrambler row from a named table, or updates one, with each call run on
 * Dispatchers.IO and returned as a Result instead of thrown.
 */
package app.store

import app.common.Result
import app.database.RandomRowTable
import app.model.Scrambler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScramblerRepository(private val scramblerDAO: RandomRowTable){

    /**
     * The table argument may be null and is passed unchanged to getRandomRow.
     */
    suspend fun findScrambler(table: String?) : Result<Scrambler> = withContext(Dispatchers.IO)  {
        try {
            return@withContext Result.ResultSuccess(scramblerDAO.getRandomRow(table))
        }
        catch(e: Exception) {
            return@withContext Result.Failure(e)
        }
    }

    /**
     * Errors from updateRow come back as Result.Failure, not thrown.
     */
    suspend fun updateScrambler(scrambler: Scrambler, table: String?) : Result<Int> = withContext(Dispatchers.IO) {
        try {
            // Whatever updateRow returns is wrapped without checking, so a zero count still yields
            // ResultSuccess.
            return@withContext Result.ResultSuccess(scramblerDAO.updateRow(scrambler, table))
        } catch (e: Exception) {
            return@withContext Result.Failure(e)
        }
    }

}
