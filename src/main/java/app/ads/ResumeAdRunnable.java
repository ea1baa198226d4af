/*
 * Runnable that calls o on the view's b field; an IllegalStateException is passed with a
 * BaseAdView.resume label to xn and swallowed.
 */
package app.ads;

import com.google.android.gms.internal.ads.xn;

public final class ResumeAdRunnable implements Runnable {

    public final BaseAdView adView;


    public ResumeAdRunnable(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        try {
            adView.b.o();
            return;
        } catch (IllegalStateException e) {
            xn.c(adView.getContext()).a(e, "BaseAdView.resume");
            return;
        }
    }
}
