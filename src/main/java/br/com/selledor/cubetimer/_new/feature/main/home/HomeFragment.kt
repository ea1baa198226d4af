/*
 * Runs a speedcubing timer screen: touches on the divider move it from idle, through an optional
 * hold and a 15-second inspection countdown, into a running solve and back. Boolean fields track
 * the phase, and the touch listener picks its branch from them. Inspection overrun sets penalty
 * flags, which stopSolve hands to the view model and then resets. View model state is drawn
 * through binding extension functions, and attention events open a records dialog. onViewCreated
 * wires the listeners, timers and observer, and onResume must then create the long-press handler
 * that hold-to-start relies on.
 */
package br.com.selledor.cubetimer._new.feature.main.home

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.media.AudioManager
import android.media.ToneGenerator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.viewmodel.MainViewModel
import binding.HomeBinding
import binding.StatsBinding
import br.com.selledor.cubetimer._new.feature.category.list.CategoryActivity
import br.com.selledor.cubetimer._new.feature.competition.CompetitionActivity
import br.com.selledor.cubetimer._old.PreferenciasActivity
import br.com.selledor.cubetimer.R
import render.bindCurrentCategory
import render.bindCurrentSolveGraphic
import render.bindCurrentSolveTimestamp
import render.bindDnfState
import render.bindPlusTwoState
import render.bindScramble
import render.bindStatistics
import render.bindTouchHint
import util.formatTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class HomeFragment : Fragment() {

    lateinit var binding: HomeBinding
    /**
     * True only between startSolve and stopSolve; while it is set, any ACTION_DOWN on the divider
     * ends the solve.
     */
    private var isSolving = false
    /**
     * Gate for starting on release: ACTION_UP starts inspection or a solve only when this is true.
     * holdRunnable sets it after 500 ms, or ACTION_DOWN sets it at once when no hold is required.
     */
    private var isHolding = false
    private var isInspecting = false
    /**
     * Set true only by ACTION_DOWN during inspection, so that onTick leaves the divider colour
     * alone while a finger is on it.
     */
    private var isTouchDown = false
    /**
     * Both countdowns are created in setupTimers and stay null before it runs, so the ?. calls do
     * nothing until then.
     */
    private var inspectionTimer: CountDownTimer? = null
    private var overtimeTimer: CountDownTimer? = null
    /**
     * Penalty flags are written by the two countdowns and passed to viewModel.stopTimer; at most
     * one of them is true at a time.
     */
    private var plusTwoPenalty = false
    private var inspectionDnf = false
    /**
     * Null when hold-to-start is off, so every postDelayed and removeCallbacks through it is
     * skipped.
     */
    private var longPressHandler: Handler? = null

    private val viewModel by viewModel<HomeViewModel>()
    private val mainViewModel by activityViewModel<MainViewModel>()
    /**
     * Posted 500 ms after ACTION_DOWN when a hold is required. The colour becomes ready when
     * release will start the solve, either because inspection is off or because it is already
     * running. Otherwise it becomes idle, since release will only begin inspection.
     */
    private val holdRunnable =
        Runnable {
            isHolding = true

            setBackgroundColor(if (!viewModel.isInspectionTimeEnabled() || isInspecting) R.color.ready else R.color.idle)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The flag is set before the countdown starts, so touches from then on take the inspecting
     * branch of the listener.
     */
    private fun startInspection() {
        isInspecting = true
        inspectionTimer?.start()
        viewModel.startInspection()
    }

    private fun startSolve() {
        // Guards against a double start and against starting while the view model reports the
        // timer cannot start.
        if (isSolving || !viewModel.canStartTimer()) return
        isSolving = true
        // The view's own timer starts first, and its elapsed time is the value later reported in
        // stopSolve.
        binding.timerView.startTimer()
        viewModel.startTimer()
    }

    private fun stopSolve() {
        // Does nothing when no solve is running, which lets onPause call it unconditionally.
        if (!isSolving) return
        isSolving = false
        binding.timerView.stopTimer()
        // Read after stopTimer, so the value covers the whole solve.
        val elapsedTime = binding.timerView.getElapsedTime()
        viewModel.stopTimer(elapsedTime, plusTwoPenalty, inspectionDnf)
        mainViewModel.countInterstitial()

        trackSolveTime(elapsedTime)

        // Cleared so the next solve starts without a penalty from this one.
        plusTwoPenalty = false
        inspectionDnf = false
    }

    private fun playBeep() {
        if (!viewModel.isBeepEnabled()) return
        // The tone plays off the main thread. The generator is released after the same 200 ms the
        // tone lasts, and any failure is only logged.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val toneGenerator = ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME)
                toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200)
                delay(200)
                toneGenerator.release()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun stopTimers() {
        // Clearing the flag sends the next touch to the idle or solving branch of the listener.
        isInspecting = false
        inspectionTimer?.cancel()
        overtimeTimer?.cancel()
    }

    /**
     * Returns the saved selection and clears it.
     */
    private fun takeSelectedScramble(): String? {
        val saved = mainViewModel.getSelectedScramble()
        mainViewModel.setSelectedScramble(null)
        return saved
    }

    private fun trackSolveTime(elapsedTime: Long) {
        // Example: an elapsedTime of 25_430 passes the 10_000 and 20_000 checks and lands in
        // "20s-30s"; 60_000 or more falls through to "60s>".
        val bucket =
            when {
                elapsedTime < 10_000L -> "<10s"
                elapsedTime < 20_000L -> "10s-20s"
                elapsedTime < 30_000L -> "20s-30s"
                elapsedTime < 40_000L -> "30s-40s"
                elapsedTime < 50_000L -> "40s-50s"
                elapsedTime < 60_000L -> "50s-60s"
                else -> "60s>"
            }
        Firebase.analytics.logEvent(
            "event_stop_timer",
            bundleOf("solve_time" to bucket),
        )
    }

    private fun setBackgroundColor(
        color: Int,
    ) {
        // When the fragment is detached, context is null and the colour is left unchanged.
        context?.getColor(color)?.let { binding.divider.setBackgroundColor(it) }
    }

    private fun bindListeners() {
        // Returning true marks the menu item as handled; unknown items return false and are passed
        // on.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menuSettings -> {
                    startActivity(Intent(requireContext(), PreferenciasActivity::class.java))
                    true
                }

                R.id.menuCompetition -> {
                    startActivity(CompetitionActivity.createIntent(requireContext()))
                    true
                }

                R.id.menuStatistics -> {
                    findNavController().navigate(R.id.actionStatistics)
                    true
                }

                R.id.menuHistory -> {
                    findNavController().navigate(R.id.actionHistory)
                    true
                }

                else -> {
                    false
                }
            }
        }

        binding.actionButton.setOnClickListener {
            startActivity(CategoryActivity.createIntent(requireContext()))
        }

        // chipThree toggles +2, chipTwo toggles DNF, and chipOne only opens a confirmation before
        // deleting.
        binding.chipThree.setOnClickListener {
            viewModel.applyPlusTwo()
        }

        binding.chipTwo.setOnClickListener {
            viewModel.applyDnf()
        }

        binding.chipOne.setOnClickListener {
            showResetDialog()
        }
    }

    private fun observeState() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            Timber.tag("Debug").d("observe: $state")
            binding.bindScramble(state)
            binding.bindCurrentCategory(state)
            binding.bindCurrentSolveTimestamp(state)
            binding.bindDnfState(state)
            binding.bindPlusTwoState(state)
            binding.bindStatistics(state)
            bindCurrentSolveGraphic(state)
            binding.bindTouchHint(state)
            when (val event = state.event) {
                is HomeViewState.Event.AttentionDialog -> {
                    // The dialog is shown and the event is then cleared through the view model
                    // within the same update.
                    showRecordsDialog(event.messages)
                    viewModel.clearMessage()
                }

                else -> Unit
            }
        }
    }

    private fun setupTimers() {
        inspectionTimer =
            object : CountDownTimer(15_100L, 1_000L) {
                override fun onFinish() {
                    // With the penalty setting off, the display keeps its last tick and inspection
                    // continues until the user releases.
                    if (!viewModel.isInspectionPenaltyEnabled()) return
                    // plusTwoPenalty stays true during the 2 s after inspection runs out, and
                    // inspectionDnf becomes true once that window passes. Both are handed to
                    // stopTimer and reset in stopSolve.
                    overtimeTimer?.start()
                    plusTwoPenalty = true
                    inspectionDnf = false
                    binding.timerView.setText(R.string.inspectionOvertime)
                    setBackgroundColor(R.color.idle)
                }

                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    binding.timerView.setText(seconds.toString())

                    // Without a finger down, the divider flashes warning and beeps once at 7 and
                    // at 3 seconds and stays idle otherwise. With a finger down, only the beeps
                    // happen, because the touch has already set the colour.
                    if (!isTouchDown) {
                        when {
                            seconds > 7 -> setBackgroundColor(R.color.idle)

                            seconds == 7L -> {
                                setBackgroundColor(R.color.warning)
                                playBeep()
                            }

                            seconds > 3 -> setBackgroundColor(R.color.idle)

                            seconds == 3L -> {
                                setBackgroundColor(R.color.warning)
                                playBeep()
                            }

                            else -> setBackgroundColor(R.color.idle)
                        }
                    } else if (seconds == 7L || seconds == 3L) {
                        playBeep()
                    }
                }
            }

        overtimeTimer =
            object : CountDownTimer(2_000L, 500L) {
                override fun onFinish() {
                    plusTwoPenalty = false
                    inspectionDnf = true
                }

                override fun onTick(millisUntilFinished: Long) = Unit
            }

        // Timer
        binding.divider.setOnTouchListener { _, event ->
            if (isInspecting) {
                // ACTION_DOWN returns true so that the later ACTION_UP of the same gesture is
                // delivered to this listener.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isTouchDown = true
                        if (viewModel.isHoldToStartEnabled()) {
                            isHolding = false
                            longPressHandler?.postDelayed(holdRunnable, 500L)
                        } else {
                            setBackgroundColor(R.color.ready)
                        }
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_UP -> {
                        isTouchDown = false
                        // A release before holdRunnable fired cancels the pending runnable and
                        // keeps inspecting; any other release ends inspection and starts the
                        // solve.
                        if (viewModel.isHoldToStartEnabled() && !isHolding) {
                            longPressHandler?.removeCallbacks(holdRunnable)
                        } else {
                            stopTimers()
                            startSolve()
                        }
                    }
                }
            } else if (!isSolving) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A delayed hold is needed only when hold-to-start is on and inspection is
                        // off; otherwise release may act at once, and with inspection on the
                        // colour stays idle because release only begins the countdown.
                        if (viewModel.isHoldToStartEnabled() && !viewModel.isInspectionTimeEnabled()) {
                            isHolding = false
                            longPressHandler?.postDelayed(holdRunnable, 500L)
                        } else {
                            isHolding = true
                            if (!viewModel.isInspectionTimeEnabled()) {
                                setBackgroundColor(R.color.ready)
                            } else if (viewModel.isInspectionTimeEnabled()) {
                                setBackgroundColor(R.color.idle)
                            }
                        }
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_UP -> {
                        isTouchDown = false
                        // A release before the hold completed only drops the pending runnable;
                        // otherwise it starts inspection when that setting is on, or the solve
                        // directly.
                        if (!isHolding) {
                            if (viewModel.isHoldToStartEnabled()) {
                                longPressHandler?.removeCallbacks(holdRunnable)
                            }
                        } else if (viewModel.isInspectionTimeEnabled()) {
                            startInspection()
                        } else {
                            startSolve()
                        }
                    }
                }
            } else {
                // During a solve any touch-down stops the timer; isHolding is reset so the next
                // gesture has to build up its hold again.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    isHolding = false
                    stopSolve()
                }
            }
            return@setOnTouchListener false
        }
    }

    private fun reloadSettings() {
        // Re-read settings and consume the saved selection on resume.
        longPressHandler = if (viewModel.isHoldToStartEnabled()) Handler(requireNotNull(Looper.myLooper())) else null

        binding.toolbar.menu.findItem(R.id.menuCompetition).apply {
            isVisible = viewModel.isCompetitionEnabled()
        }

        binding.title.setTextSize(viewModel.getTextScale())
        // Passes null when no scramble was selected, and clears the selection so it is applied
        // only once.
        viewModel.onNewScramble(takeSelectedScramble())
    }

    override fun onResume() {
        super.onResume()
        reloadSettings()
    }

    override fun onPause() {
        super.onPause()
        // A solve still running when the screen pauses is stopped and recorded through the normal
        // stopSolve path, including analytics.
        stopSolve()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels both countdowns so their callbacks stop writing to the binding of a view that is
        // gone.
        stopTimers()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("Debug").d("onViewCreated() -> $savedInstanceState")
        // Runs before any touch is handled; setupTimers also installs the divider's touch
        // listener.
        bindListeners()
        setupTimers()
        observeState()
    }

    private fun showRecordsDialog(messages: List<HomeViewState.Average>) {
        // An empty list shows no dialog at all.
        if (messages.isEmpty()) return
        val dialog = StatsBinding.inflate(LayoutInflater.from(context))
        // Each message reveals its own label, divider and, for time records, a formatted value, so
        // several records can appear in one dialog. Dnf and Penalty reveal a label and divider but
        // set no value.
        messages.forEach { message ->
            when (message) {
                is HomeViewState.Average.Dnf -> {
                    dialog.text5.visibility = View.VISIBLE
                    dialog.divider5.visibility = View.VISIBLE
                }

                is HomeViewState.Average.Penalty -> {
                    dialog.text6.visibility = View.VISIBLE
                    dialog.divider6.visibility = View.VISIBLE
                }

                is HomeViewState.Average.BestTime -> {
                    val ts = message.time.formatTime(viewModel.is3DecimalPlaces())
                    dialog.text4.visibility = View.VISIBLE
                    dialog.text10.visibility = View.VISIBLE
                    dialog.text10.text = ts
                    dialog.divider4.visibility = View.VISIBLE
                }

                is HomeViewState.Average.BestAverageOf3 -> {
                    val ts = message.average.formatTime(viewModel.is3DecimalPlaces())
                    dialog.text1.visibility = View.VISIBLE
                    dialog.text7.visibility = View.VISIBLE
                    dialog.text7.text = ts
                    dialog.divider1.visibility = View.VISIBLE
                }

                is HomeViewState.Average.BestAverageTruncatedOf5 -> {
                    val ts = message.average.formatTime(viewModel.is3DecimalPlaces())
                    dialog.text3.visibility = View.VISIBLE
                    dialog.text9.visibility = View.VISIBLE
                    dialog.text9.text = ts
                    dialog.divider3.visibility = View.VISIBLE
                }

                is HomeViewState.Average.BestAverageTruncatedOf12 -> {
                    val ts = message.average.formatTime(viewModel.is3DecimalPlaces())
                    dialog.text2.visibility = View.VISIBLE
                    dialog.text8.visibility = View.VISIBLE
                    dialog.text8.text = ts
                    dialog.divider2.visibility = View.VISIBLE
                }
            }
        }

        MaterialAlertDialogBuilder(requireContext())
            .setView(dialog.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }

    private fun showResetDialog() {
        // The delete runs only from the positive button; dismissing the dialog leaves the solve
        // unchanged.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.deleteSolveTitle)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.deleteSolve()
            }
            .show()
    }
}
