/*
 * Shows a centered, wrap-sized loading dialog whose text is set through setMessage after
 * construction; outside taps are ignored, but key handling stays at the default.
 */
package com.mibenia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.mibenia.paysdk.view.LoadingView;

public class MessageDialog extends Dialog {

    private LoadingView contentView;

    public MessageDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new LoadingView(activity);
        setContentView(contentView);
        bindViews();
        configureWindow();
    }

    /**
     * Works any time after construction, since contentView is set in the constructor and never
     * replaced.
     */
    public void setMessage(String message) {
        contentView.setMessage(message);
    }

    private void bindViews() {
    }

    private void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key through unchanged, so the back key still behaves as it does in a plain
        // Dialog.
        return super.onKeyDown(keyCode, event);
    }
}
