// Stand-in for Play Billing's Purchase (not served): a purchase made in the stand-in store.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    final String type;
    int purchaseState;
    boolean acknowledged;

    Purchase(String sku, String type, String orderId, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.type = type;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        // The purchase time here is the moment the object is built; the real Purchase reads it
        // from the store's purchase JSON.
        this.purchaseTime = System.currentTimeMillis();
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** The stand-in store does not sign purchases. */
    public String getSignature() {
        return "";
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ", " + purchaseToken + ")";
    }
}
