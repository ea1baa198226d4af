package app.ads;

import b2.X0_2;

public class AdHolder {
    protected final X0_2 innerAd;

    /**
     * innerAd is built once, from the builder's state at construction.
     */
    protected AdHolder(AdRequestBuilder builder) {
        this.innerAd = new X0_2(builder.builder, null);
    }

    public final X0_2 getInnerAd() {
        return this.innerAd;
    }

    public static class AdHolderBuilder extends AdRequestBuilder {

        public AdHolderBuilder() {
        }

        /**
         * Creates and returns an ad request with the specified settings.
         *
         * @return an ad request.
         */
        public AdHolder build() {
            // Each call creates a new AdHolder, so one builder can produce several holders.
            return new AdHolder(this);
        }

        @Override
        public AdHolderBuilder self() {
            return this;
        }
    }
}
