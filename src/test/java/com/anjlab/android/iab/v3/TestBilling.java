package com.anjlab.android.iab.v3;

/**
 * Marks a subscription owned in the billing stand-in, as a purchase would: tests only.
 */
public final class TestBilling {

    public static void own(String productId) {
        BillingProcessor.sOwnedSubscriptions.put(productId, new TransactionDetails(
                new PurchaseInfo("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-" + productId + "\"}", "signature-" + productId)));
    }

    public static void reset() {
        BillingProcessor.sOwnedSubscriptions.clear();
    }
}
