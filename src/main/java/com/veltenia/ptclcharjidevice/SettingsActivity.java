/*
 * Settings screen that chooses whether the app uses an automatically found gateway address or a
 * custom IP address typed by the user. On create it reads the custom-IP flag and fills the address
 * field, either from the saved address or from MyAppUtils.getGateway. Save writes the shared
 * preferences, sends a "reload_url" broadcast and closes the screen, while Cancel closes it
 * without writing anything. An AppLovin MAX MREC banner is loaded when the screen is created and
 * destroyed with it.
 */
package com.veltenia.ptclcharjidevice;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.veltenia.ptclcharjidevice.classes.MyAppUtils;

public class SettingsActivity extends AppCompatActivity {

    Button btnRestoreDefaults, btnCancel, btnSave;
    CheckBox checkBox;
    TextView tvGatewayHeading;
    EditText etGateway;
    /**
     * Address shown when the screen opens: the saved custom address if the flag is on, otherwise
     * the detected gateway.
     */
    String DeviceGateway;
    MaxAdView maxAdViewMREC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Must come after setContentView, since initializeMaxAds looks up the ad view in the
        // inflated layout.
        initializeMaxAds();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.jazz_primary_color)));
            actionBar.setTitle("Settings");
        }

        checkBox = findViewById(R.id.checkboxSettings);
        tvGatewayHeading = findViewById(R.id.tvSettingsIPAddressHeading);
        etGateway = findViewById(R.id.etGateway);

        btnRestoreDefaults = findViewById(R.id.btnSettingsRestoreDefaults);
        btnCancel = findViewById(R.id.btnSettingsCancel);
        btnSave = findViewById(R.id.btnSettingsSave);

        // The flag is stored as a string, and only an exact "true" turns it on; the default
        // "false" or any other value counts as off.
        String useCustomIP = MyAppUtils.get_string_default_preference(getString(R.string.use_custom_ip_key), "false", SettingsActivity.this);
        if (useCustomIP.compareTo("true") == 0) {
            checkBox.setChecked(true);
            tvGatewayHeading.setVisibility(View.VISIBLE);
            etGateway.setVisibility(View.VISIBLE);
            DeviceGateway = MyAppUtils.get_string_default_preference(getString(R.string.device_gateway_key), "192.168.1.1", SettingsActivity.this);
        } else {
            // Here the field is filled with the detected gateway, so ticking the box later shows
            // that address as a starting value.
            DeviceGateway = MyAppUtils.getGateway(SettingsActivity.this);
        }

        etGateway.setText(DeviceGateway);

        btnRestoreDefaults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the on-screen state; nothing is stored until Save is pressed.
                etGateway.setText("192.168.1.1");
                checkBox.setChecked(false);
                tvGatewayHeading.setVisibility(View.GONE);
                etGateway.setVisibility(View.GONE);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SettingsActivity.this, "Settings were NOT saved!", Toast.LENGTH_SHORT).show();
                // Leaves both preferences as they were.
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    // Trimming means surrounding spaces neither fail validation nor get stored.
                    String customIP = etGateway.getText().toString().trim();
                    if (customIP.isEmpty()) {
                        MyAppUtils.showErrorDialog("Please fill Device IP Address/Gateway field first!", SettingsActivity.this);
                    } else {
                        // If validation fails, an error dialog is shown and the screen stays open
                        // so the user can correct the address.
                        if (MyAppUtils.validateIPAddress(customIP)) {
                            // Correct address
                            MyAppUtils.set_string_default_preference(getString(R.string.device_gateway_key), customIP, SettingsActivity.this);
                            // Both values are written before the broadcast, so a receiver that
                            // reads them on "reload_url" sees the new settings.
                            MyAppUtils.set_string_default_preference(getString(R.string.use_custom_ip_key), "true", SettingsActivity.this);
                            Toast.makeText(SettingsActivity.this, "Settings saved successfully!", Toast.LENGTH_SHORT).show();
                            sendBroadcast(new Intent("reload_url"));
                            finish();
                        } else {
                            // Entered wrong address
                            MyAppUtils.showErrorDialog("Please enter correct IP address!", SettingsActivity.this);
                        }
                    }
                } else {
                    // Only the flag is cleared; the saved custom address is kept, so turning the
                    // option back on restores it in onCreate.
                    MyAppUtils.set_string_default_preference(getString(R.string.use_custom_ip_key), "false", SettingsActivity.this);
                    Toast.makeText(SettingsActivity.this, "Settings saved successfully!", Toast.LENGTH_SHORT).show();
                    sendBroadcast(new Intent("reload_url"));
                    finish();
                }
            }
        });

        // Shows or hides the address field only; the choice is stored only by Save.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    tvGatewayHeading.setVisibility(View.VISIBLE);
                    etGateway.setVisibility(View.VISIBLE);
                } else {
                    tvGatewayHeading.setVisibility(View.GONE);
                    etGateway.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Destroys the MREC ad, so it stops loading and its listener lets the screen go.
     */
    @Override
    protected void onDestroy() {
        // The field is set in onCreate through initializeMaxAds, so it is not null here.
        maxAdViewMREC.destroy();
        super.onDestroy();
    }

    private void initializeMaxAds() {
        maxAdViewMREC = findViewById(R.id.mrecAdSettingsView);
        // The listener is attached before loadAd so the load callbacks reach it.
        maxAdViewMREC.setListener(new MaxAdsListener());
        maxAdViewMREC.loadAd();
    }

    /**
     * Every callback is empty, so load failures and clicks have no effect on this screen.
     */
    private class MaxAdsListener implements MaxAdViewAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        }
    }
}
