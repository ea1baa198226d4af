package br.com.selledor.cubetimer._new.feature.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.CategoryRepository
import app.store.TempoRepository
import I4.Q_2
import O5.a_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class BackupExportViewModel(
    private val categoriaRepository: CategoryRepository,
    private val tempoRepository: TempoRepository
) : ViewModel() {

    class BackupExportException(
        override val message: String?,
        override val cause: Throwable?
    ) : Exception(message, cause)

    private val mutableStatus = MutableLiveData<Int>()
    val status: LiveData<Int> = mutableStatus

    /**
     * Both lists stay empty until exportBackup's combine first emits.
     */
    private var categories: List<Any?> = listOf()
    private var times: List<Any?> = listOf()

    init {
        observeTimes()
    }

    private fun observeTimes() {
        viewModelScope.launch {
            // Once catch handles an error, the flow completes, so status stops updating.
            tempoRepository.observeSolveCount().flowOn(
                Q_2.b()
            ).catch { error ->
                a_2.b(
                    BackupExportException(
                        error.message.toString(),
                        error.cause
                    )
                )
            }.collect { times ->
                mutableStatus.l(times)
            }
        }
    }

    fun getTimes(): List<Any?> = times

    fun getCategories(): List<Any?> = categories

    /**
     * combine waits until both flows have emitted once, then runs again whenever either emits, so
     * onSuccess can fire several times while collection lasts.
     */
    fun exportBackup(onSuccess: () -> Unit) {
        viewModelScope.launch {
            combine(
                tempoRepository.observeExportList(),
                categoriaRepository.observeOfficials()
            ) { times, categories ->
                this@BackupExportViewModel.categories = categories
                // Both fields are set before onSuccess runs, so the callback reads fresh lists
                // through getTimes and getCategories.
                this@BackupExportViewModel.times = times
            }.flowOn(Q_2.b()).catch { error ->
                a_2.b(
                    BackupExportException(
                        error.message.toString(),
                        error.cause
                    )
                )
                a_2.b(error)
            }.collect {
                onSuccess()
            }
        }
    }

}
