package br.com.selledor.cubetimer.core.data.network.api

import br.com.selledor.cubetimer.core.data.network.response.CompetitionResponse
import retrofit2.http.GET

/** The competitions server: the list of upcoming competitions. */
interface CompetitionApi {
    @GET("competitions")
    suspend fun getCompetitions(): List<CompetitionResponse>
}
