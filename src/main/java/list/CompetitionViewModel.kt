/*
 * Loads the competition list when created and again on retry, keeps the whole list in memory, and
 * publishes a filtered view of it as UiState. The chosen country lives in the SavedStateHandle, so
 * it is restored with the saved state. The distinct countries of the loaded list are published as
 * CountryState for the picker. Loading publishes a loading state first, then either success with
 * the filtered list or an error.
 */
package list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import datasource.ListRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.CompetitionModel

/** The competitions, filtered by the country kept in the saved state (none: all countries). */
class CompetitionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ListRepository
) : ViewModel() {

    /**
     * The unfiltered list from the last successful load; every filter is applied to it.
     */
    private var allCompetitions: List<CompetitionModel> = emptyList()

    private val mutableUiState = MutableStateFlow(UiState(isLoading = true))
    val uiState: StateFlow<UiState> get() = mutableUiState

    private val mutableCountryState = MutableStateFlow(CountryState())
    val countryState: StateFlow<CountryState> get() = mutableCountryState

    init {
        loadCompetitions()
    }

    fun retry() {
        loadCompetitions()
    }

    /** position 0 is all countries, then the countries of countryState. */
    fun filterByCountry(position: Int) {
        // Position 0, or any position past the end, gives null from getOrNull, which clears the
        // filter. For example, with countries [BR, US], position 2 stores US.
        savedStateHandle[KEY_COUNTRY] = mutableCountryState.value.countries.getOrNull(position - 1)
        publishCompetitions()
    }

    private fun loadCompetitions() {
        mutableUiState.value = UiState(isLoading = true)
        viewModelScope.launch {
            when (val result = repository.getCompetitions()) {
                is Result.ResultSuccess -> {
                    allCompetitions = result.value
                    // Countries keep the order in which they first appear.
                    mutableCountryState.value = CountryState(allCompetitions.map { it.country }.distinct())
                    publishCompetitions()
                }
                is Result.Failure -> mutableUiState.value = UiState(isError = true)
            }
        }
    }

    private fun publishCompetitions() {
        val country = savedStateHandle.get<String>(KEY_COUNTRY)
        val competitions = if (country == null) allCompetitions else allCompetitions.filter { it.country == country }
        mutableUiState.value = UiState(isSuccess = true, competitions = competitions)
    }

    data class UiState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val competitions: List<CompetitionModel> = emptyList()
    )

    data class CountryState(val countries: List<String> = emptyList())

    private companion object {
        const val KEY_COUNTRY = "country"
    }
}
