/*
 * Runs a web payment in a WebView and returns its outcome to the calling activity as a
 * MibeNiaResult tagged "baidu_wap". onCreate loads the URL passed in the "html" extra. From then
 * on, WapWebViewClient either reloads each navigation itself or ends the activity, and the back
 * key steps back through web history before cancelling. Cancellation uses code 6001, a detected
 * payment 9000 and any other landing on the return page 4000, all sent back through
 * finishWithResult.
 */
package com.mibenia.paysdk.wap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.app.BaseProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.util2.LogUtil;
import com.mibenia.paysdk.view.WebContainerView;

public class WapPayActivity extends BaseProxy{

	private WebView webView;
	/**
	 * Set by the first passport redirect that isn't the SMS login page and never reset, so any
	 * later such redirect ends the activity as cancelled.
	 */
	private boolean loadedOnce;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		WebContainerView containerView = new WebContainerView(activity);
		showView(containerView);
		webView = containerView.getWebView();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WapWebViewClient());
		webView.setWebChromeClient(new WapWebChromeClient());

		if (activity.getIntent().hasExtra("html")) {
			String url = activity.getIntent().getStringExtra("html");
			webView.loadUrl(url);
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
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finishWithResult(new MibeNiaResult(
						"6001", "\u7528\u6237\u4e2d\u9014\u53d6\u6d88", "baidu_wap"));
			}
			return true;
		}
		return false;
	}

	@Override
	public void onEvent(Object obj) {

	}

	/**
	 * The result goes under the "bdwappay_result" extra with MibeNia.RESULTCODE, and then the
	 * activity finishes.
	 */
	private void finishWithResult(MibeNiaResult result) {
		Intent intent = new Intent();
		intent.putExtra("bdwappay_result", result);
		activity.setResult(MibeNia.RESULTCODE, intent);
		activity.finish();
	}

	private class WapWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.logErrorWithClass(getClass(), "shouldOverrideUrlLoading = " + url);
			// Reaching this host is treated as cancellation, so the page isn't loaded and the
			// activity ends with 6001.
			if (url.contains("https://m.baifubao.com/")) {
				finishWithResult(new MibeNiaResult(
						"6001", "\u7528\u6237\u4e2d\u9014\u53d6\u6d88", "baidu_wap"));
			} else if(url.contains("http://wappass.baidu.com/passport/")){
				if(url.contains("smsloginPage")){
					view.loadUrl(url);
				}else{
					if(!loadedOnce) {
						loadedOnce = true;
						view.loadUrl(url);
					}else{
						view.stopLoading();
						finishWithResult(new MibeNiaResult(
								"6001", "\u7528\u6237\u4e2d\u9014\u53d6\u6d88", "baidu_wap"));
					}
				}
			}else {
				view.loadUrl(url);
			}
			// Always true: allowed URLs were already reloaded in this same view above, and the
			// rest must not load at all.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LogUtil.logErrorWithClass(getClass(), "onPageStarted = " + url);
			if (url.contains("http://m.payvendor.example/")) {
				// Stops the return page from loading further before the result is decided and the
				// activity finishes.
				view.stopLoading();
				
				MibeNiaResult result;
				// paid when a query value is exactly 0000, not four zeros inside an order number,
				// time or amount
				if (("&" + Uri.parse(url).getEncodedQuery() + "&").contains("=0000&")) {
					result = new MibeNiaResult(
							"9000", "\u8ba2\u5355\u652f\u4ed8\u6210\u529f", "baidu_wap");
				} else {
					result = new MibeNiaResult(
							"4000", "\u8ba2\u5355\u652f\u4ed8\u5931\u8d25", "baidu_wap");
				}
				finishWithResult(result);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	private class WapWebChromeClient extends WebChromeClient {
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return super.onConsoleMessage(consoleMessage);
		}
	}
}
