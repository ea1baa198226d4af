// Stand-in for Play Billing product details: a one-time product whose texts and price are made up from its id.
package com.android.billingclient.api;

import java.text.NumberFormat;

public final class ProductDetails {

    private final String productId;
    private final OneTimePurchaseOfferDetails offerDetails = new OneTimePurchaseOfferDetails();

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    /** The id as words: "remove_ads" gives "Remove ads". */
    public String getTitle() {
        String words = productId.replace('_', ' ');
        return words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    public String getDescription() {
        return "One-time purchase: " + productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offerDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return NumberFormat.getCurrencyInstance().format(0.99);
        }
    }
}
