// Stand-in for the Mobile Ads SDK's ad inspector close callback.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
