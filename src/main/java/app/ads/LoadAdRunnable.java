/*
 * Runnable that passes the AdHolder's innerAd to m on the view's b field. An IllegalStateException
 * goes with a BaseAdView.loadAd label to xn instead of propagating.
 */
package app.ads;

import com.google.android.gms.internal.ads.xn;

public final class LoadAdRunnable implements Runnable {

    public final BaseAdView adView;
    public final AdHolder request;

    public LoadAdRunnable(BaseAdView adView, AdHolder request) {
        this.adView = adView;
        this.request = request;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        AdHolder request = this.request;
        try {
            adView.b.m(request.innerAd);
            return;
        } catch (IllegalStateException e) {
            xn.c(adView.getContext()).a(e, "BaseAdView.loadAd");
            return;
        }
    }
}
