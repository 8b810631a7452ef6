package com.veltenia.ptclcharjidevice;

import static com.veltenia.ptclcharjidevice.MainActivityTest.preference;
import static com.veltenia.ptclcharjidevice.MainActivityTest.putPreference;
import static com.veltenia.ptclcharjidevice.MainActivityTest.setWifiGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.veltenia.ptclcharjidevice.classes.MyAppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Kept so save() can read the URL this activity's WebView loaded after Settings saved.
     */
    private MainActivity main;

    @Before
    public void startMainScreen() {
        setWifiGateway(1);
        // The gateway must be set before building, because main loads it on start and Settings
        // shows it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens Settings from the main screen's menu, as the app does. */
    private SettingsActivity openSettings() {
        shadowOf(main).clickMenuItem(R.id.settings_button);
        // Settings is built from the intent main actually started, not a hand-made one.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void assertFieldShown(SettingsActivity settings, boolean shown) {
        // An unchecked box hides the heading and the field as GONE, not INVISIBLE.
        int visibility = shown ? View.VISIBLE : View.GONE;
        assertEquals(shown, ((CheckBox) settings.findViewById(R.id.checkboxSettings)).isChecked());
        assertEquals(visibility, settings.findViewById(R.id.tvSettingsIPAddressHeading).getVisibility());
        assertEquals(visibility, settings.findViewById(R.id.etGateway).getVisibility());
    }

    private static String field(SettingsActivity settings) {
        return ((EditText) settings.findViewById(R.id.etGateway)).getText().toString();
    }

    private String save(SettingsActivity settings, boolean custom, String ip) {
        CheckBox box = settings.findViewById(R.id.checkboxSettings);
        // performClick toggles the box, so it is clicked only when its state differs from the one
        // wanted.
        if (box.isChecked() != custom) box.performClick();
        ((EditText) settings.findViewById(R.id.etGateway)).setText(ip);
        settings.findViewById(R.id.btnSettingsSave).performClick();
        // Idling lets work posted to the main looper by saving reach main before its last URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void opensWithTheFoundGatewayOrTheStoredCustomIp() {
        SettingsActivity settings = openSettings();
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        assertFieldShown(settings, false);
        // With the custom flag unset, the field is filled with the gateway found on Wi-Fi.
        assertEquals("127.0.0.1", field(settings));
        assertTrue(settings.findViewById(R.id.mrecAdSettingsView).isShown());

        // These are written after main has started, and the new Settings screen built by
        // openSettings reads them.
        putPreference(R.string.device_gateway_key, "127.0.0.6");
        putPreference(R.string.use_custom_ip_key, "true");
        settings = openSettings();
        assertFieldShown(settings, true);
        assertEquals("127.0.0.6", field(settings));
    }

    @Test
    public void boxRestoreAndCancelChangeOnlyTheWidgets() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.checkboxSettings).performClick();
        assertFieldShown(settings, true);
        settings.findViewById(R.id.checkboxSettings).performClick();
        assertFieldShown(settings, false);

        settings.findViewById(R.id.checkboxSettings).performClick();
        ((EditText) settings.findViewById(R.id.etGateway)).setText("127.0.0.5");
        settings.findViewById(R.id.btnSettingsRestoreDefaults).performClick();
        assertFieldShown(settings, false);
        assertEquals("192.168.1.1", field(settings));

        settings.findViewById(R.id.btnSettingsCancel).performClick();
        assertEquals("Settings were NOT saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertNull(preference(R.string.use_custom_ip_key));
        assertNull(preference(R.string.device_gateway_key));
    }

    @Test
    public void saveStoresTheChoiceAndTheMainScreenLoadsIt() {
        SettingsActivity settings = openSettings();
        // The spaces around the address are trimmed before it is stored and loaded.
        assertEquals("http://127.0.0.7", save(settings, true, " 127.0.0.7 "));
        assertEquals("127.0.0.7", preference(R.string.device_gateway_key));
        assertEquals("true", preference(R.string.use_custom_ip_key));
        assertEquals("Settings saved successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        settings = openSettings();
        assertEquals("127.0.0.7", field(settings));
        // With the box unchecked, an empty field is accepted. The flag is stored as "false", and
        // main goes back to the Wi-Fi gateway.
        assertEquals("http://127.0.0.1", save(settings, false, ""));
        assertEquals("false", preference(R.string.use_custom_ip_key));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anEmptyOrInvalidAddressShowsAnErrorAndStoresNothing() {
        String[][] cases = {{"  ", "Please fill Device IP Address/Gateway field first!"},
                {"300.1.1.1", "Please enter correct IP address!"}, {"abc", "Please enter correct IP address!"}};
        for (String[] entry : cases) {
            SettingsActivity settings = openSettings();
            assertEquals("http://127.0.0.1", save(settings, true, entry[0]));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(entry[1], shadowOf(dialog).getMessage().toString());
            assertFalse(settings.isFinishing());
            assertNull(preference(R.string.use_custom_ip_key));
            assertNull(preference(R.string.device_gateway_key));
        }
    }

    @Test
    public void theRulesForDatesAndAddresses() {
        // Adding one week to 2024/12/28 crosses the year end, and Calendar carries the change into
        // the year, giving 2025/01/04.
        assertEquals("2025/01/04", MyAppUtils.addWeekToDateyyyyMMdd("2024/12/28", 1, RuntimeEnvironment.getApplication()));
        assertTrue(MyAppUtils.validateIPAddress("255.0.10.199"));
        // The invalid cases are, in order: a part above 255, three parts, five parts, an empty
        // part and a minus sign.
        for (String invalid : new String[]{"256.0.0.1", "1.2.3", "1.2.3.4.5", "1..2.3", "1.2.3.-4"})
            assertFalse(invalid, MyAppUtils.validateIPAddress(invalid));
    }
}
