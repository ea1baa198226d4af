/*
 * Immutable pair of interstitial flags, load and show, with value equality over both; updates go
 * through copy, which builds a new instance.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainViewState {
    private final boolean isLoadInterstitial;
    private final boolean isShowInterstitial;

    public MainViewState(boolean isLoadInterstitial, boolean isShowInterstitial) {
        this.isLoadInterstitial = isLoadInterstitial;
        this.isShowInterstitial = isShowInterstitial;
    }

    // Bits of mask select the parameters that take their default value
    public MainViewState(boolean isLoadInterstitial, boolean isShowInterstitial, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 yields (false, false) whatever is passed, and mask 2 keeps only
        // isLoadInterstitial; the marker argument is ignored.
        this((mask & 1) != 0 ? false : isLoadInterstitial, (mask & 2) != 0 ? false : isShowInterstitial);
    }

    public final boolean getLoadInterstitial() {
        return this.isLoadInterstitial;
    }

    public final boolean getShowInterstitial() {
        return this.isShowInterstitial;
    }

    public final MainViewState copy(boolean isLoadInterstitial, boolean isShowInterstitial) {
        return new MainViewState(isLoadInterstitial, isShowInterstitial);
    }

    /**
     * copyWith simply delegates to copy, so both give equal new instances for equal arguments.
     */
    public final MainViewState copyWith(boolean isLoadInterstitial, boolean isShowInterstitial) {
        return copy(isLoadInterstitial, isShowInterstitial);
    }

    @Override
    public String toString() {
        return "MainViewState(isLoadInterstitial=" + this.isLoadInterstitial + ", isShowInterstitial=" + this.isShowInterstitial + ")";
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
        // 1231*31 + 1237 = 39398.
        return Boolean.hashCode(this.isLoadInterstitial) * 31 + Boolean.hashCode(this.isShowInterstitial);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MainViewState)) {
            return false;
        } else {
            MainViewState state = (MainViewState)other;
            if (this.isLoadInterstitial != state.isLoadInterstitial) {
                return false;
            } else {
                return this.isShowInterstitial == state.isShowInterstitial;
            }
        }
    }
}
