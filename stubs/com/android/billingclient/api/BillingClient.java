// Stand-in for Play Billing's BillingClient (not served): talks to the in-memory StoreStandIn;
// answers arrive on the main looper, as the Play Store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here and never checked; Play Billing's builder requires one in order
     * to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pendingPurchasesEnabled) {
                throw new IllegalArgumentException("listener and enablePendingPurchases are required");
            }
            return new BillingClient(listener);
        }
    }

    static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "store stand-in: " + code);
    }

    void post(Runnable r) {
        handler.post(r);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds here and onBillingServiceDisconnected is never called. The real client
     * binds to the Play Store service, where setup can fail or the connection can drop.
     */
    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails d : StoreStandIn.products) {
            if (d.getType().equals(params.type) && params.skus.contains(d.getSku())) {
                list.add(d);
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
    }

    /** Opens the purchase screen; it stays open, unpaid, until a test completes or fails it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.skuDetails == null || !StoreStandIn.products.contains(params.skuDetails)) {
            BillingResult r = result(BillingResponseCode.ITEM_UNAVAILABLE);
            post(() -> listener.onPurchasesUpdated(r, null));
            return r;
        }
        StoreStandIn.flowClient = this;
        StoreStandIn.flowSku = params.skuDetails;
        return result(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : StoreStandIn.owned) {
            if (p.type.equals(skuType)) {
                list.add(p);
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase p = StoreStandIn.find(params.purchaseToken);
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        if (p != null && p.purchaseState == Purchase.PurchaseState.PURCHASED) {
            StoreStandIn.owned.remove(p);
            code = BillingResponseCode.OK;
        }
        BillingResult r = result(code);
        post(() -> listener.onConsumeResponse(r, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase p = StoreStandIn.find(params.purchaseToken);
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        if (p != null && p.purchaseState == Purchase.PurchaseState.PURCHASED) {
            p.acknowledged = true;
            code = BillingResponseCode.OK;
        }
        BillingResult r = result(code);
        post(() -> listener.onAcknowledgePurchaseResponse(r));
    }
}
