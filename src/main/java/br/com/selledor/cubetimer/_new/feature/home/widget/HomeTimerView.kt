/*
 * Shows a stopwatch reading: start records a monotonic start time and, if preferences.mostrarTempo
 * is set, a ticker redraws the elapsed time every 30 ms; otherwise "..." stays until stop. stop
 * freezes the end time, redraws once and cancels the ticker.
 */
package br.com.selledor.cubetimer._new.feature.home.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import h2.AppPreferences
import n2.format

class HomeTimerView : AppCompatTextView {

    private var running = false
    /**
     * Last state synced by syncTicker, which acts only on a change, so repeated start or stop
     * calls never post a second ticker.
     */
    private var lastRunning = false
    private var startTime = 0L
    private var stopTime = 0L

    private val preferences = AppPreferences.get(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Refreshes the displayed time while the ticker is active
    private val ticker = object : Runnable {
        override fun run() {
            refreshText()
            if (lastRunning) {
                postDelayed(this, 30L)
            }
        }
    }

    val elapsedTime: Long
        get() {
            // After stop, the frozen stopTime is used: start at 1000 and stop at 3500 gives 2500.
            val now = if(running) SystemClock.elapsedRealtime() else stopTime
            return now - startTime
        }

    private fun syncTicker() {
        if(running != lastRunning) {
            lastRunning = running
            if(running) postDelayed(ticker, 1L) else {
                removeCallbacks(ticker)
                refreshText()
            }
        }
    }

    fun start() {
        if(!running) {
            running = true
            startTime = SystemClock.elapsedRealtime()
            stopTime = 0
            if(preferences.mostrarTempo)  {
                refreshText()
                syncTicker()
            } else {
                // The ticker is never started here, so only stop shows a time.
                text = "..."
            }
        }
    }

    fun stop() {
        if(running) {
            running = false
            stopTime = SystemClock.elapsedRealtime()
            refreshText()
            syncTicker()
        }
    }

    private fun refreshText() {
        text = elapsedTime.format(preferences.timeFormat)
    }

    fun setTime(time: Long) {
        text = time.format(preferences.timeFormat)
    }
}
