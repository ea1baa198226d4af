@file:JvmName("CompetitionResponseKt")

package br.com.selledor.cubetimer.core.data.network.response

import g3.Competition

/**
 * Copies each field one-to-one, with no validation, trimming or date parsing.
 */
fun CompetitionResponse.toCompetition() = Competition(
    date = date,
    name = name,
    country = country,
    city = city,
    place = place
)
