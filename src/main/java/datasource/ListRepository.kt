/*
 * Fetches competitions from the API on the IO dispatcher, maps each response to a CompetitionModel
 * and wraps the list in a Result. Any Exception, including one thrown while mapping, becomes a
 * Failure instead of propagating.
 */
package datasource

import app.common.Result
import br.com.selledor.cubetimer.core.data.network.api.CompetitionApi
import br.com.selledor.cubetimer.core.data.network.response.toCompetition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CompetitionModel

class ListRepository(private val competitionApi: CompetitionApi) {

    suspend fun getCompetitions(): Result<List<CompetitionModel>> = withContext(Dispatchers.IO) {
        try {
            return@withContext Result.ResultSuccess(competitionApi.getCompetitions().map { it.toCompetition() })
        } catch (e: Exception) {
            return@withContext Result.Failure(e)
        }
    }
}
