/*
 * Runnable that calls k on the view's b field; an IllegalStateException is handed with a
 * BaseAdView.destroy label to xn and not rethrown.
 */
package app.ads;

import com.google.android.gms.internal.ads.xn;

public final class DestroyAdRunnable implements Runnable {

    public final BaseAdView adView;

    public DestroyAdRunnable(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        try {
            adView.b.k();
            return;
        } catch (IllegalStateException e) {
            xn.c(adView.getContext()).a(e, "BaseAdView.destroy");
            return;
        }
    }
}
