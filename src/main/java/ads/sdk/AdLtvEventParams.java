/*
 * Collects the tokens for eleven named ad revenue and lifetime value events through a chained
 * Builder and turns them into a map keyed by event name. The builder's setters record tokens,
 * build hands the builder to the private constructor, and the constructor reads each token back
 * through the builder's static getters. A missing token only produces a logged warning. Building
 * still succeeds, and that event keeps its key with the empty or null value.
 */
package ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import admob.adapter.AdLog;

public class AdLtvEventParams {
    /**
     * Keys are the event names written in the constructor and values are the builder's tokens; the
     * map is filled once, in the constructor.
     */
    private final Map params;

    /**
     * Returns the map object itself rather than a copy, so a caller that changes it changes what
     * every other holder of this instance sees.
     */
    public Map getParams() {
        return this.params;
    }

    /**
     * Works in two passes: first a warning for each token that TextUtils.isEmpty rejects, which
     * covers both null and the empty string, then all eleven puts. Nothing here throws for a
     * missing token, so the log is the only sign of it.
     */
    private AdLtvEventParams(Builder builder) {
        if (TextUtils.isEmpty(Builder.getTop10Token(builder))) {
            AdLog.logWarning("Lack of token for event:AdLTV_OneDay_Top10Percent");
        }
        if (TextUtils.isEmpty(Builder.getTop20Token(builder))) {
            AdLog.logWarning("Lack of token for event:AdLTV_OneDay_Top20Percent");
        }
        if (TextUtils.isEmpty(Builder.getTop30Token(builder))) {
            AdLog.logWarning("Lack of token for event:AdLTV_OneDay_Top30Percent");
        }
        if (TextUtils.isEmpty(Builder.getTop40Token(builder))) {
            AdLog.logWarning("Lack of token for event:AdLTV_OneDay_Top40Percent");
        }
        if (TextUtils.isEmpty(Builder.getTop50Token(builder))) {
            AdLog.logWarning("Lack of token for event:AdLTV_OneDay_Top50Percent");
        }
        if (TextUtils.isEmpty(Builder.getTop60Token(builder))) {
            AdLog.logWarning("Lack of token for event:AdLTV_OneDay_Top60Percent");
        }
        if (TextUtils.isEmpty(Builder.getImpressionRevenueToken(builder))) {
            AdLog.logWarning("Lack of token for event:Ad_Impression_Revenue");
        }
        if (TextUtils.isEmpty(Builder.getTotalRevenue001Token(builder))) {
            AdLog.logWarning("Lack of token for event:Total_Ads_Revenue_001");
        }
        if (TextUtils.isEmpty(Builder.getTotalRevenueMToken(builder))) {
            AdLog.logWarning("Lack of token for event:Total_Ads_Revenue_m");
        }
        if (TextUtils.isEmpty(Builder.getTotalRevenueNToken(builder))) {
            AdLog.logWarning("Lack of token for event:Total_Ads_Revenue_n");
        }
        if (TextUtils.isEmpty(Builder.getFbRevenueToken(builder))) {
            AdLog.logWarning("Lack of token for event:total_ads_revenue_fb");
        }
        // The map is assigned to the final field before it is filled, so params and hashMap are
        // the same object. Each of the eleven names is put exactly once, so the map always has
        // eleven keys even when some values are null; a name left out of this list would have no
        // entry even if its token were set.
        HashMap hashMap = new HashMap();
        this.params = hashMap;
        hashMap.put("AdLTV_OneDay_Top10Percent", Builder.getTop10Token(builder));
        hashMap.put("AdLTV_OneDay_Top20Percent", Builder.getTop20Token(builder));
        hashMap.put("AdLTV_OneDay_Top30Percent", Builder.getTop30Token(builder));
        hashMap.put("AdLTV_OneDay_Top40Percent", Builder.getTop40Token(builder));
        hashMap.put("AdLTV_OneDay_Top50Percent", Builder.getTop50Token(builder));
        hashMap.put("AdLTV_OneDay_Top60Percent", Builder.getTop60Token(builder));
        hashMap.put("Ad_Impression_Revenue", Builder.getImpressionRevenueToken(builder));
        hashMap.put("Total_Ads_Revenue_001", Builder.getTotalRevenue001Token(builder));
        hashMap.put("total_ads_revenue_fb", Builder.getFbRevenueToken(builder));
        hashMap.put("Total_Ads_Revenue_m", Builder.getTotalRevenueMToken(builder));
        hashMap.put("Total_Ads_Revenue_n", Builder.getTotalRevenueNToken(builder));
    }

    /**
     * Each field stays null until its setter runs, and a second call to the same setter replaces
     * the earlier value. The builder keeps its values after build, so build can be called again.
     */
    public static class Builder {
        private String top10Token;
        private String top20Token;
        private String top30Token;
        private String top40Token;
        private String top50Token;
        private String top60Token;
        private String impressionRevenueToken;
        private String totalRevenue001Token;
        private String totalRevenueMToken;
        private String totalRevenueNToken;
        private String fbRevenueToken;

        /**
         * The getters are static and take the builder as an argument; the outer constructor uses
         * them to read these private fields, pairing each with its event name.
         */
        public static String getTop10Token(Builder builder) {
            return builder.top10Token;
        }

        public static String getTop20Token(Builder builder) {
            return builder.top20Token;
        }

        public static String getTop30Token(Builder builder) {
            return builder.top30Token;
        }

        public static String getTop40Token(Builder builder) {
            return builder.top40Token;
        }

        public static String getTop50Token(Builder builder) {
            return builder.top50Token;
        }

        public static String getTop60Token(Builder builder) {
            return builder.top60Token;
        }

        public static String getImpressionRevenueToken(Builder builder) {
            return builder.impressionRevenueToken;
        }

        public static String getTotalRevenue001Token(Builder builder) {
            return builder.totalRevenue001Token;
        }

        public static String getTotalRevenueMToken(Builder builder) {
            return builder.totalRevenueMToken;
        }

        public static String getTotalRevenueNToken(Builder builder) {
            return builder.totalRevenueNToken;
        }

        public static String getFbRevenueToken(Builder builder) {
            return builder.fbRevenueToken;
        }

        /**
         * Each call creates a new object with its own map; tokens set on this builder afterwards
         * don't reach objects already built.
         */
        public AdLtvEventParams build() {
            return new AdLtvEventParams(this);
        }

        /**
         * Each setter stores the token as given, without checking it, and returns this builder for
         * chaining; an empty or null value is only reported later by the constructor's warning.
         */
        public Builder setTop10Token(String token) {
            this.top10Token = token;
            return this;
        }

        public Builder setTop20Token(String token) {
            this.top20Token = token;
            return this;
        }

        public Builder setTop30Token(String token) {
            this.top30Token = token;
            return this;
        }

        public Builder setTop40Token(String token) {
            this.top40Token = token;
            return this;
        }

        public Builder setTop50Token(String token) {
            this.top50Token = token;
            return this;
        }

        public Builder setTop60Token(String token) {
            this.top60Token = token;
            return this;
        }

        public Builder setImpressionRevenueToken(String token) {
            this.impressionRevenueToken = token;
            return this;
        }

        public Builder setTotalRevenue001Token(String token) {
            this.totalRevenue001Token = token;
            return this;
        }

        public Builder setFbRevenueToken(String token) {
            this.fbRevenueToken = token;
            return this;
        }

        public Builder setTotalRevenueMToken(String token) {
            this.totalRevenueMToken = token;
            return this;
        }

        public Builder setTotalRevenueNToken(String token) {
            this.totalRevenueNToken = token;
            return this;
        }
    }
}
