/*
 * Converts network competition responses into the model type imported as Competition.
 */
@file:JvmName("CompetitionResponseKt")

package br.com.selledor.cubetimer.core.data.network.response

import model.CompetitionModel as Competition

/**
 * Arguments are passed by position, so the model's parameters must follow this order.
 */
fun CompetitionResponse.toCompetition() = Competition(
    date,
    name,
    country,
    city,
    place
)
