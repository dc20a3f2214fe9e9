/*
 * Checks the GooglePayV2 billing bridge end to end under Robolectric. Each test puts three
 * products into StoreStandIn, launches MainActivity, hands the product list to GooglePayV2, and
 * then drives purchases, failures and verification results through the store. It reads back the
 * billing calls that reached Cocos2dxEngine. Work crosses the main looper and the GL view's
 * looper, so every step is followed by settle() before anything is asserted. Together the tests
 * pin down which products are verified, consumed, acknowledged or uploaded, and which category and
 * code each error is reported with.
 */
package com.teltano.iap;

import static com.android.billingclient.api.BillingClient.BillingResponseCode;
import static com.android.billingclient.api.BillingClient.SkuType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.nornevia.diffs.drama.MainActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StoreStandIn;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePayV2Test {
    /**
     * JSON handed to GooglePayV2.loadProducts. Its ids must match the products added to
     * StoreStandIn in setUp, because the price queries and purchases below look them up by these
     * ids.
     */
    private static final String PRODUCTS = "[{\"t\":0,\"id\":\"coins\"},{\"t\":1,\"id\":\"noads\"},{\"t\":2,\"id\":\"vip\"}]";
    private MainActivity activity;

    @Before
    public void setUp() {
        // Clears the store before each test so products and purchases from an earlier test cannot
        // leak in. Prices are given in micros, so 1990000 is $1.99 and 9990000 is $9.99.
        StoreStandIn.reset();
        StoreStandIn.addProduct(SkuType.INAPP, "coins", "$1.99", 1990000, "USD");
        StoreStandIn.addProduct(SkuType.INAPP, "noads", "$4.99", 4990000, "USD");
        StoreStandIn.addProduct(SkuType.SUBS, "vip", "$9.99", 9990000, "USD");
    }

    /** Starts the app (which starts billing) and has the engine load the products. */
    private void start() {
        // Drops calls recorded by an earlier launch, so engine() sees only this launch; a test can
        // call start() twice to model a relaunch.
        Cocos2dxEngine.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GooglePayV2.loadProducts(PRODUCTS);
        settle();
    }

    private void settle() {
        // Several passes over both loopers are needed because a callback run on one looper can
        // post further work to the other. Billing answers arrive on the main looper, so a single
        // idle of each could leave work queued.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity.getGLSurfaceView().getGLLooper()).idle();
        }
    }

    /** What the engine received from billing. */
    private List<String> engine() {
        List<String> calls = new ArrayList<>();
        for (String call : Cocos2dxEngine.calls()) {
            // Keeps only the four billing callbacks, in order of arrival, so other engine traffic
            // during launch cannot break the exact-list assertions.
            if (call.matches("(verifyPurchaseToken|notifyRestoreFinished|uploadSubscribeToken|notifyPurchaseResult)\\(.*")) {
                calls.add(call);
            }
        }
        return calls;
    }

    /** Pays for the product in the store stand-in; returns the purchase token. */
    private String buy(String productId) {
        // Counts engine calls before paying, so the check below shows that nothing reaches the
        // engine while the purchase screen is still open.
        int received = engine().size();
        GooglePayV2.pay(productId);
        settle();
        assertEquals(productId, StoreStandIn.openPurchase());
        assertEquals(received, engine().size()); // unpaid until the test pays
        // Completing the open purchase as PURCHASED makes the store deliver it; the returned token
        // is what the expected engine calls are built from.
        String token = StoreStandIn.completePurchase(Purchase.PurchaseState.PURCHASED);
        settle();
        return token;
    }

    @Test
    public void priceQueriesAnswerFromLoadedProducts() {
        start();
        assertEquals("$1.99", GooglePayV2.getPrice("coins"));
        assertEquals(9990000L, GooglePayV2.getPriceMicro("vip"));
        assertEquals("USD", GooglePayV2.getCurrencyCode("noads"));
        assertEquals("$", GooglePayV2.getCurrencySymbol("coins"));
        // A rate of 2 doubles the price and keeps the symbol: $1.99 × 2 = $3.98.
        assertEquals("$3.98", GooglePayV2.getOriginPriceWithRate("coins", 2f));
        // An id that was never loaded gives null rather than an error.
        assertNull(GooglePayV2.getPrice("unknown"));
    }

    @Test
    public void consumableIsVerifiedThenConsumed() {
        start();
        String token = buy("coins");
        // A consumable is first sent to the engine for verification and is not consumed at this
        // point.
        assertEquals(List.of("verifyPurchaseToken(coins, " + token + ")"), engine());
        // Code 0 passes verification, and t1 comes back as the last argument of
        // notifyPurchaseResult.
        GooglePayV2.handleVerifiedToken(0, "coins", token, "t1");
        settle();
        assertTrue(engine().contains("notifyPurchaseResult(coins, 0, ok, t1)"));
        // Once verified, the purchase is consumed, so the store no longer holds its token.
        assertNull(StoreStandIn.purchase(token));
    }

    @Test
    public void verifiedNonConsumableIsAcknowledgedAndSkippedByRecoveryButNotByRestore() {
        start();
        String token = buy("noads");
        GooglePayV2.handleVerifiedToken(0, "noads", token, "t2");
        settle();
        assertTrue(engine().contains("notifyPurchaseResult(noads, 0, ok, t2)"));
        // A non-consumable is acknowledged rather than consumed, so the store keeps it.
        assertTrue(StoreStandIn.purchase(token).isAcknowledged());

        start(); // next launch: the saved token keeps recovery from verifying it again
        assertTrue(engine().isEmpty());
        // restore() does not skip the saved token: it sends the purchase to verification again and
        // then signals the end of the restore.
        GooglePayV2.restore();
        settle();
        assertEquals(List.of("verifyPurchaseToken(noads, " + token + ")", "notifyRestoreFinished()"), engine());
    }

    @Test
    public void subscriptionIsAcknowledgedAndTokenUploaded() {
        start();
        String token = buy("vip");
        // A subscription skips verification. Success is reported at once with an empty last
        // argument, and only after that is the token sent by uploadSubscribeToken.
        assertEquals(List.of("notifyPurchaseResult(vip, 0, ok, )", "uploadSubscribeToken(vip, " + token + ")"), engine());
        assertTrue(StoreStandIn.purchase(token).isAcknowledged());
        // The EventLogger line must start with "purchase " and hold both the token and the price
        // 9.99, which is 9990000 micros divided by 1,000,000.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream()
                .anyMatch(l -> l.msg.startsWith("purchase ") && l.msg.contains(token) && l.msg.contains("9.99")));
    }

    @Test
    public void unfinishedPurchaseIsRecoveredAfterProductsLoad() {
        // The paid purchase exists before launch, so no pay() call happens. After start() loads
        // the products, the purchase must still reach verification.
        String token = StoreStandIn.addPaidPurchase("coins");
        start();
        assertEquals(List.of("verifyPurchaseToken(coins, " + token + ")"), engine());
    }

    @Test
    public void failuresReportTheirCategory() {
        start();
        GooglePayV2.pay("coins");
        settle();
        // The purchase screen is failed rather than completed, so no token exists and the last
        // argument of the result is empty.
        StoreStandIn.failPurchase(BillingResponseCode.USER_CANCELED);
        settle();
        GooglePayV2.pay("noads");
        settle();
        StoreStandIn.failPurchase(BillingResponseCode.SERVICE_UNAVAILABLE);
        settle();
        GooglePayV2.pay("gems");
        settle();
        // Each failure maps to a category and a name. A cancel gives 1/user_canceled,
        // SERVICE_UNAVAILABLE gives 2/service_unavailable, and an id that was never loaded (gems)
        // gives 1/item_unavailable.
        assertEquals(List.of("notifyPurchaseResult(coins, 1, user_canceled, )",
                "notifyPurchaseResult(noads, 2, service_unavailable, )",
                "notifyPurchaseResult(gems, 1, item_unavailable, )"), engine());
    }

    @Test
    public void verificationErrorsReportTheirCategoryAndLeaveThePurchaseUnconsumed() {
        start();
        String token = buy("coins");
        // -2 from verification is expected to be reported as category 2, verify_network_error.
        GooglePayV2.handleVerifiedToken(-2, "coins", token, "t3");
        settle();
        assertTrue(engine().contains("notifyPurchaseResult(coins, 2, verify_network_error, t3)"));
        String token2 = buy("noads");
        // 40001002 is expected to be reported as category 1, verify_invalid_product.
        GooglePayV2.handleVerifiedToken(40001002, "noads", token2, "t4");
        settle();
        assertTrue(engine().contains("notifyPurchaseResult(noads, 1, verify_invalid_product, t4)"));
        // A failed verification neither consumes nor acknowledges: the coins purchase stays in the
        // store and noads stays unacknowledged.
        assertNotNull(StoreStandIn.purchase(token));
        assertFalse(StoreStandIn.purchase(token2).isAcknowledged());
    }
}
