package chartview

import app.scramble.Settings
import com.github.mikephil.charting.formatter.ValueFormatter
import util.formatTime

/** Axis labels as times in the user's time format. */
class SolveAxisFormatter(private val settings: Settings) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toLong().formatTime(settings.timeFormat)
}
