/*
 * Loads the web page served at the gateway address from MyAppUtils.getGateway into a WebView, and
 * adds refresh, Back navigation and error handling around it. getGatewayLocal updates the gateway
 * together with the home and login URLs that the Back key checks. The swipe gesture, the reload
 * and home menu items and a "reload_url" broadcast reach the page either through getGatewayLocal
 * or through a plain reload. The WebViewClient drives the refresh spinner and keeps at most one
 * error dialog open, using error_dialog and error_occurred. After the AppLovin SDK initializes, a
 * top and a bottom banner load; each load shifts the page margins, and the first top-banner load
 * may open a rating popup once a stored review date has passed.
 */
package com.veltenia.ptclcharjidevice;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.veltenia.ptclcharjidevice.classes.MyAppUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    WebView myWebView;
    /**
     * Set by onReceivedError and cleared by onPageFinished; while it is set, onPageStarted leaves
     * the spinner off.
     */
    private boolean error_occurred = false;
    /**
     * Kept in a field so onStop removes the same listener instance that onStart added.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * The error dialog now showing, or null; while it is non-null, further load errors open no new
     * dialog until OK clears it.
     */
    AlertDialog error_dialog = null;
    String DeviceGateway;
    String loginURL;
    String homeURL;
    MaxAdView maxAdViewBannerTop, maxAdViewBannerBottom;
    /**
     * Limits the rating check to the first top-banner onAdLoaded of this instance; later
     * onAdLoaded calls skip it.
     */
    private boolean ratingViewPresented = false;
    /** The "reload_url" receiver of this instance; unregistered in onDestroy. */
    private BroadcastReceiver reloadReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Passes an empty array of data-processing options to the Facebook ad settings before the
        // ad SDK is started.
        AdSettings.setDataProcessingOptions(new String[]{});
        AppLovinSdk.getInstance(MainActivity.this).setMediationProvider("max");
        // initializeMaxAds runs only from this callback, so the banners load after SDK
        // initialization; until then both banner fields stay null, which onDestroy checks for.
        AppLovinSdk.initializeSdk( MainActivity.this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                initializeMaxAds();
            }
        } );

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.jazz_primary_color)));

        // WebView initialization and setup
        myWebView = findViewById(R.id.webview);
        // The first call fills DeviceGateway, homeURL and loginURL, so onKeyDown never compares
        // against null URLs.
        DeviceGateway = getGatewayLocal();
        // Any "reload_url" broadcast reads the gateway again and loads its root page, keeping the
        // Back-key URLs in step with the new address.
        this.registerReceiver(reloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("reload_url")) {
                    DeviceGateway = getGatewayLocal();
                    myWebView.loadUrl("http://" + DeviceGateway);
                }
            }

        }, new IntentFilter("reload_url"));
        // Settings, the refresh listener and the WebViewClient are set on every start; on
        // recreation the WebView history is restored instead of loading the gateway.
        {
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport plus overview mode fit the page to the screen width; built-in zoom
            // lets the user pinch to enlarge it.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSavePassword(true);

            /* Swipe Refresh Layout Initializations and setup */
            mySwipeRefreshLayout = this.findViewById(R.id.swipeContainer);
            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                if (DeviceGateway.compareTo("0.0.0.0") == 0) {
                                    DeviceGateway = getGatewayLocal();
                                    myWebView.loadUrl("http://" + DeviceGateway);
                                } else myWebView.reload();
                            }
                        });
            }

            // From API 23 the overrides that take WebResourceRequest and WebResourceError are
            // used; the else branch overrides the older int and String forms with the same
            // behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // post queues setRefreshing on the UI message queue; it is skipped while an
                    // error from an earlier load is still flagged.
                    if (mySwipeRefreshLayout != null && !error_occurred)
                        mySwipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mySwipeRefreshLayout.setRefreshing(true);
                            }
                        });
                }

                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Passing true also drops cached files on disk after every finished page, so
                    // the next load fetches it from the gateway again.
                    view.clearCache(true);
                    if (mySwipeRefreshLayout != null) {
                        mySwipeRefreshLayout.setRefreshing(false);
                        mySwipeRefreshLayout.destroyDrawingCache();
                        mySwipeRefreshLayout.clearAnimation();
                    }
                    // Clearing the flag here lets the next page start show the spinner again.
                    error_occurred = false;
                }
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    error_occurred = true;
                    if (mySwipeRefreshLayout != null){
                        mySwipeRefreshLayout.setRefreshing(false);
                        mySwipeRefreshLayout.destroyDrawingCache();
                        mySwipeRefreshLayout.clearAnimation();
                    }
                    // Timeouts and unknown errors only stop the spinner. Any other code opens a
                    // dialog only if none is open and the activity is not finishing, since a
                    // dialog shown for a finishing activity can fail.
                    if(error.getErrorCode()!= WebViewClient.ERROR_TIMEOUT && error.getErrorCode()!= WebViewClient.ERROR_UNKNOWN && error_dialog == null && !isFinishing()) {
                        // The message is the fixed text, then the numeric error code, then the
                        // WebView's description.
                        error_dialog = showErrorDialog("Please make sure that you are connected to EVO Charji Device!\n\n\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u067e\u06c1\u0644\u06d2 \u0627\u0633 \u0628\u0627\u062a \u06a9\u0648 \u06cc\u0642\u06cc\u0646\u06cc \u0628\u0646\u0627\u0626\u06cc\u06ba \u06a9\u06c1 \u0627\u0653\u067e \u06a9\u0627 \u06a9\u0646\u06cc\u06a9\u0634\u0646 EVO Charji Device \u0633\u06d2 \u0628\u0646\u0627 \u06c1\u0648\u0627 \u06c1\u06d2! \n\n "+error.getErrorCode()+ "\n\n"+error.getDescription(), MainActivity.this);
                    }
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    return false;
                }
            });
            else
                myWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        if (mySwipeRefreshLayout != null && !error_occurred)
                            mySwipeRefreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    mySwipeRefreshLayout.setRefreshing(true);
                                }
                            });
                    }
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        view.clearCache(true);
                        if (mySwipeRefreshLayout != null) {
                            mySwipeRefreshLayout.setRefreshing(false);
                            mySwipeRefreshLayout.destroyDrawingCache();
                            mySwipeRefreshLayout.clearAnimation();
                        }
                        error_occurred = false;
                    }
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        error_occurred = true;
                        if (mySwipeRefreshLayout != null){
                            mySwipeRefreshLayout.setRefreshing(false);
                            mySwipeRefreshLayout.destroyDrawingCache();
                            mySwipeRefreshLayout.clearAnimation();
                        }
                        if(errorCode!= WebViewClient.ERROR_TIMEOUT && errorCode!= WebViewClient.ERROR_UNKNOWN && error_dialog == null && !isFinishing()) {
                            error_dialog = showErrorDialog("Please make sure that you are connected to EVO Charji Device!\n\n\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u067e\u06c1\u0644\u06d2 \u0627\u0633 \u0628\u0627\u062a \u06a9\u0648 \u06cc\u0642\u06cc\u0646\u06cc \u0628\u0646\u0627\u0626\u06cc\u06ba \u06a9\u06c1 \u0627\u0653\u067e \u06a9\u0627 \u06a9\u0646\u06cc\u06a9\u0634\u0646 EVO Charji Device \u0633\u06d2 \u0628\u0646\u0627 \u06c1\u0648\u0627 \u06c1\u06d2! \n\n "+errorCode+ "\n\n"+description, MainActivity.this);
                        }
                    }
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return false;
                    }
                });
            if (savedInstanceState != null) myWebView.restoreState(savedInstanceState);
            else myWebView.loadUrl("http://" + DeviceGateway);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // getUrl can be null before the first page loads; loginURL and homeURL are set in
            // onCreate.
            if (loginURL.equals(myWebView.getUrl()) || homeURL.equals(myWebView.getUrl())) this.finish();
            else if (myWebView.canGoBack()) myWebView.goBack();
            else this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.reload_button) {
            if (DeviceGateway.compareTo("0.0.0.0") == 0) {
                DeviceGateway = getGatewayLocal();
                myWebView.loadUrl("http://" + DeviceGateway);
            }
            else myWebView.reload();
        }
        else if (id == R.id.exit_button || id == R.id.exit_button2) this.finish();
        else if (id == R.id.settings_button) logAndStartActivity(this, new Intent(this, SettingsActivity.class));
        else if (id == R.id.home_button) {
            DeviceGateway = getGatewayLocal();
            myWebView.loadUrl("http://" + DeviceGateway);
        }
        else if (id == R.id.attributions_button) logAndStartActivity(this, new Intent(this, AttributionsActivity.class));
        else if(id == R.id.more_apps_menu_btn) logAndStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
        return super.onOptionsItemSelected(item);
    }
    /**
     * Removes the listener added in onStart, so each start/stop pair adds and removes exactly one
     * listener. Any exception, such as a null swipe layout, is ignored.
     */
    protected void onStop() {
        super.onStop();
        try {
            mySwipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        } catch (Exception e) {
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Swipe-to-refresh is enabled only while the WebView is at the very top (scrollY 0).
            // At scrollY 120, a downward drag scrolls the page instead of starting a refresh.
            mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (myWebView.getScrollY() == 0) mySwipeRefreshLayout.setEnabled(true);
                    else mySwipeRefreshLayout.setEnabled(false);
                }
            };
            mySwipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        } catch (Exception e) {
        }
    }
    /**
     * Unregisters this instance's receiver and destroys its banners, so a destroyed screen is not
     * kept or reloaded by them.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(reloadReceiver);
        // Each banner is null if the SDK callback never ran before the screen was destroyed.
        if (maxAdViewBannerTop != null) maxAdViewBannerTop.destroy();
        if (maxAdViewBannerBottom != null) maxAdViewBannerBottom.destroy();
        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward list in the bundle; onCreate restores it instead of
        // loading the gateway page again.
        myWebView.saveState(outState);
    }
    /**
     * Builds a non-cancelable error dialog; OK clears error_dialog so a later error can show a new
     * one and stops the spinner. If showing fails, the message falls back to a Toast, that failure
     * is ignored too, and null is returned.
     */
    private AlertDialog showErrorDialog(String alert_msg, Context mainActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        AlertDialog dialog_temp;
        builder.setMessage(alert_msg);
        builder.setTitle("Error \u26a0\ufe0f");
        // Because the dialog is not cancelable, only OK can dismiss it, and that OK handler resets
        // error_dialog; a Back press cannot close it and leave error_dialog pointing at a closed
        // dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                error_dialog = null;
                if (mySwipeRefreshLayout != null) {
                    mySwipeRefreshLayout.setRefreshing(false);
                    mySwipeRefreshLayout.destroyDrawingCache();
                    mySwipeRefreshLayout.clearAnimation();
                }
            }
        });
        dialog_temp = builder.create();
        try {
            dialog_temp.show();
        } catch (Exception e) {
            dialog_temp = null;
            try {
                Toast.makeText(mainActivity, alert_msg, Toast.LENGTH_LONG).show();
            } catch (Exception ee) {
            }
        }
        // Null if show failed, as no OK can then clear error_dialog for a later error.
        return dialog_temp;
    }
    /**
     * Each banner gets its own listener. The top one adds a top margin and may offer the rating
     * popup; the bottom one adds only a bottom margin.
     */
    private void initializeMaxAds() {
        maxAdViewBannerTop = findViewById(R.id.maxAdViewBannerTopMain);
        maxAdViewBannerTop.setListener(new MaxAdsListener());
        maxAdViewBannerTop.loadAd();

        maxAdViewBannerBottom = findViewById(R.id.maxAdViewBannerBottomMain);
        maxAdViewBannerBottom.setListener(new MaxAdsListenerBannerBottom());
        maxAdViewBannerBottom.loadAd();
    }
    /**
     * Shows the rating layout in a non-focusable popup centred over the given view. The first
     * rating change closes the popup and stores "true" under rating_done_key, which stops the
     * top-banner check from offering it again.
     */
    public void showRatingBar(View view) {
        LayoutInflater inflater;
        View inflatedView;
        RatingBar ratingBar;
        PopupWindow popupWindow; // external window that pops up

        // get a LayoutInflater from this Activity
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // inflate the rating view from its XML layout
        inflatedView = inflater.inflate(R.layout.layout_rating, null, false);

        // wrap the content in both directions
        popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // show the popup centered over the given view
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ratingBar = inflatedView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only ratings above 3 open the app listing, so 3.5 opens it and 3.0 does not. The
                // market: scheme is tried first. If no app handles it, ActivityNotFoundException
                // passes up through logAndStartActivity and the https page opens instead.
                if (rating > 3.0F) {
                    try {
                        logAndStartActivity(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        logAndStartActivity(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                    }
                    Toast.makeText(MainActivity.this, "Please rate us on Play Store as well \ud83d\ude09!", Toast.LENGTH_LONG).show();
                }
                popupWindow.dismiss();
                // Stored for any rating, low ones included, so the popup is not offered again on
                // later launches.
                MyAppUtils.set_string_default_preference(MainActivity.this.getResources().getString(R.string.rating_done_key), "true", MainActivity.this);
            }
        });
    }
    /**
     * Returns the gateway and, as a side effect, rebuilds homeURL and loginURL from it. Any caller
     * that updates DeviceGateway through this method therefore keeps the Back-key checks matching.
     */
    private String getGatewayLocal() {
        String gatewayIP = MyAppUtils.getGateway(MainActivity.this);
        homeURL = "http://" + gatewayIP + "/m/index.html#/home";
        loginURL = "http://" + gatewayIP + "/m/index.html#/login";
        return gatewayIP;
    }
    /**
     * Logs a debug line, returns without doing anything for a null intent, and otherwise starts
     * the intent. Exceptions from startActivity, such as ActivityNotFoundException, reach the
     * caller.
     */
    public static void logAndStartActivity(MainActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/veltenia/ptclcharjidevice/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
    private class MaxAdsListenerBannerBottom implements MaxAdViewAdListener {

        @Override
        public void onAdExpanded(final MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(final MaxAd ad) {
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {
            // Gives the swipe container a bottom margin of webview_margin so the page ends above
            // the banner, then shows the banner. The cast requires the container's parent to be a
            // ConstraintLayout.
            SwipeRefreshLayout mySwipeRefreshLayout = MainActivity.this.findViewById(R.id.swipeContainer);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mySwipeRefreshLayout.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.webview_margin);
            mySwipeRefreshLayout.setLayoutParams(layoutParams);
            maxAdViewBannerBottom.setVisibility(View.VISIBLE);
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
    private class MaxAdsListener implements MaxAdViewAdListener {

        @Override
        public void onAdExpanded(final MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(final MaxAd ad) {
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {
            // Same as the bottom banner, but sets a top margin so the page starts below the top
            // banner.
            SwipeRefreshLayout mySwipeRefreshLayout = MainActivity.this.findViewById(R.id.swipeContainer);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mySwipeRefreshLayout.getLayoutParams();
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.webview_margin);
            mySwipeRefreshLayout.setLayoutParams(layoutParams);
            maxAdViewBannerTop.setVisibility(View.VISIBLE);
            // Does nothing once rating_done_key is set. If no review_date_key is stored yet, it
            // saves MyAppUtils.addWeekToDateyyyyMMdd(today, 1) and shows nothing. On a later
            // launch, the popup appears once today's string is greater than that stored value.
            if (!ratingViewPresented) {
                String done_value = MyAppUtils.get_string_default_preference(MainActivity.this.getResources().getString(R.string.rating_done_key), null, MainActivity.this);
                if (done_value == null) {
                    String review_date = MyAppUtils.get_string_default_preference(MainActivity.this.getResources().getString(R.string.review_date_key), null, MainActivity.this);
                    String current_date = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
                    if (review_date == null) {
                        review_date = MyAppUtils.addWeekToDateyyyyMMdd(current_date, 1, MainActivity.this);
                        MyAppUtils.set_string_default_preference(MainActivity.this.getResources().getString(R.string.review_date_key), review_date, MainActivity.this);
                    } else {
                        // Compares "yyyy/MM/dd" strings. Each field is zero-padded and ordered
                        // year, month, day, so string order matches date order: a day after the
                        // stored date compares greater, and the same day does not.
                        if (current_date.compareTo(review_date) > 0) {
                            showRatingBar(MainActivity.this.findViewById(R.id.main_activity_id));
                        }
                    }
                }
                // Set even when no popup was shown, so this instance does not repeat the check on
                // later banner loads.
                ratingViewPresented = true;
            }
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
