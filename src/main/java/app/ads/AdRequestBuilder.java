/*
 * Base for fluent ad request builders: each setter forwards to one shared W0_2 and returns self(),
 * so subclasses hand back their own instance.
 */
package app.ads;

import android.os.Bundle;

import b2.W0_2;

import com.google.ads.mediation.admob.AdMobAdapter;

public abstract class AdRequestBuilder {

    protected final W0_2 builder = new W0_2();

    protected abstract AdRequestBuilder self();

    /**
     * Every builder starts by passing the same fixed string to r; addTestDevice passes
     * caller-supplied ids to that same method.
     */
    protected AdRequestBuilder() {
        this.builder.r("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    public final AdRequestBuilder setChildDirected(boolean tagForChildDirectedTreatment) {
        this.builder.t(tagForChildDirectedTreatment);
        return this.self();
    }

    public final AdRequestBuilder setNonPersonalizedAds(boolean nonPersonalized) {
        this.builder.a(nonPersonalized);
        return this.self();
    }

    public AdRequestBuilder setContentUrl(String url) {
        this.builder.p(url);
        return this.self();
    }

    /**
     * networkAdapterClass must be non-null because equals is called on it. For AdMobAdapter,
     * networkExtras is also read, and a true _emulatorLiveAds flag sends the constructor's fixed
     * string to s.
     */
    public AdRequestBuilder addNetworkExtras(Class networkAdapterClass, Bundle networkExtras) {
        this.builder.q(networkAdapterClass, networkExtras);
        if (networkAdapterClass.equals(AdMobAdapter.class)) {
            if (networkExtras.getBoolean("_emulatorLiveAds")) {
                this.builder.s("B3EEABB8EE11C2BE770B684D95219ECB");
            }
        }
        return this.self();
    }

    public final AdRequestBuilder addTestDevice(String deviceId) {
        this.builder.r(deviceId);
        return this.self();
    }
}
