/*
 * Imports solves from semicolon-separated backup lines and reports progress through a LiveData
 * state. importLines resets the shared list and counters, then one coroutine parses every line on
 * the Default dispatcher into solves. Only after parsing finishes does it save those solves on the
 * IO dispatcher. Both phases update the same four counters, and setLoading copies them into the
 * state at the start, after each saved solve and at the end.
 */
package br.com.selledor.cubetimer._new.feature.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import model.Category
import app.model.Solve
import app.state.BackupImportState
import app.store.CategoryRepository
import app.store.TempoRepository
import app.timer.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupImportViewModel(private val categoriaRepository: CategoryRepository, private val tempoRepository: TempoRepository) : ViewModel() {
    private val _state = MutableLiveData(BackupImportState())
    val state: LiveData<BackupImportState> get() = _state

    private val solves = arrayListOf<Solve>()

    /**
     * total counts every non-empty line, including lines that later fail to parse; failed counts
     * failures from both parsing and saving.
     */
    private var total = 0
    private var duplicates = 0
    private var imported = 0
    private var failed = 0

    fun importLines(lines: List<String>) {
        solves.clear()
        total = 0
        duplicates = 0
        imported = 0
        failed = 0
        startImport(lines)
    }

    private fun startImport(lines: List<String>) {
        viewModelScope.launch {
            setLoading(true)
            async(Dispatchers.Default) { parseLines(lines) }.await()
            saveEntries()
            setLoading(false)
        }
    }

    private fun setLoading(loading: Boolean) {
        // Copies the counters into the current state; postValue is used because this runs on the
        // Default and IO threads as well as the main one.
        _state.postValue(_state.value?.copy(loading = loading, total = total, duplicates = duplicates, imported = imported, failed = failed))
    }

    private suspend fun saveEntries() = withContext(Dispatchers.IO) {
        solves.forEach { solve ->
            async {
                try {
                    if (tempoRepository.solveExists(solve)) {
                        duplicates++
                    } else {
                        tempoRepository.addSolve(solve)
                        imported++
                    }
                } catch (e: Exception) {
                    failed++
                    Timber.e(BackupImportException(message = "${e.message} $solve", cause = e.cause))
                }
                // Posts progress after every solve, whether it was imported, a duplicate or a
                // failure.
                setLoading(true)
            }.await()
        }
    }

    private fun parseLines(lines: List<String>) {
        // Kept across lines, so consecutive lines with the same category name reuse one lookup.
        var category: Category? = null
        lines.forEach { line ->
            if (line.isEmpty()) return@forEach
            try {
                total++
                val args = line.replace("\"", "").split(";")
                val spfCategoryName = args[0]
                var spfTime: Int
                var spfPenalty = 0
                var spfFlag = 0
                if (category == null || category?.name != spfCategoryName) {
                    category = categoriaRepository.findCategoryByName(spfCategoryName)
                }
                // An unknown name is inserted with an empty table and then read back to get its
                // stored id.
                if (category == null) {
                    categoriaRepository.insertCategory(Category(name = spfCategoryName, table = ""))
                    category = categoriaRepository.findCategoryByName(spfCategoryName)
                }

                //Convert time to milliseconds
                args[1].let {
                    // A time without hours, e.g. "01:23.456" (9 chars), becomes "00:01:23.456" and
                    // splits into hours 00, minutes 01 and seconds 23.456; any other shape that
                    // lacks three fields makes indexing throw.
                    if (it.length == 9) "00:$it" else it
                }.split(":").also { spfTimeArray ->
                    var spfTimeMiliArray: List<String>
                    spfTimeArray[2].split(".").also { spfTimeMiliArray = it }

                    spfTime = Timestamp.parseTime(
                            spfTimeArray[0],
                            spfTimeArray[1],
                            spfTimeMiliArray[0],
                            spfTimeMiliArray[1]
                    )
                }


                val spfScramble = args[2]
                val spfDate = args[3]
                // A "yes" in field 4 gives a 2000 penalty, and a "yes" in field 5 sets dnf to 1.
                if (args[4] == "yes") spfPenalty = 2000
                if (args[5] == "yes") spfFlag = 1

                val spfSession = args[6].toLongOrNull() ?: 0L

                solves.add(Solve().apply {
                    if (category != null) categoryId = category!!.id else throw Exception("Not found categoria")
                    time = spfTime
                    scramble = spfScramble
                    penalty = spfPenalty
                    dnf = spfFlag
                    date = spfDate
                    session = spfSession
                })

            } catch (e: Exception) {
                // Any exception, such as a line with too few fields, marks the line failed and
                // logs it with the raw text; parsing then goes on to the next line.
                failed++
                Timber.e(BackupImportException(message = "${e.message} $line", cause = e.cause))
            }
        }
    }

    class BackupImportException(override val message: String?, override val cause: Throwable?) : Exception(message, cause)

}
