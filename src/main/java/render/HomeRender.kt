/*
 * Extension functions that copy one HomeViewState into the home screen's views: scramble, category
 * button, timer, penalty chips, statistics and touch hint, plus the timer area's idle colour on
 * the fragment. Each function writes its own set of views, so their relative order does not
 * matter.
 */
package render

import android.view.View
import binding.HomeBinding
import br.com.selledor.cubetimer._new.feature.main.home.HomeFragment
import br.com.selledor.cubetimer._new.feature.main.home.HomeViewState
import br.com.selledor.cubetimer._new.feature.main.home.HomeViewStateKt
import br.com.selledor.cubetimer.R

fun HomeBinding.bindScramble(state: HomeViewState) {
    title.text = state.scrambler ?: ""
}

fun HomeBinding.bindCurrentCategory(state: HomeViewState) {
    actionButton.text = state.category ?: ""
}

fun HomeBinding.bindCurrentSolveTimestamp(state: HomeViewState) {
    // A running solve and the inspection countdown write the timer text themselves.
    if (!HomeViewStateKt.isStarted(state) && !state.inspecting) timerView.setTime(state.time)
}

fun HomeBinding.bindDnfState(state: HomeViewState) {
    chipTwo.isEnabled = HomeViewStateKt.isSaved(state)
    chipTwo.isChecked = state.dnf
}

fun HomeBinding.bindPlusTwoState(state: HomeViewState) {
    chipThree.isEnabled = HomeViewStateKt.isSaved(state)
    chipThree.isChecked = state.penalty
    // chipOne, which deletes the solve, is enabled by the same saved check.
    chipOne.isEnabled = HomeViewStateKt.isSaved(state)
}

fun HomeBinding.bindStatistics(state: HomeViewState) {
    val averages = state.averages
    // With no averages, the whole group is hidden and its texts keep their old values.
    group.visibility = if (averages == null) View.GONE else View.VISIBLE
    if (averages == null) return
    val context = root.context
    // The view names do not match their content: label holds the best, value the worst, caption
    // the Ao5, and so on down to info, which holds the solve count.
    label.text = context.getString(R.string.statBest, averages.best)
    value.text = context.getString(R.string.statWorst, averages.worst)
    caption.text = context.getString(R.string.statAo5, averages.ao5)
    footer.text = context.getString(R.string.statAo12, averages.ao12)
    hint.text = context.getString(R.string.statAo50, averages.ao50)
    status.text = context.getString(R.string.statAo100, averages.ao100)
    time.text = context.getString(R.string.statAo1000, averages.ao1000)
    info.text = context.getString(R.string.statCount, averages.numberOfSolves)
}

fun HomeBinding.bindTouchHint(state: HomeViewState) {
    subtitle.setText(if (state.inspecting) R.string.inspectionHint else R.string.touchHint)
}

fun HomeFragment.bindCurrentSolveGraphic(state: HomeViewState) {
    // Once a solve is stopped or the timer is idle, the touch area goes back to its idle colour.
    if (HomeViewStateKt.isIdleOrSaved(state) && !state.inspecting) {
        // When the fragment is detached, context is null and the colour change is skipped.
        context?.getColor(R.color.idle)?.let { binding.divider.setBackgroundColor(it) }
    }
}
