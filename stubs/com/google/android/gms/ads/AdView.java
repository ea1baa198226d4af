// Stand-in for the Mobile Ads SDK's banner view: once a request is loaded it takes its ad size and shows a plain fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Unlike the SDK's banner, a ViewGroup whose loadAd fetches an ad, this View loads nothing and
 * only paints grey at the ad size, and its pause and resume do nothing.
 */
public final class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        request = null;
        setBackground(null);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (request == null || adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(
                resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec),
                resolveSize((int) (adSize.getHeight() * density), heightMeasureSpec));
    }
}
