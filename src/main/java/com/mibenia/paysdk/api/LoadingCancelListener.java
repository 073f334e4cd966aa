/*
 * Handles cancellation of the loading dialog: it cancels the task with interruption only when
 * built with cancelable true, cancels the dialog if it is still showing, and finishes the activity
 * unless it is already finishing.
 */
package com.mibenia.paysdk.api;

import android.app.Activity;
import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {

    final boolean cancelTask;

    final LoadingTask task;
    final Activity activity;

    LoadingCancelListener(LoadingTask task, boolean cancelable, Activity activity) {
        this.task = task;
        this.cancelTask = cancelable;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelTask) task.cancel(true);
        if (task.dialog != null && task.dialog.isShowing()) task.dialog.cancel();
        if (!activity.isFinishing()) activity.finish();
    }

}
