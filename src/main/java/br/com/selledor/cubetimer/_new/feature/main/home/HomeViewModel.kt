/*
 * Drives the home timer screen. Timer status, category, scramble, current solve, pending event and
 * cached best times live in private fields. Each public action launches a coroutine on
 * viewModelScope, changes those fields, and calls publishState to copy them into the LiveData,
 * then fetchStatistics to fill in the averages. stopTimer must run its steps in order: publish the
 * stopped status, save the solve, load the next scramble, build the record messages, then publish.
 * onNewScramble reloads the category, scramble, best single and best averages. Settings come from
 * preferences, and one flag comes from Firebase Remote Config.
 */
package br.com.selledor.cubetimer._new.feature.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.model.Scrambler
import app.model.Solve
import model.Category
import kotlinx.coroutines.launch
import timber.log.Timber
import model.AverageResult
import app.common.Result
import app.scramble.Settings
import app.store.CategoryRepository
import app.store.ScramblerRepository
import app.store.TempoRepository
import app.timer.Timestamp

class HomeViewModel(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val preferences: Settings,
    private val categoriaRepository: CategoryRepository,
    private val scramblerRepository: ScramblerRepository,
    private val tempoRepository: TempoRepository
) : ViewModel() {

    /**
     * A null status means no timer state; publishState copies it into the status field of the view
     * state.
     */
    private var timerState: HomeViewState.Status? = null
    private var currentCategory: Category? = null
    private var scrambleState: Scrambler? = null
    private var currentSolve: Solve? = null

    /**
     * A pending event that publishState shows again every time until clearMessage sets it back to
     * null.
     */
    private var message: HomeViewState.Event? = null

    /**
     * Cached records, where 0 means no value is known yet; loadStopMessages compares new results
     * against these and updates them.
     */
    private var bestSingle: Long = 0
    private var bestMeanOf3: Long = 0
    private var bestAverageOf5: Long = 0
    private var bestAverageOf12: Long = 0

    /**
     * The LiveData is created with a value, which is what lets currentState use !! safely on every
     * read.
     */
    private val mutableUiState = MutableLiveData(HomeViewState(null, null, null, 0, false, false, false, null, null))
    val uiState: LiveData<HomeViewState> get() = mutableUiState

    private val currentState: HomeViewState get() = mutableUiState.value!!

    /**
     * Clears both the field and the published state; if only the state were cleared, the next
     * publishState would bring the event back from the field.
     */
    fun clearMessage() {
        message = null
        mutableUiState.value = currentState.copy(event = null)
    }

    fun getTextScale(): Float = preferences.textScale

    fun isBeepEnabled():Boolean = preferences.beep

    fun isConfirmTimeEnabled(): Boolean = preferences.confirmarTempo

    fun canStartTimer(): Boolean = HomeViewStateKt.isIdleOrSaved(currentState)

    fun isHoldToStartEnabled(): Boolean = preferences.segurarParaIniciar

    fun isInspectionPenaltyEnabled(): Boolean = preferences.punicaoDeInspecao

    fun isInspectionTimeEnabled(): Boolean = preferences.tempoDeInspecao

    fun isCompetitionEnabled(): Boolean = firebaseRemoteConfig.getBoolean("competition_enabled")

    fun is3DecimalPlaces(): Boolean = preferences.get3CasasDecimais()

    /**
     * Does nothing when there is no current solve. publishState sets averages to null, and
     * fetchStatistics then fills them in again, so the two must stay in this order.
     */
    fun applyPlusTwo() {
        viewModelScope.launch {
            currentSolve?.let {
                it.changePenalty()
                tempoRepository.updateSolve(it)

                publishState()
                fetchStatistics()
            }
        }
    }

    /**
     * Works the same way as applyPlusTwo, but changes the DNF flag before saving and publishing.
     */
    fun applyDnf() {
        viewModelScope.launch {
            currentSolve?.let {
                it.changeDnf()
                tempoRepository.updateSolve(it)

                publishState()
                fetchStatistics()
            }
        }
    }

    /**
     * Only sets inspecting to true and keeps the current timerState; it does not call
     * publishState, so the other fields stay as they were.
     */
    fun startInspection() {
        viewModelScope.launch {
            mutableUiState.value = currentState.copy(status = timerState, inspecting = true)
        }
    }

    fun startTimer() {
        viewModelScope.launch {
            timerState = HomeViewState.Status.TIME_STARTED
            mutableUiState.value = currentState.copy(status = timerState, inspecting = false)
        }
    }

    /**
     * Receives the final time and flags from the screen, then saves the solve, rotates the
     * scramble and builds the messages shown after a solve.
     */
    fun stopTimer(
        time: Long,
        penalty: Boolean,
        dnf: Boolean
    ) {
        viewModelScope.launch {

            timerState = HomeViewState.Status.TIME_STOPPED
            // The stopped status is published before the suspending save, so the screen shows it
            // while the insert is running.
            mutableUiState.value = currentState.copy(status = timerState, inspecting = false)

            // When the save fails, currentSolve and timerState both become null, so
            // loadStopMessages below returns early and leaves message unchanged.
            saveSolve(
                time = time,
                penalty = penalty,
                dnf = dnf,
                onSaved = { solve ->
                    currentSolve = solve
                    timerState = HomeViewState.Status.TIME_SAVED
                },
                onCancel = {
                    currentSolve = null
                    timerState = null
                }
            )

            // Must run after saveSolve, because saveSolve stores scrambleState.text in the solve
            // and this step replaces scrambleState with the next scramble.
            loadScramble {
                scrambleState = it
            }

            // Reads currentSolve, so it depends on saveSolve having run; any saved solve produces
            // an AttentionDialog, even one with an empty list.
            loadStopMessages {
                message = HomeViewState.Event.AttentionDialog(it)
            }

            publishState()
            fetchStatistics()
        }
    }

    /**
     * time becomes 0 and dnf and penalty become false when there is no current solve; averages is
     * always reset to null here.
     */
    private fun publishState() {
        mutableUiState.value = currentState.copy(
            status = timerState,
            category = currentCategory?.name,
            scrambler = scrambleState?.text,
            time = currentSolve?.time?.toLong() ?: 0,
            dnf = currentSolve?.isDnf ?: false,
            penalty = currentSolve?.isPenalty ?: false,
            averages = null,
            event = message
        )
    }

    /**
     * Does nothing without a current solve; after deleting, the status and solve are cleared, so
     * the screen returns to an idle state.
     */
    fun deleteSolve() {
        viewModelScope.launch {
            currentSolve?.let {
                tempoRepository.deleteSolve(it)

                timerState = null
                currentSolve = null

                publishState()
                fetchStatistics()
            }
        }
    }

    /**
     * A non-null scrambleText replaces the current scramble; with null, the existing scramble is
     * kept or a new one is fetched.
     */
    fun onNewScramble(
        scrambleText: String?,
    ) {
        viewModelScope.launch {

            // The callback runs only when the category is first loaded or has changed. It clears
            // scrambleState, so loadScrambleState then fetches a scramble for the new category.
            loadCategory {
                currentCategory = it
                scrambleState = null
                currentSolve = null
                timerState = null
            }

            loadScrambleState(scrambleText) {
                scrambleState = it
            }

            // Overwrites the cached best single with the stored value; if the load fails, the
            // previous value stays.
            loadBestSingle {
                bestSingle = it
            }

            loadBestAverages { average ->
                bestMeanOf3 = average.bestMeanOf3
                bestAverageOf5 = average.bestAverageOf5
                bestAverageOf12 = average.bestAverageOf12
            }

            publishState()
            fetchStatistics()
        }
    }

    /**
     * Returns early when the cached category already has the id stored in preferences; a failure
     * is only logged and currentCategory stays as it was.
     */
    private suspend fun loadCategory(onLoaded: (Category) -> Unit) {
        // The selected category is already loaded
        if (currentCategory != null && currentCategory?.id == preferences.categoryId) {
            return
        }

        when (val result = categoriaRepository.getCategory(preferences.categoryId)) {
            is Result.ResultSuccess -> {
                onLoaded(result.value)
            }
            is Result.Failure -> {
                Timber.e(result.error)
            }
        }
    }

    /**
     * Checks run in order. Explicit text wins even when scramble display is off. Display off gives
     * null. An existing scramble is kept. A missing scramblerName, including a null category,
     * leaves the scramble unchanged. Otherwise a scramble is looked up.
     */
    private suspend fun loadScrambleState(
        scrambleText: String?,
        onLoaded: (Scrambler?) -> Unit
    ) {

        if (scrambleText != null) {
            return onLoaded(Scrambler(scrambleText))
        }

        val showScramble = preferences.mostrar_embaralhamento
        if (!showScramble) {
            return onLoaded(null)
        }

        if (scrambleState != null) {
            return
        }

        if (currentCategory?.scramblerName.isNullOrBlank()) {
            return
        }

        when (
            val result = scramblerRepository.findScrambler(
                table = currentCategory?.scramblerName
            )
        ) {
            is Result.ResultSuccess ->
                onLoaded(result.value)
            is Result.Failure -> Timber.e(result.error)
        }
    }

    /**
     * Builds the list for the dialog shown after a solve. It does not call onLoaded at all when
     * there is no current solve.
     */
    private suspend fun loadStopMessages(
        onLoaded: (List<HomeViewState.Average>) -> Unit
    ) {

        Timber.tag("Debug").d("HomeViewModel > getStopMessages: ${currentSolve?.time}")

        currentSolve ?: return

        val lista = mutableListOf<HomeViewState.Average>()

        if (isInspectionPenaltyEnabled()) {
            // Penalty is checked first, so a solve flagged both +2 and DNF produces only the
            // Penalty entry.
            when {
                currentSolve?.isPenalty == true ->
                    lista.add(HomeViewState.Average.Penalty.INSTANCE)

                currentSolve?.isDnf == true ->
                    lista.add(HomeViewState.Average.Dnf.INSTANCE)
            }
        }

        Timber.tag("Debug").d("HomeViewModel > getStopMessages: ${lista}")

        if (currentSolve != null && isImprovement(
                currentSolve!!.time.toLong(),
                currentSolve!!.isPenalty,
                currentSolve!!.isDnf
            )
        ) {
            // The penalty field of the solve is added. For example, 12000 with a penalty of 2000
            // makes bestSingle 14000.
            bestSingle = currentSolve!!.time.toLong() + currentSolve!!.penalty
            lista.add(HomeViewState.Average.BestTime(bestSingle))
        }

        Timber.tag("Debug").d("HomeViewModel > getStopMessages: ${lista}")

        // A message is added when a stored average is lower than the cached one. For example,
        // cached 15000 and stored 14000 adds 14000. The zero checks run after the comparisons, so
        // a first seed from 0 adds no message. On failure, nothing is added.
        when (val averages = tempoRepository.loadAverages()) {
            is Result.ResultSuccess -> {
                if (bestMeanOf3 > averages.value.bestMeanOf3) {
                    bestMeanOf3 = averages.value.bestMeanOf3
                    lista.add(HomeViewState.Average.BestAverageOf3(bestMeanOf3))
                }

                if (bestAverageOf5 > averages.value.bestAverageOf5) {
                    bestAverageOf5 = averages.value.bestAverageOf5
                    lista.add(HomeViewState.Average.BestAverageTruncatedOf5(bestAverageOf5))
                }

                if (bestAverageOf12 > averages.value.bestAverageOf12) {
                    bestAverageOf12 = averages.value.bestAverageOf12
                    lista.add(HomeViewState.Average.BestAverageTruncatedOf12(bestAverageOf12))
                }

                if (bestMeanOf3 == 0L) {
                    bestMeanOf3 = averages.value.bestMeanOf3
                }

                if (bestAverageOf5 == 0L) {
                    bestAverageOf5 = averages.value.bestAverageOf5
                }

                if (bestAverageOf12 == 0L) {
                    bestAverageOf12 = averages.value.bestAverageOf12
                }
            }
            is Result.Failure -> {

            }
        }

        Timber.tag("Debug").d("HomeViewModel > getStopMessages: ${lista}")


        onLoaded(lista)
    }

    private fun isImprovement(time: Long, penalty: Boolean, dnf: Boolean): Boolean {
        // A +2 penalty adds 2000 before comparing. For example, 12000 with a penalty counts as
        // 14000 and beats bestSingle only if bestSingle is above 14000. When bestSingle is 0, any solve
        // counts, even a DNF.
        val timePenalty = if (penalty) 2000 else 0
        val timePlusPenalty = time + timePenalty
        return (bestSingle > timePlusPenalty && !dnf) || bestSingle == 0L
    }

    /**
     * Counts one more use of the current scramble, saves that count, and then hands the next
     * scramble to onLoaded. With display off, it clears scrambleState and returns.
     */
    private suspend fun loadScramble(
        onLoaded: (Scrambler) -> Unit,
    ) {
        val showScrambler = preferences.mostrar_embaralhamento

        if (!showScrambler) {
            scrambleState = null
            return
        }

        if (currentCategory?.scramblerName.isNullOrBlank()) {
            return
        }

        if (scrambleState == null) {
            return
        }

        scrambleState?.let {
            // A null frequency counts as 0, so the first use gives 1 and a value of 3 becomes 4.
            scrambleState?.frequency = (scrambleState?.frequency ?: 0) + 1
            // The updated count is saved before the next scramble is looked up from the same
            // scramblerName table.
            scramblerRepository.updateScrambler(scrambleState!!, currentCategory?.scramblerName)

            when (
                val result = scramblerRepository.findScrambler(
                    table = currentCategory?.scramblerName
                )
            ) {
                is Result.ResultSuccess -> onLoaded(result.value)
                is Result.Failure -> {
                    Timber.e(result.error)
                }
            }
        }
    }

    private suspend fun loadBestSingle(onLoaded: (Long) -> Unit) {
        when (val count = tempoRepository.getBestTime()) {
            is Result.ResultSuccess -> onLoaded(count.value)
            is Result.Failure -> Timber.e(count.error)
        }
    }

    private suspend fun loadBestAverages(onLoaded: (AverageResult) -> Unit) {
        when (val list = tempoRepository.loadAverages()) {
            is Result.ResultSuccess -> onLoaded(list.value)
            is Result.Failure -> Timber.e(list.error)
        }
    }

    /**
     * Only changes the averages field; if this fails, averages stays null from publishState.
     */
    private suspend fun fetchStatistics() {

        when (val result = tempoRepository.loadStatistics()) {
            is Result.ResultSuccess ->
                mutableUiState.value = currentState.copy(averages = result.value)

            is Result.Failure ->
                Timber.e(result.error)
        }

    }

    private suspend fun saveSolve(
        time: Long,
        penalty: Boolean,
        dnf: Boolean,
        onSaved: (Solve) -> Unit,
        onCancel: () -> Unit
    ) {

        // Uses the same 2000 that isImprovement adds for a +2.
        val penaltyValue = if (penalty) 2000 else 0

        // The time is narrowed to Int, a missing scramble is stored as an empty string, and DNF is
        // stored as 1 or 0.
        val solve = Solve(
            time.toInt(),
            scrambleState?.text ?: "",
            preferences.sessionId,
            penaltyValue,
            if (dnf) 1 else 0,
            Timestamp().formatDate()
        )

        val saveResult = tempoRepository.insertSolve(
            solve,
            currentCategory?.id
        )

        when (saveResult) {
            is Result.ResultSuccess -> {
                // The id returned by the insert is attached to the solve, so later updates and
                // deletes refer to this saved row.
                solve.id = saveResult.value.toInt()
                onSaved(solve)
            }
            is Result.Failure -> {
                Timber.e(saveResult.error)
                onCancel()
            }
        }
    }
}
