/*
 * Reads the host app's own package data through PackageManager: its version name, an app key
 * stored as manifest meta-data, and the package name. Each lookup catches any failure, prints it,
 * and returns null instead of throwing.
 */
package com.mibenia.paysdk.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    public static String getVersionName(Context context) {
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getAppKey(Context context) {
        String appKey = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data, so the
            // NullPointerException is caught below and null is returned. A missing key also gives
            // null, through getString.
            appKey = info.metaData.getString("ONEPAY_APPKEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appKey;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

}
