package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the APICloud engine's JS call (the host program, which no registry serves): the
 * call's arguments as a JSON object, and the answers that the module gives the JS side, kept for
 * whoever made the call.
 */
public class UZModuleContext {
    private final JSONObject params;
    public final List<JSONObject> successes = new ArrayList<>();
    public final List<JSONObject> errors = new ArrayList<>();

    public UZModuleContext(JSONObject params) {
        this.params = params;
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public double optDouble(String name, double fallback) {
        return params.optDouble(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public void success(JSONObject ret, boolean delete) {
        successes.add(ret);
    }

    /**
     * Drops ret, unlike the engine, which gives JS both ret and err.
     */
    public void error(JSONObject ret, JSONObject err, boolean delete) {
        errors.add(err);
    }
}
