/*
 * A chart marker that puts the highlighted entry's y value, formatted as a time in the user's
 * format, into its text view before the library draws it.
 */
package chartview

import android.content.Context
import android.widget.TextView
import app.scramble.Settings
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import br.com.selledor.cubetimer.R
import util.formatTime

/** Shows the selected point's time on the marker layout. */
class SolveMarker(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val text: TextView = findViewById(R.id.text)
    /**
     * setPreferences must run before the first refreshContent; reading this property earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var settings: Settings

    fun setPreferences(settings: Settings) {
        this.settings = settings
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        text.text = e.y.toLong().formatTime(settings.timeFormat)
        super.refreshContent(e, highlight)
    }
}
