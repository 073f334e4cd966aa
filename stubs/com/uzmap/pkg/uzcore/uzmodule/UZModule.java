package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the APICloud engine's module base class (the host program, which no registry
 * serves). The engine calls a module's jsmethod_ methods, and hands it the results of the
 * activities it starts through onActivityResult.
 */
public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context getContext() {
        return webView.getActivity();
    }

    public String getFeatureValue(String feature, String param) {
        return webView.getFeature(feature, param);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        webView.getActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onClean() {
    }
}
