package com.veltenia.ptclcharjidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Robolectric runner gives each test a fresh application, so preferences, shown dialogs and
 * popups from one test never reach the next.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Sets the host's Wi-Fi DHCP gateway to 127.0.0.last (0 for none). */
    static void setWifiGateway(int last) {
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = last == 0 ? 0 : 127 | last << 24;
        // The value is set on the application's WifiManager, which is the one getGateway asks
        // through getApplicationContext().
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
    }

    static void putPreference(int key, String value) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is already stored when the activity or a
        // following assertion reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(key), value).commit();
    }

    static String preference(int key) {
        Context context = RuntimeEnvironment.getApplication();
        // A null default tells "never written" apart from any stored value, so tests can assert
        // that nothing was saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(key), null);
    }

    /**
     * Holds the controller of the most recently started activity, so a test can call recreate() on
     * it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void wifi() {
        setWifiGateway(1);
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its first page
        // load and options menu are in place when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf(webView(activity));
    }

    /**
     * The description "net::ERR_" plus the code lets the dialog test find both the code and the
     * description in the message text.
     */
    private static WebResourceError error(final int code) {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_" + code;
            }
        };
    }

    private static void pullToRefresh(MainActivity activity) throws Exception {
        // mListener is SwipeRefreshLayout's private field holding the listener the activity
        // registered. Calling it directly stands in for the pull gesture. A renamed field in the
        // library would make getDeclaredField throw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeContainer))).onRefresh();
    }

    @Test
    public void launcherOpensTheMainScreenAtTheWifiGateway() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("http://127.0.0.1", web(activity).getLastLoadedUrl());
    }

    @Test
    public void startWithASavedCustomIpLoadsThatIp() {
        // Both keys are needed, because getGateway uses the saved address only when the custom
        // flag reads "true".
        putPreference(R.string.device_gateway_key, "127.0.0.9");
        putPreference(R.string.use_custom_ip_key, "true");
        assertEquals("http://127.0.0.9", web(start()).getLastLoadedUrl());
    }

    @Test
    public void reloadAndRefreshRereadAMissingGatewayElseReloadThePage() throws Exception {
        setWifiGateway(0);
        MainActivity activity = start();
        assertEquals("http://0.0.0.0", web(activity).getLastLoadedUrl());
        // Once a gateway appears, the reload item loads the newly read address instead of calling
        // reload(), which is why the reload count is still 0.
        setWifiGateway(2);
        shadowOf(activity).clickMenuItem(R.id.reload_button);
        assertEquals("http://127.0.0.2", web(activity).getLastLoadedUrl());
        assertEquals(0, web(activity).getReloadInvocations());
        // With a real page loaded, both the menu item and the pull call reload(), which gives the
        // count of 2.
        shadowOf(activity).clickMenuItem(R.id.reload_button);
        pullToRefresh(activity);
        assertEquals(2, web(activity).getReloadInvocations());

        // This repeats the missing-gateway case for the pull gesture alone, which must also reread
        // the gateway and load it.
        setWifiGateway(0);
        activity = start();
        setWifiGateway(3);
        pullToRefresh(activity);
        assertEquals("http://127.0.0.3", web(activity).getLastLoadedUrl());
    }

    @Test
    public void homeRereadsTheGatewayAndLoadsItsRoot() {
        MainActivity activity = start();
        // The page is deep inside the site, and home must still load the root of the newly read
        // gateway rather than the current host.
        webView(activity).loadUrl("http://127.0.0.1/m/index.html#/status");
        setWifiGateway(4);
        shadowOf(activity).clickMenuItem(R.id.home_button);
        assertEquals("http://127.0.0.4", web(activity).getLastLoadedUrl());
    }

    @Test
    public void bothExitItemsCloseTheApp() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.exit_button);
        assertTrue(activity.isFinishing());
        activity = start();
        shadowOf(activity).clickMenuItem(R.id.exit_button2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensSettingsAttributionsAndTheStoresDeveloperPage() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.settings_button);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // activity started after it.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.more_apps_menu_btn);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the store's developer-page prefix is checked, not the id that follows it.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        shadowOf(activity).clickMenuItem(R.id.attributions_button);
        Intent attributions = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttributionsActivity.class.getName(), attributions.getComponent().getClassName());
        // The attributions screen is built from the captured intent, as the system would build it.
        AttributionsActivity screen = Robolectric.buildActivity(AttributionsActivity.class, attributions).setup().get();
        assertEquals("Attributions", screen.getSupportActionBar().getTitle());
        // isShown() is true only when the view and all its ancestors are visible.
        assertTrue(screen.findViewById(R.id.mrecAdAttributionsView).isShown());
        screen.findViewById(R.id.closeButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLoadErrorShowsOneDialogUntilOk() {
        MainActivity activity = start();
        WebViewClient client = web(activity).getWebViewClient();
        // Two errors arrive back to back. The second must not open another dialog while the first
        // is still showing.
        client.onReceivedError(webView(activity), null, error(WebViewClient.ERROR_HOST_LOOKUP));
        client.onReceivedError(webView(activity), null, error(WebViewClient.ERROR_CONNECT));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains("connected to EVO Charji Device"));
        // The expected text puts the first error's code, a blank line and its description
        // together, which shows that the message comes from the first error and not the later one.
        assertTrue(message.contains(WebViewClient.ERROR_HOST_LOOKUP + "\n\nnet::ERR_" + WebViewClient.ERROR_HOST_LOOKUP));
        // Because the dialog cannot be cancelled, only the OK button closes it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal posted by the button click finish before isShowing() is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        client.onReceivedError(webView(activity), null, error(WebViewClient.ERROR_CONNECT));
        // The shown-dialog list grows across the test, so a count of 2 means a new dialog opened
        // after OK.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void timeoutAndUnknownErrorsShowNoDialog() {
        MainActivity activity = start();
        WebViewClient client = web(activity).getWebViewClient();
        // Neither a timeout nor an unknown error may open a dialog.
        client.onReceivedError(webView(activity), null, error(WebViewClient.ERROR_TIMEOUT));
        client.onReceivedError(webView(activity), null, error(WebViewClient.ERROR_UNKNOWN));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    private static void pressBack(MainActivity activity) {
        // Only the key-down event is sent, and that alone must be enough to act on back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesFromLoginAndHomeElseGoesBackInHistory() {
        // On the login and home fragments, back closes the app even if there is history behind
        // them.
        for (String page : new String[]{"login", "home"}) {
            MainActivity activity = start();
            webView(activity).loadUrl("http://127.0.0.1/m/index.html#/" + page);
            pressBack(activity);
            assertTrue(page, activity.isFinishing());
        }

        MainActivity activity = start();
        // The shadow's history is filled so that canGoBack() is true, while the status page is the
        // current one.
        web(activity).pushEntryToHistory("http://127.0.0.1");
        web(activity).pushEntryToHistory("http://127.0.0.1/m/index.html#/status");
        webView(activity).loadUrl("http://127.0.0.1/m/index.html#/status");
        pressBack(activity);
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // A fresh start has no history, so back closes the app.
        activity = start();
        pressBack(activity);
        assertTrue(activity.isFinishing());

        start();
        activity = controller.recreate().get(); // no page had loaded, so the WebView has no URL
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedBannersShowAndReserveTheirMargins() {
        MainActivity activity = start();
        // This is read right after start(), with no extra idling, so the banners' load callbacks
        // must already have set both margins.
        int margin = (int) activity.getResources().getDimension(R.dimen.webview_margin);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.findViewById(R.id.swipeContainer).getLayoutParams();
        assertEquals(margin, params.topMargin);
        assertEquals(margin, params.bottomMargin);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maxAdViewBannerTopMain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maxAdViewBannerBottomMain).getVisibility());
    }

    private static PopupWindow latestPopup() {
        // Returns the latest popup window the application has shown, or null if none has been
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void firstRunSchedulesTheRatingPromptAWeekAhead() {
        start();
        Calendar weekAhead = Calendar.getInstance();
        // The expected value is today plus 7 days in the same yyyy/MM/dd pattern, which matches
        // what addWeekToDateyyyyMMdd gives for 1 week.
        weekAhead.add(Calendar.DAY_OF_YEAR, 7);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(weekAhead.getTime()), preference(R.string.review_date_key));
        assertNull(latestPopup());
    }

    @Test
    public void aHighRatingOpensTheStoreAndThePromptNeverShowsAgain() {
        // A review date in the past makes the prompt due on this start.
        putPreference(R.string.review_date_key, "2000/01/01");
        MainActivity activity = start();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        ((RatingBar) popup.getContentView().findViewById(R.id.ratingBar)).setRating(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.veltenia.ptclcharjidevice", store.getDataString());
        assertEquals("Please rate us on Play Store as well \ud83d\ude09!", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertEquals("true", preference(R.string.rating_done_key));

        // A second start must not show a new popup, so the latest popup is still the first one.
        start();
        assertEquals(popup, latestPopup());
    }

    @Test
    public void aLowRatingOnlyClosesThePromptAndRecordsIt() {
        putPreference(R.string.review_date_key, "2000/01/01");
        MainActivity activity = start();
        ((RatingBar) latestPopup().getContentView().findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(latestPopup().isShowing());
        assertEquals("true", preference(R.string.rating_done_key));
    }

    @Test
    public void recreationKeepsHistoryAndSwipeFollowsTheScroll() throws Exception {
        MainActivity old = start();
        web(old).pushEntryToHistory("http://127.0.0.1");
        web(old).pushEntryToHistory("http://127.0.0.1/m/index.html#/status");
        // Recreation restores the WebView's back history from the saved state.
        MainActivity activity = controller.recreate().get();
        assertTrue(webView(activity).canGoBack());
        setWifiGateway(2);
        activity.sendBroadcast(new Intent("reload_url"));
        // Broadcasts are delivered through the main looper, so it must be idled before the load is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.2", web(activity).getLastLoadedUrl());
        assertEquals("http://127.0.0.1", web(old).getLastLoadedUrl());

        View swipe = activity.findViewById(R.id.swipeContainer);
        // Scrolled 200 pixels down, the swipe container is off so that a pull does not refresh
        // mid-page. Back at the top it is on again.
        scroll(webView(activity), 200);
        assertFalse(swipe.isEnabled());
        scroll(webView(activity), 0);
        assertTrue(swipe.isEnabled());
    }

    /** Scrolls, then tells the scroll listeners as a drawn frame would (Robolectric draws none). */
    private static void scroll(WebView webView, int y) throws Exception {
        webView.scrollTo(0, y);
        // dispatchOnScrollChanged is not public, so it is called through reflection. setAccessible
        // lifts the access check.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(webView.getViewTreeObserver());
    }
}
