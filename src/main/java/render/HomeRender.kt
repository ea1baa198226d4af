package render

import android.view.View
import binding.HomeBinding
import br.com.selledor.cubetimer._new.feature.main.home.HomeFragment
import br.com.selledor.cubetimer._new.feature.main.home.HomeViewState
import br.com.selledor.cubetimer._new.feature.main.home.HomeViewStateKt
import res.Colors
import res.StringRes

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
    chipOne.isEnabled = HomeViewStateKt.isSaved(state)
}

fun HomeBinding.bindHistoryItems(state: HomeViewState) {
    val averages = state.averages
    group.visibility = if (averages == null) View.GONE else View.VISIBLE
    if (averages == null) return
    val context = root.context
    label.text = context.getString(StringRes.statBest, averages.best)
    value.text = context.getString(StringRes.statWorst, averages.worst)
    caption.text = context.getString(StringRes.statAo5, averages.ao5)
    footer.text = context.getString(StringRes.statAo12, averages.ao12)
    hint.text = context.getString(StringRes.statAo50, averages.ao50)
    status.text = context.getString(StringRes.statAo100, averages.ao100)
    time.text = context.getString(StringRes.statAo1000, averages.ao1000)
    info.text = context.getString(StringRes.statCount, averages.numberOfSolves)
}

fun HomeBinding.bindMessages(state: HomeViewState) {
    subtitle.setText(if (state.inspecting) StringRes.inspectionHint else StringRes.touchHint)
}

fun HomeFragment.bindCurrentSolveGraphic(state: HomeViewState) {
    // Once a solve is stopped or the timer is idle, the touch area goes back to its idle colour.
    if (HomeViewStateKt.isIdleOrSaved(state) && !state.inspecting) {
        context?.getColor(Colors.idle)?.let { binding.divider.setBackgroundColor(it) }
    }
}
