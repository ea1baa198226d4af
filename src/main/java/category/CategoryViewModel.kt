/*
 * Exposes the stored categories as LiveData, collecting the repository's flow on the IO dispatcher
 * and logging any error with Timber. Deleting runs the repository's delete flow and, for each
 * value it emits, calls loadCategories to fetch the list again.
 */
package category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.CategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber
import model.Category

class CategoryViewModel(private val repository: CategoryRepository) : ViewModel() {

    private val _categories = MutableLiveData<List<Category?>>()
    val categories: LiveData<List<Category?>> get() = _categories

    /**
     * Each emission replaces the whole list; when the flow fails, the error is logged and the list
     * keeps its last value.
     */
    fun loadCategories() {
        viewModelScope.launch {
            repository.observeCategories()
                    .flowOn(Dispatchers.IO)
                    .catch { Timber.e(it) }
                    .collect { _categories.value = it }
        }
    }

    /**
     * Each call to loadCategories launches a new collection of observeCategories.
     */
    fun delete(category: Category) {
        viewModelScope.launch {
            repository.deleteCategory(category)
                    .flowOn(Dispatchers.IO)
                    .catch { Timber.e(it) }
                    .collect { loadCategories() }
        }
    }
}
