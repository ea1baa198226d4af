// Stand-in for a Play Billing purchase of one product.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;
    private final boolean acknowledged;

    Purchase(String productId, boolean acknowledged) {
        this.productId = productId;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** The stand-in's purchase token is the product id. */
    public String getPurchaseToken() {
        return productId;
    }
}
