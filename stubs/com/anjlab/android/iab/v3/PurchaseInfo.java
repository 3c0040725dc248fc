/*
 * Stand-in for anjlab's PurchaseInfo (see BillingProcessor): the store's receipt and signature.
 */
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public final String responseData;
    public final String signature;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }
}
