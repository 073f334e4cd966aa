package com.mibenia.paysdk.app;

import android.app.Activity;

/**
 * An activity whose screen is a BaseProxy, chosen by the "activity_proxy" extra.
 */
public abstract class BaseActivity extends Activity {

    abstract BaseProxy createProxy(String param);

    protected String getProxyType() {
        // Null when the starting intent has no activity_proxy extra.
        return getIntent().getStringExtra("activity_proxy");
    }
}
