/*
 * Runnable that calls n on the view's b field; an IllegalStateException is passed with a
 * BaseAdView.pause label to xn and swallowed.
 */
package app.ads;

import com.google.android.gms.internal.ads.xn;

public final class PauseAdRunnable implements Runnable {

    public final BaseAdView adView;

    public PauseAdRunnable(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        try {
            adView.b.n();
            return;
        } catch (IllegalStateException e) {
            xn.c(adView.getContext()).a(e, "BaseAdView.pause");
            return;
        }
    }
}
