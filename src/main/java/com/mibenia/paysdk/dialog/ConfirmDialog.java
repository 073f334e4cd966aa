/*
 * Shows a centered two-button dialog over a transparent, wrap-sized window and forwards each
 * button's click to a DialogActionListener. It never dismisses itself on a click, so the listener
 * has to close it.
 */
package com.mibenia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mibenia.paysdk.view.ConfirmDialogView;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private ConfirmDialogView contentView;
    private DialogActionListener listener;

    private Button cancelButton;
    private Button continueButton;

    public ConfirmDialog(Activity activity, DialogActionListener listener) {
        super(activity);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;

        contentView = new ConfirmDialogView(getContext());
        setContentView(contentView);
        bindViews();
        configureWindow();
    }

    /**
     * cancelButton is the view's "confirm" button, which confirms giving the payment up, and
     * continueButton its "continue" button. Swapping them would swap which callback each fires.
     */
    private void bindViews() {
        cancelButton = contentView.getConfirmButton();
        continueButton = contentView.getContinueButton();

        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    private void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // With no listener both buttons do nothing, and because outside taps are also disabled,
        // only the back key can close the dialog.
        if(listener == null) return;

        // Clicks are matched by view identity against the buttons stored in bindViews, so a click
        // from any other view falls through both branches.
        if (v == cancelButton) {
            listener.onCancel();
        } else if (v == continueButton) {
            listener.onConfirm();
        }
    }
}
