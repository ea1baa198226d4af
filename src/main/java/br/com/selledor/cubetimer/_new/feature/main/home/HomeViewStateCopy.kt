package br.com.selledor.cubetimer._new.feature.main.home

import model.AveragesModel

/** The data-class copy with named arguments that Kotlin callers use; each left out keeps its value. */
fun HomeViewState.copy(
    status: HomeViewState.Status? = this.status,
    category: String? = this.category,
    scrambler: String? = this.scrambler,
    time: Long = this.time,
    dnf: Boolean = this.dnf,
    penalty: Boolean = this.penalty,
    inspecting: Boolean = this.inspecting,
    averages: AveragesModel? = this.averages,
    event: HomeViewState.Event? = this.event,
) = copy(status, category, scrambler, time, dnf, penalty, inspecting, averages, event)
