// Stand-in for the Play Billing client, which is not served. It never takes a payment: setup
// reports OK, product queries (BillingClientKotlin.kt) answer the store's catalogue (catalogue.tsv
// beside this file), purchase queries report none, and a billing flow reports BILLING_UNAVAILABLE
// with no purchase. Only a test may list other products, through setTestProductDetails, or report
// a purchase, through setTestPurchases; the app itself can never
// buy anything, and the app's own signature check still applies to what a test reports.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    /** The products the stand-in store lists: its catalogue, unless a test sets others. */
    static List<ProductDetails> testProductDetails = catalogue();

    /** For tests only (app code never calls it): the product details later queries answer (null: the catalogue). */
    public static void setTestProductDetails(List<ProductDetails> details) {
        testProductDetails = details == null ? catalogue()
            : Collections.unmodifiableList(new ArrayList<>(details));
    }

    /** The subscriptions of catalogue.tsv (run from the project root); none when it can't be read. */
    private static List<ProductDetails> catalogue() {
        List<ProductDetails> products = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/com/android/billingclient/api/catalogue.tsv"))) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t");
                List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                for (int i = 2; i < fields.length; i++) {
                    phases.add(new ProductDetails.PricingPhase(fields[i]));
                }
                products.add(new ProductDetails(fields[0], fields[1], Collections.singletonList(
                    new ProductDetails.SubscriptionOfferDetails("offer-" + fields[0], new ProductDetails.PricingPhases(phases)))));
            }
        } catch (IOException e) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(products);
    }

    /** The purchases the stand-in store reports as owned: none, unless a test sets some. */
    static List<Purchase> testPurchases = Collections.emptyList();

    /** The clients made so far, told of a purchase a test reports, as the store tells its apps. */
    private static final List<WeakReference<BillingClient>> clients = new ArrayList<>();

    /**
     * For tests only (app code never calls it): the purchases later queries answer; every client
     * made so far hears them at once through its PurchasesUpdatedListener, with code OK.
     */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = purchases == null ? Collections.<Purchase>emptyList()
            : Collections.unmodifiableList(new ArrayList<>(purchases));
        List<BillingClient> live = new ArrayList<>();
        synchronized (clients) {
            for (WeakReference<BillingClient> ref : clients) {
                BillingClient client = ref.get();
                if (client != null) {
                    live.add(client);
                }
            }
        }
        for (BillingClient client : live) {
            if (client.purchasesUpdatedListener != null) {
                client.purchasesUpdatedListener.onPurchasesUpdated(
                    BillingResult.newBuilder().setResponseCode(OK).setDebugMessage("").build(),
                    testPurchases);
            }
        }
    }

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        synchronized (clients) {
            clients.add(new WeakReference<>(this));
        }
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
