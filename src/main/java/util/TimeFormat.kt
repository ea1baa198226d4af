/*
 * Shorthand for Timestamp.formatTime that passes the value and the flag through unchanged.
 */
package util

import app.timer.Timestamp

fun Long.formatTime(showMillis: Boolean): String = Timestamp.formatTime(this, showMillis)
