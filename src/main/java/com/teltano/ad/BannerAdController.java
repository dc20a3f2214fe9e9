/*
 * Keeps one embedded banner ad in a container pinned to the bottom of the activity's root frame. A
 * black placeholder with the same size and position stands in until the first banner is displayed.
 * showBanner and hideBanner record the wanted state in visible and showPending. startLoading
 * creates the ad, then replays a pending show or else hides. Load and display callbacks hide or
 * show the placeholder and count the loads and displays reported by getStatsText.
 */
package com.teltano.ad;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;

import com.teltano.sugar.SugarActivity;

import banner.BannerAd;
import banner.BannerListener;

import common.AppUtils;

public class BannerAdController extends BannerListener {
    private SugarAdProvider provider;
    private BannerAd banner;
    /**
     * Set when showBanner runs before startLoading has created the ad; startLoading replays it.
     */
    private boolean showPending=false;
    private int loadedCount=0;
    private int displayedCount=0;
    /**
     * Last requested visibility, read by the failure callbacks.
     */
    private boolean visible=false;
    private View bannerView;
    private LinearLayout bannerContainer;

    BannerAdController(SugarAdProvider provider){
        this.provider=provider;
    }

    private boolean isFirstDisplay(){
        // True until onAdDisplayed first fires; the placeholder is brought back only while this
        // holds.
        return this.displayedCount==0;
    }

    private static void log(String msg){
    }

    private void hideView(){
        if (this.bannerView !=null){
            // The placeholder is hidden, not removed, so it can be shown again without being
            // re-created.
            this.bannerView.setVisibility(View.INVISIBLE);
        }
    }

    private void showView(){
        if (this.bannerView ==null){
            this.ensureBannerView();
        }
        if (this.bannerView !=null){
            this.bannerView.setVisibility(View.VISIBLE);
        }
    }

    private SugarActivity getActivity(){
        return this.provider.getActivity();
    }

    private int getBottomMarginPx(){
        int margin= this.provider.getConfig().getInt("bottom");
        // The bottom offset is read in dp from the ad config key "bottom" and converted through
        // AppUtils.dpToPx.
        return (int) AppUtils.dpToPx(getActivity(), margin);
    }

    private int getAdaptiveHeightPx(){
        SugarActivity activity=getActivity();
        // The adaptive height that AppLovin MAX reports for this activity is converted the same
        // way as the margin.
        int bannerHeight = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        log("adaptive banner height:"+bannerHeight);
        return (int) AppUtils.dpToPx(activity, bannerHeight);
    }

    private void ensureBannerView() {
        if (this.bannerView != null) {
            log("embed banner already created");
            return;
        }

        SugarActivity activity= this.getActivity();
        if (activity ==null) {
            log("activity is null");
            return;
        }

        ViewGroup root= activity.getFrameLayout();
        if (root==null) {
            log("can not find root view");
            return ;
        }

        // The placeholder takes the banner's place at the bottom of the root frame.
        this.bannerView = new View(activity);
        this.bannerView.setBackgroundColor(Color.BLACK);
        // Same width, height, gravity and margin as the banner container, so the placeholder fills
        // exactly the banner's slot.
        FrameLayout.LayoutParams lp= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getAdaptiveHeightPx());
        lp.gravity=Gravity.CENTER|Gravity.BOTTOM;
        lp.bottomMargin = this.getBottomMarginPx();
        root.addView(this.bannerView, lp);
    }

    public String getStatsText(){
        return "Banner Loaded:"+ loadedCount+
                "\nBanner Display:"+ displayedCount+"\n";
    }

    public int getTotalHeightPx(){
        // Vertical space the banner takes from the bottom edge: the container height plus its
        // bottom margin, matching the layout params set in startLoading.
        return this.getAdaptiveHeightPx() + this.getBottomMarginPx();
    }

    public void hideBanner(){
        log("hide");
        this.visible=false;
        if (this.banner!=null) this.banner.hide();
        this.hideView();
        // A hide also cancels a show that was waiting for startLoading.
        showPending=false;
    }

    public void showBanner(){
        log("show");
        this.visible=true;
        if (this.banner!=null) {
            banner.show(this.bannerContainer,"banner_placement");
            showPending=false;
        }
        else showPending=true;
        // The placeholder fills the slot only while no banner has ever been displayed and the ad
        // is missing or not ready.
        if ((this.banner == null || !this.banner.isReady()) && this.isFirstDisplay()) this.showView();
    }

    void startLoading(){
        log("startLoading");
        if (this.banner!=null){
            log("already started");
            return;
        }

        String adUnit= this.provider.getBannerUnitId();
        if (TextUtils.isEmpty(adUnit)) {
            log("missing unit id");
            return;
        }

        SugarActivity activity=getActivity();
        ViewGroup root= activity.getFrameLayout();
        if (root==null) {
            log("can not find root view");
            return ;
        }

        this.banner = BannerAd.create(activity, adUnit);

        this.banner.setListener(this);
        this.banner.setEmbedded(true);

        int bannerHeight= this.getAdaptiveHeightPx();
        // Same height, gravity and margin as the placeholder, so the banner sits exactly over it.
        FrameLayout.LayoutParams lp= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,bannerHeight);
        lp.gravity=Gravity.CENTER|Gravity.BOTTOM;
        lp.bottomMargin = this.getBottomMarginPx();
        this.bannerContainer=new LinearLayout(activity);
        root.addView(this.bannerContainer,lp);
        this.banner.load();
        this.banner.start();
        // With no pending show the banner starts hidden, and hideBanner also sets visible to
        // false.
        if (this.showPending) showBanner();
        else this.hideBanner();
    }

    @Override
    public void onAdLoaded() {
        log("onAdLoaded");
        this.loadedCount++;
        // A loaded ad takes over from the placeholder, which is hidden rather than removed.
        this.hideView();
    }

    @Override
    public void onAdFailedToLoad(String adUnit, String message) {
        // The placeholder comes back after a failure only if the banner is wanted and none has
        // displayed yet.
        if (this.visible && this.isFirstDisplay()) this.showView();
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdDisplayFailed(String adUnit, String message) {
        if (this.visible && this.isFirstDisplay()) this.showView();
    }

    @Override
    public void onAdDisplayed() {
        log("onAdDisplayed");
        // After the first display, neither showBanner nor the failure callbacks bring the
        // placeholder back.
        this.displayedCount++;
    }

    @Override
    public void onAdCollapsed() {    }

    @Override
    public void onAdExpanded() {    }
}
