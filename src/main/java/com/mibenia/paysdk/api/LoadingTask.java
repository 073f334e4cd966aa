/*
 * Base background task that shows a message dialog from onPreExecute until onPostExecute. The
 * dialog itself is always cancelable; the constructor flag only decides whether cancelling it also
 * cancels the task, and the activity is finished either way.
 */
package com.mibenia.paysdk.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.mibenia.paysdk.dialog.MessageDialog;

public abstract class LoadingTask extends AsyncTask {

    MessageDialog dialog;

    public LoadingTask(Activity activity, boolean cancelable, String loadingMsg) {
        dialog = new MessageDialog(activity);
        dialog.setMessage(loadingMsg);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new LoadingCancelListener(this, cancelable, activity));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog != null) dialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

}
