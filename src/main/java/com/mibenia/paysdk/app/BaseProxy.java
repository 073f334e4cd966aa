/*
 * Base for screens hosted by MibeNiaActivity. The activity attaches itself, then forwards
 * lifecycle, result and key events to the abstract methods, and the proxy draws by setting the
 * activity's content view. attach must come first, because every helper dereferences the activity.
 * showMessage does nothing unless overridden.
 */
package com.mibenia.paysdk.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class BaseProxy implements ActivityCallback {
    protected BaseActivity activity;

    protected void showView(View view) {
        activity.setContentView(view);
    }

    public void attach(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isActivityFinished() {
        return activity.isFinishing();
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onResume();

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }
}
