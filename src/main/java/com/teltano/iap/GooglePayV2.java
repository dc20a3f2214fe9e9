/*
 * Wraps the Play Billing client for a Cocos2d-x game through one static instance, whose static
 * entry points report results back through native methods on the game thread. Work that needs the
 * billing service runs on the UI thread and is queued until the connection is set up. Product
 * configs read from JSON drive the SKU detail queries. Consumables and non-consumables are sent to
 * native code for verification and are consumed or acknowledged when handleVerifiedToken returns.
 * Subscriptions are acknowledged right away and their token is uploaded. Unfinished purchases are
 * fetched again after SKU details load and on empty updates, skipping tokens stored in shared
 * preferences.
 */
package com.teltano.iap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import base.SugarBaseActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.teltano.sugar.SugarActivity;

import analytics.PurchaseTracker;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayV2 {

    /**
     * Replaced by initialize when it is called with a different activity.
     */
    private static GooglePayV2 instance;
    /**
     * Held weakly; once the activity is cleared, the runOn helpers silently drop their work and
     * the static entry points report that nothing is initialized.
     */
    private final WeakReference activityRef;
    private final BillingClient billingClient;
    
    private static void log(String msg) {
    }

    /**
     * type 0 is consumed after verification, type 1 is acknowledged after verification and its
     * token stored, and type 2 is acknowledged without native verification.
     */
    private static class ProductConfig {
        int type; // 0 => 消耗品 1 => 非消耗品 2 => 订阅
        String productId;
    }

    /**
     * Null until loadProducts succeeds, so lookups return null and fetchSkuDetails answers null
     * before then.
     */
    private List productConfigs;

    /**
     * Each SKU query callback replaces the whole list with its own result.
     */
    private List inAppDetails;
    private List subsDetails;

    /**
     * Purchases sent for verification, kept so handleVerifiedToken can find them by product and
     * token; created on first use.
     */
    private List pendingPurchases;

    /**
     * The product of the billing flow in progress, used to report a failed update, which carries
     * no purchase to name the product.
     */
    private String pendingSku;

    // Tokens of verified purchases, skipped when querying unfinished purchases.
    private ArrayList verifiedTokens = new ArrayList<>();

    /**
     * Tasks waiting for billing setup, run in the order they were added.
     */
    private final ArrayList pendingTasks = new ArrayList<>();

    private boolean connecting = false;
    private boolean connected = false;

    /**
     * A call made while a connection attempt is running only relies on the tasks already queued.
     */
    private void connect() {
        if (connecting) {
            log("Still in connecting, ignore");
            return;
        }
        connecting = true;

        billingClient.startConnection(new BillingClientStateListener() {

            private void runPendingTasks() {
                for (Runnable r : (ArrayList<Runnable>) pendingTasks) {
                    r.run();
                }
                pendingTasks.clear();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                log("onBillingSetupFinished:" + billingResult.getResponseCode());
                // Marks the client connected when setup finishes and runs the queue on the UI
                // thread.
                connected = true;
                connecting = false;
                runOnUiThread(this::runPendingTasks);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing both flags lets the next runWhenConnected start a new connection;
                // queued tasks stay queued.
                connected = false;
                connecting = false;
                log("onBillingServiceDisconnected");
            }
        });
    }

    private void runWhenConnected(Runnable r) {
        if (connected) {
            r.run();
        } else {
            pendingTasks.add(r);
            connect();
        }
    }

    private void runOnUiThread(Runnable r) {
        SugarActivity a = (SugarActivity) activityRef.get();
        if (a == null) return;
        a.runOnUiThread(r);
    }

    private void runOnGameThread(Runnable r) {
        SugarBaseActivity a = (SugarBaseActivity) activityRef.get();
        if (a == null) return;
        a.runOnGameThread(r);
    }
    
    private void runOnUiWhenReady(Runnable r) {
        // Checks the connection and queues the task on the UI thread, not on the caller's thread.
        runOnUiThread(() -> runWhenConnected(r));
    }

    /**
     * A non-OK code reports the failure for pendingSku. An OK code with no purchase list triggers
     * a recovery query. Otherwise only purchases in PURCHASED state are processed, so pending ones
     * wait for a later update or query.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            log("onPurchasesUpdated:" + billingResult.getDebugMessage());
            if (pendingSku != null) {
                int code = classifyBillingCode(billingResult.getResponseCode());
                postPurchaseResult(pendingSku, code, getErrorMessage(billingResult.getResponseCode()), "");
                pendingSku = null;
            }
        } else if (purchases == null) {
            queueUnfinishedQuery();
        } else {
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase);
                }
            }
            pendingSku = null;
        }
    }

    private Map errorMessages = new HashMap<>();

    /**
     * Maps billing codes to the category sent to native code: 0 for OK, 2 for the timeout,
     * disconnect, unavailable and network codes, and 1 for any other code, such as USER_CANCELED.
     */
    private int classifyBillingCode(int code) {
        switch (code) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                return 2;
            case BillingClient.BillingResponseCode.OK:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Codes not put in the map by the constructor yield "unknown".
     */
    private String getErrorMessage(int code) {
        if (errorMessages.containsKey(code)) {
            return (String) errorMessages.get(code);
        }
        return "unknown";
    }

    private void processPurchase(Purchase purchase) {
        handlePurchase(purchase);
    }

    private void handlePurchase(Purchase purchase) {
        // A token already in flight is ignored, so the same purchase arriving from both the update
        // listener and a query is handled once.
        if (isProcessing(purchase)) {
            log("Purchase is in processing!");
            log(" " + purchase);
            return;
        }
        processingTokens.add(purchase.getPurchaseToken());

        // Only the first SKU of a purchase is used to look up its config.
        String productId = purchase.getSkus().get(0);
        ProductConfig product = findProductConfig(productId);
        if (product == null) return;

        if (product.type == 2) { // 订阅
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, (BillingResult billingResult) -> {
                onAcknowledgeResult(productId, purchase, billingResult);
            });
        } else {
            verifyPurchase(purchase);
        }
    }

    /**
     * On success the purchase is tracked with the price and currency from cached SKU details, so
     * both depend on details having been loaded.
     */
    private void onAcknowledgeResult(String productId, Purchase purchase, BillingResult billingResult) {
        log("acknowledge result:" + billingResult);
        int error = billingResult.getResponseCode();
        int category = classifyBillingCode(error);
        postPurchaseResult(productId, category, getErrorMessage(error), "");
        if (category == 0) {
            PurchaseTracker.logPurchase(getPriceMicro(productId), getCurrencyCode(productId),
                    productId, purchase.getOrderId(), purchase.getSignature(), purchase.getPurchaseToken(), purchase.getPurchaseTime());
            runOnGameThread(() -> reportSubscribeToken(productId, purchase));
        }
    }

    /**
     * Entry from native verification: a zero errorCode consumes type 0 or acknowledges other
     * types, and a nonzero errorCode only posts the verification failure. The purchase leaves
     * pendingPurchases and processingTokens right after the async call starts, before its result
     * arrives.
     */
    private void completeVerifiedPurchase(int errorCode, String productId, String purchaseToken, String transactionId) {
        ProductConfig product = findProductConfig(productId);
        if (product == null) return;

        // Nothing happens when the token is not among the purchases sent for verification.
        Purchase p = findPurchase(productId, purchaseToken);
        if (p == null) return;

        if (errorCode == 0) {
            if (product.type == 0) { // 消耗品
                ConsumeParams params = ConsumeParams.newBuilder()
                        .setPurchaseToken(p.getPurchaseToken())
                        .build();
                billingClient.consumeAsync(params, (BillingResult billingResult, String outToken) -> {
                    onConsumeResult(productId, transactionId, billingResult, outToken);
                });
            } else { // 非消耗品
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
                billingClient.acknowledgePurchase(params, (BillingResult billingResult) -> {
                    onRecoverAcknowledgeResult(productId, transactionId, product, purchaseToken, billingResult);
                });
            }
        } else {
            postPurchaseResult(productId, classifyVerifyCode(errorCode), getVerifyErrorMessage(errorCode), transactionId);
        }

        pendingPurchases.remove(p);
        processingTokens.remove(p.getPurchaseToken());
    }

    private Purchase findPurchase(String id, String token) {
        if (pendingPurchases == null) return null;
        for (Object obj : pendingPurchases) {
            Purchase p = (Purchase) obj;
            if (p.getSkus().get(0).equals(id) && p.getPurchaseToken().equals(token)) {
                return p;
            }
        }
        return null;
    }

    private void onConsumeResult(String productId, String transactionId, BillingResult billingResult, String purchaseToken) {
        log("consume result:" + billingResult);
        int error = billingResult.getResponseCode();
        int category = classifyBillingCode(error);
        postPurchaseResult(productId, category, getErrorMessage(error), transactionId);
    }

    /**
     * Only type 1 stores its token on success, so recovery queries skip it later; consumables
     * disappear from queries once consumed.
     */
    private void onRecoverAcknowledgeResult(String productId, String transactionId, ProductConfig product, String purchaseToken, BillingResult billingResult) {
        log("acknowledge result:" + billingResult);
        int error = billingResult.getResponseCode();
        int category = classifyBillingCode(error);
        postPurchaseResult(productId, category, getErrorMessage(error), transactionId);
        if (category == 0 && product.type == 1) {
            // 非消耗品：记录已验证的订单
            saveVerifiedToken(purchaseToken);
        }
    }

    private void verifyPurchase(Purchase purchase) {
        String productId = purchase.getSkus().get(0);
        ProductConfig product = findProductConfig(productId);
        if (product == null) return;

        // Stored before the request is posted so a verification answer can always find the
        // purchase.
        if (pendingPurchases == null) {
            pendingPurchases = new ArrayList();
        }
        pendingPurchases.add(purchase);

        String token = purchase.getPurchaseToken();
        runOnGameThread(() -> sendVerifyRequest(productId, token));
    }

    /**
     * Counts the two SKU detail queries started by setProductConfigs; the recovery query runs once
     * it reaches zero.
     */
    private int skuLoadCount = 0;
    private void queueUnfinishedQuery() {
        runOnUiWhenReady(this::queryUnfinishedPurchases);
    }

    /**
     * Rebuilds verifiedTokens from the "tokens" key of the private "pay" preferences, read as a
     * JSON array of strings; a parse error leaves the tokens read so far.
     */
    private void loadVerifiedTokens() {
        try {
            verifiedTokens.clear();
            SharedPreferences prefs = Cocos2dxActivity.getContext().getSharedPreferences("pay", Activity.MODE_PRIVATE);
            String str = prefs.getString("tokens", null);
            if (!TextUtils.isEmpty(str)) {
                JSONArray arr = new JSONArray(str);
                for(int i = 0; i < arr.length(); i++) {
                    verifiedTokens.add(arr.getString(i));
                }
            }
        } catch (Exception e) {
            log("loadVerifiedTokens failed! Err: " + e);
        }
    }

    /**
     * Adds a token only when absent and writes the whole list back under the same key.
     */
    private void saveVerifiedToken(String token) {
        try {
            boolean exist = false;
            for (int i = 0; i < verifiedTokens.size(); i++) {
                if (verifiedTokens.get(i).equals(token)) {
                    exist = true;
                    break;
                }
            }
            if (exist) {
                return;
            }

            SharedPreferences prefs = Cocos2dxActivity.getContext().getSharedPreferences("pay", Activity.MODE_PRIVATE);
            verifiedTokens.add(token);
            prefs.edit().putString("tokens", verifiedTokens.toString()).apply();
        } catch (Exception e) {
            log("saveVerifiedToken failed! Err: " + e);
        }
    }

    private boolean isTokenVerified(Purchase purchase) {
        return verifiedTokens.contains(purchase.getPurchaseToken());
    }

    /**
     * Maps native verification codes to the same categories as billing codes: -4, -3 and -2 give
     * 2, 0 gives 0, and anything else, including -1 and 400, gives 1.
     */
    private int classifyVerifyCode(int code) {
        switch (code) {
            case -4:
            case -3:
            case -2:
                return 2;
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Codes without a case, including 0, give "verify_unknown".
     */
    private String getVerifyErrorMessage(int code) {
        switch (code) {
            case  -4: return "verify_SignInAnonymously_Failed";
            case  -3: return "verify_unknown_server_error";
            case  -2: return "verify_network_error";
            case  -1: return "verify_illegal_token";
            case 400: return "verify_params_error";
            case 401: return "verify_unauthorized";
            case 403: return "verify_forbidden";
            case 40001001: return "verify_purchase_unauthorized";
            case 40001002: return "verify_invalid_product";
            case 40001003: return "verify_user_attacking";
            case 40001004: return "verify_get_product_fail";
            case 40001005: return "verify_invalid_value";
        }
        return "verify_unknown";
    }

    /**
     * Tokens taken by handlePurchase and released only by completeVerifiedPurchase.
     */
    private Set processingTokens = new HashSet();

    private boolean isProcessing(Purchase p) {
        if (processingTokens == null || p == null) return false;
        return processingTokens.contains(p.getPurchaseToken());
    }

    /**
     * True only when an instance exists and its activity has not been collected.
     */
    private static boolean isInitialized() {
        return instance != null && instance.activityRef.get() != null;
    }

    private static void sendVerifyRequest(String productId, String purchaseToken) {
        verifyPurchaseToken(productId, purchaseToken);
    }

    private static void reportSubscribeToken(String productId, Purchase purchase) {
        uploadSubscribeToken(productId, purchase.getPurchaseToken());
    }

    private static void reportPurchaseResult(String productId, int category, String detail, String transactionId) {
        notifyPurchaseResult(productId, category, detail, transactionId);
    }

    /**
     * Unknown product ids count as not being subscriptions, so their details are looked up among
     * in-app products.
     */
    private boolean isSubscription(String productId) {
        for (Object obj : productConfigs) {
            ProductConfig product = (ProductConfig) obj;
            if (product.productId.equals(productId)) {
                return product.type == 2;
            }
        }
        return false;
    }

    /**
     * The number of unfinished-purchase queries still outstanding; a new recovery is skipped until
     * it returns to zero.
     */
    private int queryCount = 0;

    /**
     * Decrements on every answer, failed or not, so a failed query does not block later
     * recoveries.
     */
    private void onRecoverQueryResult(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                if (!isTokenVerified(purchase)) {
                    processPurchase(purchase); // To consume, verify, ...
                }
            }
        }
        queryCount--;
    }

    /**
     * Setting the count to 2 before the two queries start matches the two answers that bring it
     * back to zero.
     */
    private void queryUnfinishedPurchases() {
        if (queryCount != 0) {
            return;
        }

        queryCount = 2;
        PurchasesResponseListener listener = (billingResult, purchases) -> {
            onRecoverQueryResult(billingResult, purchases);
        };
        // 拉取漏单
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, listener);
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, listener);
    }

    /**
     * Outstanding restore queries; startRestore refuses to start while it is above zero.
     */
    private int restoreCount = 0;

    /**
     * Unlike recovery, restore processes purchases whose tokens are already verified, and native
     * code is told once both queries have answered.
     */
    private void onRestoreResult(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                processPurchase(purchase); // To consume, verify, ...
            }
        }
        restoreCount--;
        if (restoreCount == 0) {
            runOnGameThread(() -> notifyRestoreFinished());
        }
    }

    private void queryPurchases() {
        restoreCount = 2;
        PurchasesResponseListener listener = (billingResult, purchases) -> {
            onRestoreResult(billingResult, purchases);
        };
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, listener);
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, listener);
    }

    private void startRestore() {
        if (restoreCount > 0) {
            log("Still in restoring");
            return;
        }
        runOnUiWhenReady(this::queryPurchases);
    }

    /**
     * Checks in-app details before subscription details and returns null when neither list has the
     * id.
     */
    private SkuDetails findSkuDetails(String productId) {
        SkuDetails details = findDetailsIn(inAppDetails, productId);
        if (details != null) return details;
        return findDetailsIn(subsDetails, productId);
    }

    private SkuDetails findDetailsIn(List list, String productId) {
        if (list == null) return null;
        for (Object obj : list) {
            SkuDetails details = (SkuDetails) obj;
            if (details.getSku().equals(productId)) {
                return details;
            }
        }
        return null;
    }

    private ProductConfig findProductConfig(String productId) {
        if (productConfigs == null) return null;
        for (Object obj : productConfigs) {
            ProductConfig product = (ProductConfig) obj;
            if (product.productId.equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Runs after the reload and gives null if the product is still not listed.
     */
    private void queryInAppDetails(String productId, Consumer consumer) {
        consumer.accept(findSkuDetails(productId));
    }

    private void querySubsDetails(String productId, Consumer consumer) {
        consumer.accept(findSkuDetails(productId));
    }

    /**
     * Cached details are returned at once; otherwise only the product's own SKU type is queried
     * again before the lookup is retried, and with no configs the consumer gets null.
     */
    private void fetchSkuDetails(String productId, Consumer consumer) {
        SkuDetails details = findSkuDetails(productId);
        if (details != null) {
            consumer.accept(details);
        } else if (productConfigs != null) {
            if (isSubscription(productId)) {
                querySkuDetailsSubs(() -> querySubsDetails(productId, consumer));
            } else {
                querySkuDetailsInApp(() -> queryInAppDetails(productId, consumer));
            }
        } else {
            consumer.accept(null);
        }
    }

    /**
     * pendingSku is set before launching so a failed purchase update can name the product.
     */
    private void launchBillingFlow(String productId, SkuDetails details) {
        pendingSku = productId;
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(details)
                .build();
        Activity a = (SugarActivity)activityRef.get();
        billingClient.launchBillingFlow(a, params);
    }

    /**
     * Missing details are reported as category 1 with "item_unavailable" instead of starting a
     * flow.
     */
    private void doPurchase(String productId) {
        fetchSkuDetails(productId, (Consumer<SkuDetails>) (details) -> {
            if (details != null) {
                launchBillingFlow(productId, details);
            } else {
                postPurchaseResult(productId, 1, "item_unavailable", "");
            }
        });
    }

    private void queuePurchase(String productId) {
        runOnUiWhenReady(() -> {
            doPurchase(productId);
        });
    }

    /**
     * Every purchase result goes to native code through the game thread.
     */
    private void postPurchaseResult(String productId, int category, String detail, String transactionId) {
        runOnGameThread(() -> {
            reportPurchaseResult(productId, category, detail, transactionId);
        });
    }

    /**
     * Stores whatever list the callback delivers and runs onLoaded whatever the response code.
     */
    private void onSubsSkuDetails(Runnable onLoaded, BillingResult billingResult, List list) {
        log("loadSubsSkuDetails => " + billingResult.getResponseCode());
        log("" + list);
        subsDetails = list;
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    private void onInAppSkuDetails(Runnable onLoaded, BillingResult billingResult, List list) {
        log("loadInAppSkuDetails => " + billingResult.getResponseCode());
        log("" + list);
        inAppDetails = list;
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /**
     * Requests details only for type 2 products.
     */
    private void querySkuDetailsSubs(Runnable onLoaded) {
        List skuList = new ArrayList<>();
        for (Object obj : productConfigs) {
            ProductConfig product = (ProductConfig) obj;
            if (product.type == 2) { // 订阅
                skuList.add(product.productId);
            }
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            onSubsSkuDetails(onLoaded, billingResult, skuDetailsList);
        });
    }

    /**
     * Requests details for every product that is not type 2, both types 0 and 1.
     */
    private void querySkuDetailsInApp(Runnable onLoaded) {
        List skuList = new ArrayList<>();
        for (Object obj : productConfigs) {
            ProductConfig product = (ProductConfig) obj;
            if (product.type != 2) { // 游戏内商品
                skuList.add(product.productId);
            }
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            onInAppSkuDetails(onLoaded, billingResult, skuDetailsList);
        });
    }

    /**
     * The callback is given to both queries, so it runs twice, once per SKU type.
     */
    private void loadAllSkuDetails(Runnable callback) {
        querySkuDetailsInApp(callback);
        querySkuDetailsSubs(callback);
    }

    /**
     * Starts the unfinished-purchase recovery after the second of the two detail answers.
     */
    private void onSkuLoadStepDone() {
        skuLoadCount--;
        if (skuLoadCount == 0) {
            queueUnfinishedQuery();
        }
    }

    /**
     * The count is set before the queries are queued so both callbacks decrement from 2.
     */
    public void setProductConfigs(List list) {
        productConfigs = list;
        skuLoadCount = 2;
        Runnable callback = this::onSkuLoadStepDone;
        runOnUiWhenReady(() -> loadAllSkuDetails(callback));
    }

    /**
     * The connection starts and the saved tokens load as soon as the instance is created.
     */
    private GooglePayV2(SugarActivity activity) {
        activityRef = new WeakReference(activity);
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    onPurchasesUpdated(billingResult, purchases);
                }).build();
        // The listener passes every purchase update to onPurchasesUpdated.
        connect();
        loadVerifiedTokens();

        errorMessages.put(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "service_timeout");
        errorMessages.put(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "feature_not_supported");
        errorMessages.put(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "service_disconnected");
        errorMessages.put(BillingClient.BillingResponseCode.OK, "ok");
        errorMessages.put(BillingClient.BillingResponseCode.USER_CANCELED, "user_canceled");
        errorMessages.put(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, "service_unavailable");
        errorMessages.put(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "billing_unavailable");
        errorMessages.put(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "item_unavailable");
        errorMessages.put(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "developer_error");
        errorMessages.put(BillingClient.BillingResponseCode.ERROR, "error");
        errorMessages.put(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "item_already_owned");
        errorMessages.put(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "item_not_owned");
    }

    /**
     * Expects an array such as [{"t":0,"id":"coins"}]; a JSON error is printed and the previous
     * configs are kept.
     */
    public static void loadProducts(String data) {
        if (!isInitialized()) {
            log("Not initialized");
            return;
        }

        log("loadProducts");
        try {
            List configs = new ArrayList<>();
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                ProductConfig product = new ProductConfig();
                product.type = obj.getInt("t");
                product.productId = obj.getString("id");
                configs.add(product);
            }
            instance.setProductConfigs(configs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the purchase until billing is connected; queuePurchase queues it again, which then
     * runs at once.
     */
    public static void pay(String productId) {
        if (!isInitialized()) {
            log("Not initialized");
            return;
        }

        instance.runOnUiWhenReady(() -> {
            doPay(productId);
        });
    }

    /**
     * Called by native code with the verification result for a purchase sent by verifyPurchase.
     */
    public static void handleVerifiedToken(int errorCode, String productId, String purchaseToken, String transactionId) {
        if (!isInitialized()) {
            log("Not initialized");
            return;
        }

        instance.completeVerifiedPurchase(errorCode, productId, purchaseToken, transactionId);
    }

    public static void restore() {
        if (!isInitialized()) {
            log("Not initialized");
            return;
        }

        instance.runOnUiWhenReady(() -> {
            doRestore();
        });
    }

    /**
     * Returns null when not initialized or when the product has no cached details.
     */
    public static String getCurrencyCode(String productId) {
        if (!isInitialized()) {
            log("Not initialized");
            return null;
        }

        SkuDetails details = instance.findSkuDetails(productId);
        if (details == null) {
            return null;
        }

        return details.getPriceCurrencyCode();
    }

    /**
     * Returns an empty string when details are missing, otherwise the symbol for the price
     * currency code.
     */
    public static String getCurrencySymbol(String productId) {
        if (!isInitialized()) {
            log("Not initialized");
            return "";
        }

        SkuDetails details = instance.findSkuDetails(productId);
        if (details == null) {
            return "";
        }

        String currency = details.getPriceCurrencyCode();
        return Currency.getInstance(currency).getSymbol();
    }

    /**
     * Converts micros to units and scales them: 1990000 micros is 1.99, and a rate of 2 formats
     * 3.98 in the product's currency with the default locale.
     */
    public static String getOriginPriceWithRate(String productId, float rate) {
        if (!isInitialized()) {
            log("Not initialized");
            return "";
        }

        SkuDetails details = instance.findSkuDetails(productId);
        if (details == null) {
            return "";
        }

        String currency = details.getPriceCurrencyCode();
        double price = details.getPriceAmountMicros() / 1000000d;
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currency));
        return format.format(price * rate);
    }

    public static String getPrice(String productId) {
        if (!isInitialized()) {
            log("Not initialized");
            return null;
        }

        SkuDetails details = instance.findSkuDetails(productId);
        if (details == null) {
            return null;
        }

        return details.getPrice();
    }

    /**
     * Returns 0 when no details are cached, which is also passed on to purchase tracking.
     */
    public static long getPriceMicro(String productId) {
        if (!isInitialized()) {
            log("Not initialized");
            return 0L;
        }

        SkuDetails details = instance.findSkuDetails(productId);
        if (details == null) {
            return 0L;
        }

        return details.getPriceAmountMicros();
    }

    /**
     * A different activity replaces the instance, which creates a new billing client and
     * connection.
     */
    public static void initialize(SugarActivity activity) {
        if (instance != null && instance.activityRef.get() != activity) {
            instance = null;
        }
        if (instance == null) {
            instance = new GooglePayV2(activity);
        }
    }

    private static void doPay(String productId) {
        instance.queuePurchase(productId);
    }

    private static void doRestore() {
        instance.startRestore();
    }

    /**
     * Native hooks: a verification request, a restore-finished notice, a subscription token upload
     * and a purchase result with its category and detail.
     */
    private static native void verifyPurchaseToken(String productId, String purchaseToken);

    private static native void notifyRestoreFinished();

    private static native void uploadSubscribeToken(String productId, String purchaseToken);

    private static native void notifyPurchaseResult(String productId, int category, String detail, String transactionId);
}
