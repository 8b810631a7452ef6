package com.veltenia.ptclcharjidevice.classes;

import android.app.AlertDialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import com.veltenia.ptclcharjidevice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by the activities: the device gateway, default preferences, dates and
 * dialogs.
 */
public class MyAppUtils {

    /**
     * The saved custom IP when the custom flag is "true", otherwise the Wi-Fi DHCP gateway, which
     * is "0.0.0.0" when there is none.
     */
    public static String getGateway(Context context) {
        // Only the exact, case-sensitive string "true" turns the custom IP on; a missing key or
        // "True" falls through to Wi-Fi.
        if (get_string_default_preference(context.getString(R.string.use_custom_ip_key), "false", context).compareTo("true") == 0)
            return get_string_default_preference(context.getString(R.string.device_gateway_key), "192.168.1.1", context);
        // The application context is used because asking an activity for the Wi-Fi service can
        // leak that activity on older Android versions.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager == null ? null : wifiManager.getDhcpInfo();
        int gateway = dhcpInfo == null ? 0 : dhcpInfo.gateway;
        // DhcpInfo holds the address with its first part in the lowest byte.
        return (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >> 24 & 0xff);
    }

    public static String get_string_default_preference(String key, String defaultValue, Context context) {
        // This throws ClassCastException if the key holds a non-string value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void set_string_default_preference(String key, String value, Context context) {
        // apply() writes to disk later, but reads in this process see the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The yyyy/MM/dd date the given number of weeks after date; an unreadable date comes back
     * unchanged.
     */
    public static String addWeekToDateyyyyMMdd(String date, int weeks, Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient and ignores trailing text, so "2024/13/01" reads as
            // 2025/01/01 and is not returned unchanged.
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        // Adding weeks carries across the year: 2024/12/28 plus 1 gives 2025/01/04.
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        return format.format(calendar.getTime());
    }

    public static void showErrorDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Error \u26a0\ufe0f")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * True only for a dotted IPv4 address: four decimal parts, each 0 to 255.
     */
    public static boolean validateIPAddress(String ipAddress) {
        // matches() needs the whole string to fit. [1-9]?\d rejects leading zeros such as "01". A
        // null address throws NullPointerException.
        return ipAddress.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }
}
