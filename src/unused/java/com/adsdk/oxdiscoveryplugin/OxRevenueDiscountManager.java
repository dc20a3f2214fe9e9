/*
 * Holds a table of revenue multipliers keyed by campaign, channel or "OxAll", parsed from a remote
 * config string, and returns the multiplier for a DataPlatform. A lazily created singleton reads
 * campaign and channel from a_2 and parses the config once at construction. getPercentage tries
 * the campaign entry, then the channel entry, then "OxAll". It returns the first value that is not
 * 1.0 and returns 1.0 otherwise.
 */
package com.adsdk.oxdiscoveryplugin;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q0.a_2;

public class OxRevenueDiscountManager {

    public static final String CONFIG_AD_AIR_DISCOUNT = "adsdk_ad_air_discount";
    private static final String KEY_OXALL = "OxAll";

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile OxRevenueDiscountManager instance;

    /**
     * May be empty at construction; getPercentage fetches it again while both values are empty.
     */
    private String mCampaign;

    private String mChannel;

    /**
     * getRevenueDiscountConfig replaces its entries as a whole.
     */
    DataModel mDataModel = new DataModel();

    private OxRevenueDiscountManager() {
        initialize();
    }

    public static OxRevenueDiscountManager getInstance() {
        if (instance == null) {
            synchronized (OxRevenueDiscountManager.class) {  // 同步锁
                if (instance == null) {  // 双重检查
                    instance = new OxRevenueDiscountManager();
                }
            }
        }
        return instance;
    }


    public synchronized void initialize() {
        Log.d("OxAdSdk", " initialize");
        mCampaign = a_2.c().b();
        mChannel = a_2.c().d();
        getRevenueDiscountConfig();
    }

    /**
     * Compares by unboxed value and returns the first match, or -1 if there is none; a null
     * element or a null list throws.
     */
    public int getIndex(List<Integer> intList, int targetInt) {
        for (int i = 0; i < intList.size(); i++) {
            if (intList.get(i) == targetInt) {
                return i;
            }
        }
        return -1;
    }

    public float getPercentage(DataPlatform platform) {
        // Fetches again only when both are empty, so one non-empty value stops later refreshes.
        if (TextUtils.isEmpty(mCampaign) && TextUtils.isEmpty(mChannel)) {
            mCampaign = a_2.c().b();
            mChannel = a_2.c().d();
        }
        Log.d("OxAdSdk", " campaign = " + mCampaign + ",channel = " + mChannel);
        if (mDataModel == null) {
            getRevenueDiscountConfig();
        }
        try {
            if (mDataModel != null) {
                Map<String, DataModel.Entry> entries = mDataModel.getEntries();
                if (entries != null) {
                    if (entries.containsKey(mCampaign)) {
                        DataModel.Entry campaignEntry = entries.get(mCampaign);
                        float percentage = analysisData(campaignEntry, platform);
                        // An explicit 1.0 multiplier looks the same as no entry, so lookup moves
                        // on to the channel and then to "OxAll".
                        if (percentage != 1.0f) {
                            return percentage;
                        }
                    }
                    if (entries.containsKey(mChannel)) {
                        DataModel.Entry channelEntry = entries.get(mChannel);
                        float percentage = analysisData(channelEntry, platform);
                        if (percentage != 1.0f) {
                            return percentage;
                        }
                    }
                    if (entries.containsKey(KEY_OXALL)) {
                        DataModel.Entry oxAllEntry = entries.get(KEY_OXALL);
                        float percentage = analysisData(oxAllEntry, platform);
                        if (percentage != 1.0f) {
                            return percentage;
                        }
                    }
                }
            }
        } catch (Throwable throwable){
            Log.d("OxAdSdk", "getPercentage : " + throwable.getMessage());
        }
		return 1.0f;
    }

    /**
     * A single perc value applies to every platform listed in BI; otherwise the value is matched
     * by position. Example: BI [1,4] with perc [0.8,0.5] gives 0.5 for value 4. A platform not in
     * BI, or a null value, gives 1.0.
     */
    private float analysisData(DataModel.Entry entry, DataPlatform platform) {
        if (entry == null) {
            return 1.0f;
        }
        List<Integer> biList = entry.getBI();
        int index = getIndex(biList, platform.getValue());
        if (index != -1) {
            List<Double> perc = entry.getPerc();
            if (perc != null && !perc.isEmpty()) {
                Double percentage;
                if (perc.size() == 1) {
                    percentage = perc.get(0);
                } else {
                    percentage = perc.get(index);
                }
                if (percentage == null) {
                    return 1.0f;
                }
                return percentage.floatValue();
            }
        }
        return 1.0f;
    }


    public void getRevenueDiscountConfig() {
        try {
            // Reads the config string, falling back to empty.
            String discountConfig = p0.a_2.u(CONFIG_AD_AIR_DISCOUNT, "");
            Log.d("OxAdSdk", "discount: " + discountConfig);
            // An empty config returns early and keeps the current entries.
            if (TextUtils.isEmpty(discountConfig)) {
                return;
            }
            // Expected form is name'json;name'json, with a single quote between each name and its
            // JSON.
            String[] campaignList = discountConfig.split(";");
            final HashMap<String, DataModel.Entry> entries = new HashMap<>();
            Gson gson = new Gson();
            if (campaignList.length > 0) {
                for (String campaignInfo : campaignList) {
                    String[] campaignArray = campaignInfo.split("'");
                    // A segment without exactly one quote is logged and skipped; the name is
                    // trimmed but the JSON is not.
                    if (campaignArray.length == 2) {
                        String campaign = campaignArray[0].trim();
                        DataModel.Entry entry = gson.fromJson(campaignArray[1], DataModel.Entry.class);
                        if (entry != null) {
                            // Keeps an entry only when perc matches BI in length or has one value.
                            // A null list throws, and the outer catch then drops the whole parse,
                            // so the previous entries stay.
                            if (entry.getBI().size() == entry.getPerc().size() || entry.getPerc().size() == 1) {
                                entries.put(campaign, entry);
                            }
                        }
                    } else {
                        Log.d("OxAdSdk", "getRevenueDiscountConfig config error");
                    }
                }
                // Replaces the table even when every segment was rejected; with an empty map,
                // every lookup returns 1.0.
                mDataModel.setEntries(entries);
            } else {
                Log.d("OxAdSdk", "getRevenueDiscountConfig config error");
            }
        } catch (Throwable throwable){
            Log.d("OxAdSdk", "getRevenueDiscountConfig : " + throwable.getMessage());
        }
    }
}
