/*
 * Keeps a live count of stored solves for the export screen and, on request, loads the solves to
 * export together with the categories into fields read through getTimes and getCategories. The
 * onSuccess callback of exportBackup signals that those fields hold a fresh snapshot, so callers
 * should read them only after it fires.
 */
package br.com.selledor.cubetimer._new.feature.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.CategoryRepository
import app.store.TempoRepository
import model.Category
import app.model.Solve
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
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

    /**
     * Filled from the solve-count flow started in init, and holds no value until the first count
     * arrives.
     */
    private val mutableSolveCount = MutableLiveData<Int>()
    val solveCount: LiveData<Int> = mutableSolveCount

    /**
     * Both lists are replaced on each combined emission in exportBackup and stay empty until the
     * first one.
     */
    private var categories: List<Category?> = listOf()
    private var times: List<Solve> = listOf()

    init {
        observeSolveCount()
    }

    private fun observeSolveCount() {
        viewModelScope.launch {
            // Once catch handles an error, the flow completes, so solveCount stops updating.
            tempoRepository.observeSolveCount().flowOn(
                Dispatchers.IO
            ).catch { error ->
                Timber.e(
                    BackupExportException(
                        error.message.toString(),
                        error.cause
                    )
                )
            }.collect { count ->
                mutableSolveCount.value = count
            }
        }
    }

    fun getTimes(): List<Solve> = times

    fun getCategories(): List<Category?> = categories

    fun exportBackup(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // combine waits until both flows have emitted once, then reruns the block whenever
            // either emits. So onSuccess can fire more than once per call, and each call starts
            // another collector.
            combine(
                tempoRepository.observeExportList(),
                categoriaRepository.observeCategories()
            ) { times, categories ->
                this@BackupExportViewModel.categories = categories
                // These assignments run on the IO dispatcher, because flowOn also applies to the
                // combine block upstream of it.
                this@BackupExportViewModel.times = times
            }.flowOn(Dispatchers.IO).catch { error ->
                Timber.e(
                    BackupExportException(
                        error.message.toString(),
                        error.cause
                    )
                )
                // The wrapper above keeps only the message and cause, so the original error is
                // logged too, keeping its own stack trace.
                Timber.e(error)
            }.collect {
                // Runs in viewModelScope after both fields were set for this emission.
                onSuccess()
            }
        }
    }

}
