/*
 * Shows a JD Pay page in a WebView and hands the outcome back to the calling activity as a
 * MibeNiaResult tagged "jd". onCreate builds the page view, wires the web clients and the close
 * button, and loads the HTML passed in the "html" extra. From then on, the web client watches each
 * navigation for the success or failure callback URL. The back key and the close button both step
 * back through web history first; once no history is left, the back key cancels at once, while the
 * close button asks through a confirm dialog. Every exit goes through finishWithResult, which sets
 * MibeNia.RESULTCODE and finishes the activity.
 */
package com.mibenia.paysdk.jdpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.app.BaseProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.dialog.ConfirmDialog;
import com.mibenia.paysdk.dialog.DialogActionListener;
import com.mibenia.paysdk.result.jd.JdResultParser;
import com.mibenia.paysdk.view.WebPageView;

public class JdPayActivity extends BaseProxy implements View.OnClickListener, DialogActionListener {

    private WebView webView;
    private Button closeButton;
    private ConfirmDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WebPageView pageView = new WebPageView(activity);
        showView(pageView);
        webView = pageView.getWebView();
        closeButton = pageView.getCloseButton();
        closeButton.setOnClickListener(this);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new JdWebViewClient());
        webView.setWebChromeClient(new JdWebChromeClient());
        if (activity.getIntent().hasExtra("html")) {
            String pageData = activity.getIntent().getStringExtra("html");
            // The fixed base URL makes relative links and scripts in the passed HTML resolve
            // against the JD Pay host. Without the extra, nothing is loaded.
            webView.loadDataWithBaseURL("https://m.jdpay.com/wepay/web/pay", pageData, "text/html", "utf-8", "");
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key presses are consumed; returning false lets every other key reach default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithResult(new MibeNiaResult(
                        "6001", "\u7528\u6237\u4e2d\u9014\u53d6\u6d88", "jd"));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(Object obj) {

    }

    /**
     * The result goes under the "jdpay_result" extra, so the caller must read that key alongside
     * MibeNia.RESULTCODE.
     */
    private void finishWithResult(MibeNiaResult result) {
        Intent intent = new Intent();
        intent.putExtra("jdpay_result", result);
        activity.setResult(MibeNia.RESULTCODE, intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The dialog is built once and reused, and the isShowing check keeps repeated taps
            // from showing it again.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(activity, this);
            }
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    /**
     * Cancel in the dialog abandons payment with the same 6001 code as the back key, while
     * onConfirm below only closes the dialog and stays on the page.
     */
    @Override
    public void onCancel() {
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        finishWithResult(new MibeNiaResult(
                "6001", "\u7528\u6237\u4e2d\u9014\u53d6\u6d88", "jd"));
    }

    @Override
    public void onConfirm() {
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    private class JdWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MibeNiaResult result = null;
            // Matching is by substring, so the callback markers may sit anywhere in the URL.
            // Returning true keeps the WebView from loading the callback page itself.
            if (url.contains("successCallbackUrl")) {
                result = new MibeNiaResult("9000", JdResultParser.parseMessage(url), "jd");
            } else if (url.contains("failCallbackUrl")) {
                result = new MibeNiaResult(
                        "4000", "\u8ba2\u5355\u652f\u4ed8\u5931\u8d25", "jd");
            } else {
                // any other step of JD's pages loads in the page itself
                return false;
            }
            finishWithResult(result);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Exact equality hides the button only on this URL with no query or fragment, and
            // every other page start shows it again.
            if ("https://m.jdpay.com/wepay/web/pay/confirm".equals(url)) {
                closeButton.setVisibility(View.INVISIBLE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class JdWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
