package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK (a billing service, which no registry serves). This device has no
 * WeChat app unless a test's own call to setInstalled says so; a request sent to WeChat is kept
 * and nothing is paid.
 */
public class WXAPIFactory {
    private static boolean installed;
    private static PayReq lastRequest;

    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    public static PayReq getLastRequest() {
        return lastRequest;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed;
            }

            @Override
            public boolean registerApp(String id) {
                return installed;
            }

            @Override
            public boolean sendReq(PayReq request) {
                // Unlike the real SDK, nothing is sent to WeChat; the request is only kept.
                if (installed) {
                    lastRequest = request;
                }
                return installed;
            }
        };
    }
}
