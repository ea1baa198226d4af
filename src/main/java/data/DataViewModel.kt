/*
 * Reads and writes the chart range and the labels flag in Settings, and loads the points for the
 * stored range from TempoRepository into LiveData. setRange stores the position before reloading,
 * because load reads the range back from Settings rather than taking it as an argument.
 */
package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scramble.Settings
import app.store.TempoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.SolveListData

/** The statistics chart's data: the points of the chosen range and the value labels flag. */
class DataViewModel(
    private val tempoRepository: TempoRepository,
    private val settings: Settings
) : ViewModel() {

    private val chartData = MutableLiveData<SolveListData>()

    fun getChartData(): LiveData<SolveListData> = chartData

    /**
     * Empty until the first load has delivered data.
     */
    fun getLabels(): List<String> = chartData.value?.getLabels() ?: emptyList()

    fun isLabelsEnabled(): Boolean = settings.isChartLabels

    fun setLabelsEnabled(enabled: Boolean) {
        settings.isChartLabels = enabled
    }

    fun setRange(position: Int) {
        settings.setSelectedRange(position)
        load()
    }

    /**
     * Each call launches a new collection. The upstream work runs on IO, and the LiveData is set
     * from the main dispatcher of viewModelScope.
     */
    fun load() {
        viewModelScope.launch {
            tempoRepository.applyPeriodFilter(settings.getSelectedRange())
                .flowOn(Dispatchers.IO)
                .collect { chartData.value = it }
        }
    }
}
