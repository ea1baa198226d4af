/*
 * A chronometer view. startTimer and stopTimer record SystemClock.elapsedRealtime timestamps.
 * While the timer runs, a runnable is posted again every 30 ms to redraw the elapsed time.
 * updateTicker starts or stops that loop only when isRunning differs from the value last stored in
 * wasRunning.
 */
package br.com.selledor.cubetimer._new.component.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.scramble.Settings
import app.timer.Timestamp

/**
 * A [AppCompatTextView] that looks and works like a chronometer.
*/
class HomeTimerView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    private var isRunning: Boolean = false
    /**
     * Tracks whether the tick loop is posted; the runnable keeps rescheduling itself only while
     * this is true.
     */
    private var wasRunning: Boolean = false

    private var startTime: Long = 0
    private var stopTime: Long = 0
    private val settings = Settings.get(context)

    private val tickRunnable: Runnable = Runnable {
        updateDisplay()
        if (wasRunning) {
            postDelayed(tickRunnable, 30)
        }
    }

    private fun updateTicker() {
        if (isRunning != wasRunning) {
            wasRunning = isRunning
            if (isRunning) {
                postDelayed(tickRunnable, 1)
            } else {
                removeCallbacks(tickRunnable)
                updateDisplay()
            }
        }
    }

    /**
     * Shows the elapsed time as text
     */
    private fun updateDisplay() {
        text = Timestamp.formatTime(getElapsedTime(), settings.showMillis)
    }

    fun startTimer() {
        if (!isRunning) {
            isRunning = true
            startTime = SystemClock.elapsedRealtime()
            stopTime = 0
            // When this setting is off, the ticker is never started, and "..." stays on screen
            // until stopTimer shows the final time.
            if (settings.mostrarTempo) {
                updateDisplay()
                updateTicker()
            } else {
                text = "..."
            }
        }
    }

    fun stopTimer() {
        if (isRunning) {
            isRunning = false
            stopTime = SystemClock.elapsedRealtime()
            updateDisplay()
            updateTicker()
        }
    }

    fun getElapsedTime(): Long {
        // When stopped, stopTime is used, so a start at 1000 and a stop at 3500 give 2500 ms.
        // Before any start both values are 0, which gives 0.
        val now = if (isRunning) SystemClock.elapsedRealtime() else stopTime
        return now - startTime
    }

    /**
     * Sets the displayed time
     * @param time time in millis
     */
    fun setTime(time: Long) {
        text = Timestamp.formatTime(time, settings.showMillis)
    }
}
