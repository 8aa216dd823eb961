/*
 * Gathers what analytics report: the screen size class, an IPv4 address, the OS release, the
 * application's label and version, and the active network's transport. Each returns null where the
 * platform gives nothing usable.
 */
package com.valsafen.android.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * What analytics report about the device and the application.
 */
public class DeviceInfo {

    /**
     * @return "tablet" for a large screen, otherwise "phone".
     */
    public static String getDeviceType(Context context) {
        // Masks screenLayout down to its size bits; large and xlarge give tablet, while small,
        // normal and undefined give phone.
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    /**
     * @return The first IPv4 address of the device that is not a loopback one, or null.
     */
    @Nullable
    public static String getIPaddress() {
        try {
            // getNetworkInterfaces returns null when there are none, and Collections.list then
            // throws NullPointerException. That is caught below like a SocketException, so both
            // cases end in null.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Interfaces and their addresses are scanned in the order the system lists
                    // them; the first match wins, and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return null;
    }

    public static String getOSMajorMinorPatch() {
        // The release text is returned unparsed.
        return Build.VERSION.RELEASE;
    }

    public static String getApplicationName(Context context) {
        // loadLabel yields a CharSequence, which String.valueOf turns into text.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Nullable
    public static String getApplicationVersion(Context context) {
        try {
            // versionName itself can be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * @return "wifi", "cellular" or "ethernet" for the active network; null without one.
     */
    @Nullable
    public static String getConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or capabilities for the active network, the type is
        // unknown and null is returned.
        NetworkCapabilities capabilities = connectivityManager == null ? null
                : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if (capabilities == null) {
            return null;
        }
        // Transports are checked in this order, so a network with both wifi and cellular reports
        // wifi; a network with only some other transport gives null.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return null;
    }
}
