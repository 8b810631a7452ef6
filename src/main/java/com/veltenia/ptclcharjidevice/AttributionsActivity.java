/*
 * Shows a screen with a tinted action bar titled "Attributions", a close button that finishes the
 * activity, and one MREC ad view that is loaded when the screen is created and destroyed when it
 * is destroyed. The ad view's listener reacts to no ad events.
 */
package com.veltenia.ptclcharjidevice;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class AttributionsActivity extends AppCompatActivity {
    MaxAdView maxAdViewMREC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attributions);
        // Runs after setContentView because initializeMaxAds finds the ad view by id in the
        // inflated layout; called earlier, findViewById would return null and setListener would
        // throw.
        initializeMaxAds();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.jazz_primary_color)));
            actionBar.setTitle("Attributions");
        }
        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttributionsActivity.this.finish();
            }
        });

    }
    /**
     * Destroys the MREC ad, so it stops loading and its listener lets the screen go.
     */
    @Override
    protected void onDestroy() {
        maxAdViewMREC.destroy();
        super.onDestroy();
    }
    /**
     * Finds the MREC view, attaches the listener before calling loadAd so no load event is missed,
     * then starts the request.
     */
    private void initializeMaxAds() {
        maxAdViewMREC = findViewById(R.id.mrecAdAttributionsView);
        maxAdViewMREC.setListener(new MaxAdsListener());
        maxAdViewMREC.loadAd();
    }
    /**
     * Every callback is empty, so load, display, click and failure events leave this screen
     * unchanged.
     */
    private class MaxAdsListener implements MaxAdViewAdListener {

        @Override
        public void onAdExpanded(final MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(final MaxAd ad) {
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {
        }

        @Override
        public void onAdDisplayed(final MaxAd ad) {
        }

        @Override
        public void onAdHidden(final MaxAd ad) {
        }

        @Override
        public void onAdClicked(final MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        }
    }
}
