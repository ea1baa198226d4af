/*
 * Drives a touch-operated solve timer with three modes: idle, inspection (`solving`) and recording
 * (`timerRunning`). Touch events on `timerLayout` are routed by mode in `setupTimers`. From idle,
 * a release starts the inspection countdown or the recording. During inspection, a release cancels
 * both countdowns and starts recording. Any press while recording stops the timer and saves the
 * time, along with the `plusTwo`/`dnf` flags set by the countdowns, to `HomeViewModel` and
 * `SharedViewModel`. Preferences are re-read in `onStart`, and each `state` emission redraws the
 * screen through the binding extension functions.
 */
package br.com.selledor.cubetimer._new.feature.home

import android.annotation.SuppressLint
import android.content.Intent
import android.media.ToneGenerator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import br.com.selledor.cubetimer.R
import br.com.selledor.cubetimer._new.feature.category.list.CategoryActivity
import br.com.selledor.cubetimer._new.feature.competition.CompetitionActivity
import br.com.selledor.cubetimer._old.PreferenciasActivity
import databinding.FragmentHomeBinding
import home.HomeViewModel
import home.updateAverages
import home.updateCategory
import home.updateCubeColors
import home.updateScramble
import home.updateSelectRecord
import home.updateTimeCount
import home.updateTimes
import home.updateTimesText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.SharedViewModel
import util.Toaster
import timber.log.Timber
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class HomeFragment : Fragment() {

    /**
     * Assigned in `onCreateView`, so nothing may touch it before the view exists.
     */
    lateinit var binding: FragmentHomeBinding

    val viewModel: HomeViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by sharedViewModel()

    /**
     * True only between `startRecording` and `stopRecording`; the touch listener checks it second,
     * after `solving`.
     */
    private var timerRunning = false
    private var holdReady = false
    /**
     * True from `startSolving` until `cancelTimers`, marking the inspection phase.
     */
    private var solving = false
    /**
     * Set only by a press during inspection, and read by the countdown to skip colour changes
     * while a finger is down.
     */
    private var touchDown = false
    /**
     * Built in `onStart` only when hold-to-start is on; otherwise null, and every
     * `postDelayed`/`removeCallbacks` call is skipped by the safe call.
     */
    private var handler: Handler? = null

    private var inspectionTimer: CountDownTimer? = null
    private var penaltyTimer: CountDownTimer? = null

    /**
     * Penalty flags written by the two countdowns, passed along when the time is saved, then reset
     * in `stopRecording`.
     */
    private var plusTwo = false
    private var dnf = false

    // Runs once the screen has been held long enough to start
    private val holdRunnable = Runnable {
        // Before inspection starts it shows the inspecting colour; once `solving` is true, or with
        // inspection off, it shows the start colour.
        holdReady = true
        setBackgroundColor(
            if (viewModel.isInspectionEnabled() && !solving)
                R.color.cube_background_inspecting
            else
                R.color.cube_background_start
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("Debug").d("onViewCreated() -> $savedInstanceState")
        setupListeners()
        setupTimers()
        setupObservers()
    }

    private fun setupListeners() {
        // Returning false for unknown items leaves them for other handlers.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.item_competitions -> startActivity(CompetitionActivity.createIntent(requireContext()))
                R.id.item_chart -> findNavController().navigate(R.id.fragment_grafico)
                R.id.item_times -> findNavController().navigate(R.id.fragment_tempos)
                R.id.item_preferences -> startActivity(Intent(requireContext(), PreferenciasActivity::class.java))
                else -> return@setOnMenuItemClickListener false
            }
            true
        }

        binding.categoryButton.setOnClickListener {
            startActivity(CategoryActivity.createIntent(requireContext()))
        }

        binding.previousCategoryButton.setOnClickListener {
            viewModel.onPreviousCategoryClicked()
        }

        binding.nextCategoryButton.setOnClickListener {
            viewModel.onNextCategoryClicked()
        }

        binding.deleteButton.setOnClickListener {
            showDeleteDialog()
        }
    }

    private fun setupObservers() {
        Timber.tag("Debug").d("setupObservers")
        // Every emission redraws all parts of the screen, and observing `viewLifecycleOwner` stops
        // updates once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            Timber.tag("Debug").d("observe: $state")
            binding.updateTimesText(state)
            binding.updateCategory(state)
            binding.updateScramble(state)
            binding.updateTimes(state)
            binding.updateAverages(state)
            binding.updateTimeCount(state)
            updateCubeColors(state)
            binding.updateSelectRecord(state)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTimers() {
        // Inspection countdown: flashes and beeps at 7 and 3 seconds left
        inspectionTimer = object : CountDownTimer(15100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val sec = millisUntilFinished / 1000
                binding.timerView.text = sec.toString()
                // The first matching branch wins. Untouched at sec 10 gives the plain inspecting
                // colour, and at sec 5 the fifth branch. Touched at 7 or 3 beeps without
                // recolouring. Touched at any other second does nothing.
                when {
                    !touchDown && sec == 7L -> {
                        setBackgroundColor(R.color.cube_background_inspecting_light)
                        beep()
                    }
                    !touchDown && sec > 7L -> {
                        setBackgroundColor(R.color.cube_background_inspecting)
                    }
                    touchDown && (sec == 7L || sec == 3L) -> {
                        beep()
                    }
                    !touchDown && sec == 3L -> {
                        setBackgroundColor(R.color.cube_background_inspecting_light)
                        beep()
                    }
                    !touchDown && sec > 3L -> {
                        setBackgroundColor(R.color.cube_background_inspecting)
                    }
                    // Reached only for sec 2, 1 and 0 when untouched.
                    !touchDown -> {
                        setBackgroundColor(R.color.cube_background_inspecting)
                    }
                }
            }

            override fun onFinish() {
                // With penalties off nothing happens, so `solving` stays true and the next release
                // still starts recording without a penalty.
                if (viewModel.isPenaltyEnabled()) {
                    penaltyTimer?.start()
                    plusTwo = true
                    dnf = false
                    binding.timerView.setText(R.string.aguardando)
                    setBackgroundColor(R.color.cube_background_inspecting)
                }
            }
        }

        // Time over inspection: +2 first, DNF once this one finishes
        penaltyTimer = object : CountDownTimer(2000, 500) {
            // If recording has not begun within 2000 ms after inspection ends, +2 becomes DNF.
            // `cancelTimers` stops this countdown when recording starts, leaving `plusTwo` set.
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                plusTwo = false
                dnf = true
            }
        }

        binding.timerLayout.setOnTouchListener { _, event ->
            if (solving) {
                // Inspection branch: with hold-to-start, a release only starts recording if the
                // 500 ms hold set `holdReady`.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDown = true
                        if (viewModel.isHoldToStartEnabled()) {
                            holdReady = false
                            handler?.postDelayed(holdRunnable, 500)
                        } else {
                            setBackgroundColor(R.color.cube_background_start)
                        }
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        touchDown = false
                        // An early release cancels the pending runnable and stays in inspection.
                        // Otherwise the countdowns are cancelled, which also clears `solving`, and
                        // recording starts.
                        if (viewModel.isHoldToStartEnabled() && !holdReady) {
                            handler?.removeCallbacks(holdRunnable)
                        } else {
                            cancelTimers()
                            startRecording()
                        }
                        false
                    }
                    else -> false
                }
            } else if (timerRunning) {
                // While recording, a press stops the timer at once; releases are ignored.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holdReady = false
                    stopRecording()
                }
                false
            } else {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only hold-to-start without inspection waits 500 ms. With inspection on,
                        // the press is ready at once and the hold is applied later, during
                        // inspection.
                        if (viewModel.isHoldToStartEnabled() && !viewModel.isInspectionEnabled()) {
                            holdReady = false
                            handler?.postDelayed(holdRunnable, 500)
                        } else {
                            holdReady = true
                            if (!viewModel.isInspectionEnabled()) {
                                setBackgroundColor(R.color.cube_background_start)
                            } else {
                                setBackgroundColor(R.color.cube_background_inspecting)
                            }
                        }
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        touchDown = false
                        if (!holdReady) {
                            if (viewModel.isHoldToStartEnabled()) {
                                handler?.removeCallbacks(holdRunnable)
                            }
                        } else {
                            // From idle, the release goes either into inspection or straight into
                            // recording.
                            if (viewModel.isInspectionEnabled()) {
                                startSolving()
                            } else {
                                startRecording()
                            }
                        }
                        false
                    }
                    else -> false
                }
            }
        }
    }

    private fun beep() {
        // The tone runs on an IO coroutine in `lifecycleScope`, lasts 200 ms, then the generator
        // is released. Failures are only logged.
        if (viewModel.isBeepEnabled()) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    ToneGenerator(4, 100).apply { startTone(93, 200); delay(200); release() }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("Debug").d("onStart()")
        setupTimersHandler()
    }

    private fun setupTimersHandler() {
        // `onStart` runs on the main thread, so `myLooper` returns its looper here, and
        // `checkNotNull` throws if there is none. Reading preferences here applies changes made in
        // the preferences screen on return.
        handler = if (viewModel.isHoldToStartEnabled()) Handler(checkNotNull(Looper.myLooper())) else null
        binding.toolbar.menu.findItem(R.id.item_competitions).isVisible =
            viewModel.isCompetitionEnabled()
        binding.timeText.textSize = viewModel.getTimeFontSize()
        // A scramble left by another screen is used once and then cleared.
        viewModel.setupScramble(takePendingScramble())
    }

    private fun takePendingScramble(): String? {
        // Take-and-clear, so a later `onStart` does not reapply the same scramble.
        return sharedViewModel.getPendingScramble().also {
            sharedViewModel.setPendingScramble(null)
        }
    }

    private fun setBackgroundColor(color: Int) {
        // Skipped when the fragment is detached and has no context.
        context?.let { binding.timerLayout.setBackgroundColor(it.getColor(color)) }
    }

    private fun cancelTimers() {
        // Clearing `solving` sends later touches to the recording or idle branches.
        solving = false
        inspectionTimer?.cancel()
        penaltyTimer?.cancel()
    }

    private fun showToast(msg: String) {
        context?.let {
            Toaster.show(it, msg)
        }
    }

    private fun showDeleteDialog() {
        // Only a positive button is set, so dismissing the dialog deletes nothing.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.msg_apagar)
            .setPositiveButton(R.string.menu_apagar) { _, _ ->
                viewModel.onDeleteTimeClicked()
            }
            .show()
    }

    private fun startSolving() {
        solving = true
        inspectionTimer?.start()
        viewModel.onStartSolvingScramble()
    }

    private fun startRecording() {
        // `onStartRecordingTime` can refuse the start, and `timerRunning` blocks a second start.
        if (!timerRunning && viewModel.onStartRecordingTime()) {
            timerRunning = true
            binding.timerView.startTimer()
            viewModel.onRecordingStarted()
        }
    }

    private fun showResult(elapsedTime: Long) {
        var msg = ""
        // DNF takes precedence over +2. For example, with `plusTwo` set and a record returned, the
        // toast shows the +2 text followed by "Record: ..." in one string.
        if (viewModel.isPenaltyEnabled()) {
            if (dnf) {
                msg += getString(R.string.alert_dnf_add)
            } else if (plusTwo) {
                msg += getString(R.string.alert_2_add)
            }
        }
        val record = viewModel.checkRecord(elapsedTime, plusTwo, dnf)
        if (record != null) {
            msg += "Record: $record"
        }
        // No toast when there is neither a penalty nor a record.
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
    }

    private fun stopRecording() {
        // Saving, notification and `showResult` all read `plusTwo`/`dnf`, so the flags are reset
        // only after them.
        if (timerRunning) {
            timerRunning = false
            binding.timerView.stopTimer()
            val elapsedTime: Long = binding.timerView.getElapsedTime()
            viewModel.onSaveTimeLog(elapsedTime, plusTwo, dnf)
            sharedViewModel.onTimeSaved()
            showResult(elapsedTime)
            plusTwo = false
            dnf = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops and saves a running time; it does nothing if the timer is not
        // running.
        stopRecording()
    }
}
