package com.uzmap.pkg.uzcore;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the APICloud engine's web view (the host program, which no registry serves): it
 * holds the Activity that the modules live in and the app's feature settings, as the engine reads
 * them from the app's config.
 */
public class UZWebView {
    private final Activity activity;
    private final Map<String, String> features = new HashMap<>();

    public UZWebView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setFeature(String feature, String param, String value) {
        features.put(feature + "." + param, value);
    }

    public String getFeature(String feature, String param) {
        return features.get(feature + "." + param);
    }
}
