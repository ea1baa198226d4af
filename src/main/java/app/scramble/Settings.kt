/*
 * Reads and writes the user's preferences in the private preferences file named settings. Each
 * property reads its key on every access and each setter writes with apply, so nothing is cached
 * here and a written value is seen at once by any instance. Several read-only properties give
 * another setting a second name. Boolean keys default to false except show_averages,
 * inspection_penalty, show_scramble and show_time, which default to true.
 */
package app.scramble

import android.content.Context

/** The user's settings, kept in SharedPreferences. */
class Settings(context: Context) {

    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    private fun flag(key: String, default: Boolean = false) = prefs.getBoolean(key, default)

    /**
     * apply updates memory at once and writes to disk in the background, so a setter never reports
     * a failed write.
     */
    private fun setFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Falls back to DEFAULT_CATEGORY_ID, which is 2, until a category is stored.
     */
    var categoryId: Int
        get() = prefs.getInt("category_id", DEFAULT_CATEGORY_ID)
        set(value) = prefs.edit().putInt("category_id", value).apply()

    /**
     * Returns the same value as categoryId, not a separate stored default.
     */
    val defaultCategoryId: Int get() = categoryId

    /**
     * Holds the time passed to setLastLaunch, or 0 before the first call.
     */
    val sessionId: Long get() = prefs.getLong("last_launch", 0L)

    fun setLastLaunch(time: Long) = prefs.edit().putLong("last_launch", time).apply()

    var isReverseOrder: Boolean
        get() = flag("reverse_order")
        set(value) = setFlag("reverse_order", value)

    /**
     * Reads reverse_order, since there is no separate sort key.
     */
    val isSortByTime: Boolean get() = isReverseOrder

    var timeTextSize: Int
        get() = prefs.getInt("time_text_size", 18)
        set(value) = prefs.edit().putInt("time_text_size", value).apply()

    /**
     * The stored size as a float with no scaling: the default 18 gives 18.0f.
     */
    val textScale: Float get() = timeTextSize.toFloat()

    var isSoundOnStart: Boolean
        get() = flag("sound_on_start")
        set(value) = setFlag("sound_on_start", value)

    val beep: Boolean get() = isSoundOnStart

    var isVibrateOnStart: Boolean
        get() = flag("vibrate_on_start")
        set(value) = setFlag("vibrate_on_start", value)

    var isKeepScreenOn: Boolean
        get() = flag("keep_screen_on")
        set(value) = setFlag("keep_screen_on", value)

    var isFullscreen: Boolean
        get() = flag("fullscreen")
        set(value) = setFlag("fullscreen", value)

    var isShowAverages: Boolean
        get() = flag("show_averages", true)
        set(value) = setFlag("show_averages", value)

    var isAveragesOptionOne: Boolean
        get() = flag("averages_option_one")
        set(value) = setFlag("averages_option_one", value)

    var isAveragesOptionTwo: Boolean
        get() = flag("averages_option_two")
        set(value) = setFlag("averages_option_two", value)

    var isNotifyCurrentAverage: Boolean
        get() = flag("notify_current_average")
        set(value) = setFlag("notify_current_average", value)

    var tempoDeInspecao: Boolean
        get() = flag("inspection")
        set(value) = setFlag("inspection", value)

    var punicaoDeInspecao: Boolean
        get() = flag("inspection_penalty", true)
        set(value) = setFlag("inspection_penalty", value)

    var segurarParaIniciar: Boolean
        get() = flag("hold_to_start")
        set(value) = setFlag("hold_to_start", value)

    var mostrar_embaralhamento: Boolean
        get() = flag("show_scramble", true)
        set(value) = setFlag("show_scramble", value)

    var mostrarTempo: Boolean
        get() = flag("show_time", true)
        set(value) = setFlag("show_time", value)

    var confirmarTempo: Boolean
        get() = flag("confirm_time")
        set(value) = setFlag("confirm_time", value)

    var showMillis: Boolean
        get() = flag("three_decimals")
        set(value) = setFlag("three_decimals", value)

    val timeFormat: Boolean get() = showMillis

    fun get3CasasDecimais(): Boolean = showMillis

    /**
     * Defaults to 0 when no range is stored.
     */
    fun getSelectedRange(): Int = prefs.getInt("chart_range", 0)

    fun setSelectedRange(range: Int) = prefs.edit().putInt("chart_range", range).apply()

    var isChartLabels: Boolean
        get() = flag("chart_labels")
        set(value) = setFlag("chart_labels", value)

    companion object {
        const val DEFAULT_CATEGORY_ID = 2

        // Both factories build a new Settings on each call, and all instances read the same file,
        // so they behave like the constructor.
        @JvmStatic
        fun get(context: Context) = Settings(context)

        @JvmStatic
        fun getInstance(context: Context) = Settings(context)
    }
}
