/*
 * Stand-in for anjlab's BillingProcessor, which needs the Play Store's billing service: there is
 * no store here, so it answers unpaid. Nothing owned is loaded, and a subscribe request fails with
 * BILLING_UNAVAILABLE. Only a test may mark a subscription owned, through the package's
 * sOwnedSubscriptions, as a purchase would.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BillingProcessor {
    public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /**
     * Subscriptions owned, by product id. The app never adds to it.
     */
    static final Map<String, TransactionDetails> sOwnedSubscriptions = new HashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IBillingHandler mHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        mHandler = handler;
    }

    public void initialize() {
        mMainHandler.post(() -> {
            if (mHandler != null) mHandler.onBillingInitialized();
        });
    }

    /**
     * True: the owned list is loaded (with no store, it holds only what a test marked).
     */
    public boolean loadOwnedPurchasesFromGoogle() {
        return true;
    }

    public boolean isSubscribed(String productId) {
        return sOwnedSubscriptions.containsKey(productId);
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        return sOwnedSubscriptions.get(productId);
    }

    public boolean subscribe(Activity activity, String productId) {
        mMainHandler.post(() -> {
            if (mHandler != null) mHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        });
        return false;
    }

    /**
     * True for the answer of the purchase flow; the app then reads what is owned.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_FLOW_REQUEST_CODE;
    }

    public void release() {
        mHandler = null;
    }
}
