/*
 * Holds one competition's network fields as non-null strings, with the date kept as unparsed text.
 */
package br.com.selledor.cubetimer.core.data.network.response

data class CompetitionResponse(
    val date: String,
    val name: String,
    val country: String,
    val city: String,
    val place: String
)
