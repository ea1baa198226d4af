/*
 * Backs adding a category. On creation it collects the official categories into the StateFlow
 * state, selectType remembers the type of the chosen entry, and addCategory saves the new name
 * with that type.
 */
package br.com.selledor.cubetimer._new.feature.category.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import app.store.CategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CategoryAddViewModel(private val repository: CategoryRepository) : ViewModel() {

    private val _state = MutableStateFlow(CategoryAddViewState(emptyList<Any>()))
    val state: StateFlow<CategoryAddViewState> get() = _state

    /**
     * Stays empty until selectType is called, so addCategory sends an empty type before any
     * selection.
     */
    private var selectedType: String = ""

    init { loadCategories() }

    private fun loadCategories() {
        viewModelScope.launch {
            repository.observeOfficials()
                    .flowOn(Dispatchers.IO)
                    .catch { Timber.e(it) }
                    .collect { _state.value = _state.value.withScramblers(it) }
        }
    }

    fun addCategory(name: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // onSuccess runs once per emission; errors are only logged, so onSuccess is skipped
            // when saving fails.
            repository.addCategory(name, selectedType)
                .flowOn(Dispatchers.IO)
                .catch { Timber.e(it) }
                .collect { onSuccess.invoke() }
        }
    }

    fun selectType(index: Int) {
        // The index must fall within the loaded scramblers list, which is empty until the first
        // emission from observeOfficials arrives.
        selectedType = state.value.scramblers[index].type
    }

}
