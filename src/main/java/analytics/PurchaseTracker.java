/*
 * Turns a completed purchase into a "purchase" event for EventLogger, converting the price from
 * micros to currency units and passing the order, signature, token and time through unchanged.
 */
package analytics;

import android.os.Bundle;

import com.teltano.sugar.EventLogger;

/** Records completed purchases with the framework's event logger. */
public class PurchaseTracker {

    public static void logPurchase(long priceMicros, String currency, String productId, String orderId,
                                   String signature, String purchaseToken, long purchaseTime) {
        Bundle params = new Bundle();
        // Micros are millionths of a unit, so 1990000 becomes 1.99; dividing by a double keeps the
        // fraction.
        params.putDouble("value", priceMicros / 1000000d);
        params.putString("currency", currency);
        params.putString("product_id", productId);
        params.putString("order_id", orderId);
        params.putString("signature", signature);
        params.putString("purchase_token", purchaseToken);
        params.putLong("purchase_time", purchaseTime);
        EventLogger.logEventWithParams("purchase", params);
    }
}
