// Stand-in for the Play Billing client, which is not served. It never takes a payment: setup
// reports OK, product and purchase queries (BillingClientKotlin.kt) report none, and a billing
// flow reports BILLING_UNAVAILABLE with no purchase. Only a test may list products, through
// setTestProductDetails; nothing can ever be bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    /** The products the stand-in store lists: none, unless a test sets some. */
    static List<ProductDetails> testProductDetails = Collections.emptyList();

    /** For tests only (app code never calls it): the product details later queries answer. */
    public static void setTestProductDetails(List<ProductDetails> details) {
        testProductDetails = details == null ? Collections.<ProductDetails>emptyList()
            : Collections.unmodifiableList(new ArrayList<>(details));
    }

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(
            BillingResult.newBuilder().setResponseCode(OK).setDebugMessage("").build());
    }

    /** Nothing can be bought here: the purchases listener hears BILLING_UNAVAILABLE and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = BillingResult.newBuilder().setResponseCode(BILLING_UNAVAILABLE)
            .setDebugMessage("Billing is not available in this build.").build();
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
