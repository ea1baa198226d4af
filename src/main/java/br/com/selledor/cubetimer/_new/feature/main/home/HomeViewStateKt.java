/*
 * Classifies a HomeViewState by its status field alone: null counts as idle, and each Status
 * constant has its own test. A null state argument fails at the start of every check instead of
 * returning false.
 */
package br.com.selledor.cubetimer._new.feature.main.home;

import kotlin.jvm.internal.Intrinsics;

public abstract class HomeViewStateKt {

    public static final boolean isIdle(HomeViewState homeViewState) {
        Intrinsics.checkNotNullParameter(homeViewState, "<this>");
        return homeViewState.getStatus() == null;
    }

    public static final boolean isIdleOrSaved(HomeViewState homeViewState) {
        Intrinsics.checkNotNullParameter(homeViewState, "<this>");
        // True for both the idle null status and TIME_SAVED, so a saved state satisfies this and
        // isSaved together but never isIdle.
        return homeViewState.getStatus() == null || homeViewState.getStatus() == HomeViewState.Status.TIME_SAVED;
    }

    public static final boolean isSaved(HomeViewState homeViewState) {
        Intrinsics.checkNotNullParameter(homeViewState, "<this>");
        return homeViewState.getStatus() == HomeViewState.Status.TIME_SAVED;
    }

    public static final boolean isStarted(HomeViewState homeViewState) {
        Intrinsics.checkNotNullParameter(homeViewState, "<this>");
        return homeViewState.getStatus() == HomeViewState.Status.TIME_STARTED;
    }

    public static final boolean isStopped(HomeViewState homeViewState) {
        Intrinsics.checkNotNullParameter(homeViewState, "<this>");
        return homeViewState.getStatus() == HomeViewState.Status.TIME_STOPPED;
    }
}
