// Part of the Play Billing stand-in (not served): the in-memory store. It holds the products a
// test gives it and answers unpaid; only a test's call completes or fails an open purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StoreStandIn {
    static final List<SkuDetails> products = new ArrayList<>();
    static final List<Purchase> owned = new ArrayList<>();
    static BillingClient flowClient;
    static SkuDetails flowSku;
    private static int serial;

    private StoreStandIn() {
    }

    public static void reset() {
        products.clear();
        owned.clear();
        flowClient = null;
        flowSku = null;
    }

    /** skuType is BillingClient.SkuType.INAPP or SUBS. */
    public static void addProduct(String skuType, String sku, String price, long priceAmountMicros, String currencyCode) {
        products.add(new SkuDetails(sku, skuType, price, priceAmountMicros, currencyCode));
    }

    /** The product whose purchase screen is open, or null. */
    public static String openPurchase() {
        return flowSku == null ? null : flowSku.getSku();
    }

    /** The user pays for the open purchase (or it stays PENDING); returns its token. */
    public static String completePurchase(int purchaseState) {
        BillingClient client = flowClient;
        Purchase p = newPurchase(flowSku, purchaseState);
        flowClient = null;
        flowSku = null;
        List<Purchase> list = Collections.singletonList(p);
        client.post(() -> client.listener.onPurchasesUpdated(BillingClient.result(BillingClient.BillingResponseCode.OK), list));
        return p.getPurchaseToken();
    }

    /** The open purchase ends with this response code (e.g. USER_CANCELED). */
    public static void failPurchase(int responseCode) {
        BillingClient client = flowClient;
        flowClient = null;
        flowSku = null;
        client.post(() -> client.listener.onPurchasesUpdated(BillingClient.result(responseCode), null));
    }

    /** A purchase paid earlier (e.g. on another device or before a crash); returns its token. */
    public static String addPaidPurchase(String sku) {
        for (SkuDetails d : products) {
            if (d.getSku().equals(sku)) {
                return newPurchase(d, Purchase.PurchaseState.PURCHASED).getPurchaseToken();
            }
        }
        throw new IllegalArgumentException("unknown product " + sku);
    }

    /** The owned purchase with this token (null once consumed). */
    public static Purchase purchase(String token) {
        return find(token);
    }

    static Purchase find(String token) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(token)) {
                return p;
            }
        }
        return null;
    }

    private static Purchase newPurchase(SkuDetails d, int state) {
        serial++;
        Purchase p = new Purchase(d.getSku(), d.getType(), "GPA.stand-in-" + serial, "token-" + serial, state);
        owned.add(p);
        return p;
    }
}
