// Stand-in for the Mobile Ads SDK's ad inspector error (never raised here).
package com.google.android.gms.ads;

public final class AdInspectorError {
}
