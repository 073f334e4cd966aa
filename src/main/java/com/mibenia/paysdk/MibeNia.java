/*
 * Sets up the payment SDK for the whole process. A lazily created singleton holds the setup, and
 * its init methods fill the static SdkConfig package name and app key that later payment calls
 * read. init also starts the BaiduWallet library when that class can be loaded, while initAPICloud
 * does the same setup without that step. The string constants name payment channels, and the two
 * int codes pair with startActivityForResult.
 */
package com.mibenia.paysdk;

import android.content.Context;

import com.baidu.wallet.api.BaiduWallet;
import com.mibenia.paysdk.constant.SdkConfig;
import com.mibenia.paysdk.util2.AppInfo;
import com.mibenia.paysdk.util2.DisplayUtil;

public final class MibeNia {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile MibeNia instance = null;
    public static final String PAYRESULT_KEY = "pay_result";
    public static final String ALI = "ali";
    public static final String WX = "wx";
    public static final String BD = "baidu";
    public static final String UP = "unionpay";
    public static final String JD = "jd";
    public static final String YEE = "yee";
    public static final String BDWAP = "baidu_wap";
    /**
     * MibeNiaPay.pay starts the payment activity with this request code.
     */
    public static final int REQUESTCODE = 4017;
    public static final int RESULTCODE = 1987;

    private MibeNia() {
    }

    public static MibeNia getInstance() {
        if (instance == null) {
            synchronized (MibeNia.class) {
                if (instance == null) {
                    instance = new MibeNia();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        DisplayUtil.init(context);
        SdkConfig.packageName = AppInfo.getPackageName(context);
        // MibeNiaPay.checkPay reads this key at payment time; a later Builder.appID call
        // overwrites it, and calling init afterwards overwrites appID's value.
        SdkConfig.appKey = AppInfo.getAppKey(context);
        boolean hasBaiduWallet = false;
        // This probe lets the SDK run without the wallet library: a missing class is printed and
        // the wallet step is skipped.
        try {
            Class.forName("com.baidu.wallet.api.BaiduWallet");
            hasBaiduWallet = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (hasBaiduWallet) {
            BaiduWallet.getInstance().initWallet(context);
        }
    }

    public void initAPICloud(Context context) {
        DisplayUtil.init(context);
        SdkConfig.packageName = AppInfo.getPackageName(context);
        SdkConfig.appKey = AppInfo.getAppKey(context);
    }
}
