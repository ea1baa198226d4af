/*
 * ViewModel that decides when an interstitial should be preloaded and when it should be shown,
 * using a counter compared with a remote-config limit, and publishes that decision as a
 * MainViewState through LiveData. It also owns the billing link: the constructor registers the
 * purchase listener, and listenForPurchases opens the connection and requests a purchase query
 * after a true result. The selected scramble is kept here as plain state.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import billing.BillingManager;
import billing.PurchaseListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainViewModel extends ViewModel {
    private final FirebaseRemoteConfig remoteConfig;
    private final BillingManager billingManager;
    private final MutableLiveData<MainViewState> viewState;
    private long interstitialCount;
    private String selectedScramble;

    public MainViewModel(PurchaseListener purchaseListener, FirebaseRemoteConfig firebaseRemoteConfig, BillingManager billingManager) {
        super();
        Intrinsics.checkNotNullParameter(purchaseListener, "purchaseListener");
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(billingManager, "billingManager");
        this.remoteConfig = firebaseRemoteConfig;
        this.billingManager = billingManager;
        // Starting with a non-null state is what lets getCurrentState's checkNotNull hold, since
        // only updateState replaces the value afterwards.
        this.viewState = new MutableLiveData<>(new MainViewState(false, false));
        this.billingManager.setPurchaseListener(purchaseListener);
    }

    public static final BillingManager access$getBillingManager(MainViewModel viewModel) {
        return viewModel.billingManager;
    }

    private final MainViewState getCurrentState() {
        MainViewState state = this.viewState.getValue();
        Intrinsics.checkNotNull(state);
        return state;
    }

    /**
     * LiveData.setValue must be called on the main thread, so updateState and its callers
     * countInterstitial and resetState must be too. Both flags are always replaced together.
     */
    private final void updateState(boolean isLoadInterstitial, boolean isShowInterstitial) {
        this.viewState.setValue(this.getCurrentState().copyWith(isLoadInterstitial, isShowInterstitial));
    }

    public final void listenForPurchases() {
        final class PurchaseCallback extends Lambda implements Function1 {
            PurchaseCallback() {
                super(1);
            }

            public final void handlePurchase(boolean acknowledged) {
                if (acknowledged) {
                    MainViewModel.access$getBillingManager(MainViewModel.this).queryPurchases();
                }

            }

            @Override
            public Object invoke(Object result) {
                this.handlePurchase((Boolean)result);
                return Unit.INSTANCE;
            }
        }
        this.billingManager.startConnection(new PurchaseCallback());
    }

    public final String getSelectedScramble() {
        return this.selectedScramble;
    }

    public final LiveData<MainViewState> getViewState() {
        return this.viewState;
    }

    /**
     * Example with limit 3: the first, second and third calls give count 1 (no change), 2 (load
     * flag only) and 3 (show flag only, counter back to 0). A limit of 1 skips the load step, and
     * a missing key reads as 0, so every call shows.
     */
    public final void countInterstitial() {
        ++this.interstitialCount;
        long limit = this.remoteConfig.getLong("interstitial_quantity_to_show");
        long count = this.interstitialCount;
        if (count == limit - 1L) {
            this.updateState(true, false);
        } else if (count >= limit) {
            this.updateState(false, true);
            this.interstitialCount = 0L;
        }

    }

    public final void resetState() {
        // Clears both flags without touching interstitialCount.
        this.updateState(false, false);
    }

    public final void setSelectedScramble(String selectedScramble) {
        this.selectedScramble = selectedScramble;
    }
}
