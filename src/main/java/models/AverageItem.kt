package models

import androidx.annotation.StringRes

/** One row of the averages help: an average's name and its description. */
data class AverageItem(@StringRes val avgText: Int, @StringRes val descText: Int)
