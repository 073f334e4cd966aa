/*
 * Stacks a transparent close button over a full-size WebView on a white RelativeLayout. Nothing
 * here loads a page or handles taps; callers reach both views through the getters.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mibenia.paysdk.app.ComponentView;
import com.mibenia.paysdk.util2.DisplayUtil;

public class WebPageView extends RelativeLayout implements ComponentView {

    private WebView webView;
    private Button closeButton;

    public WebPageView(Context context) {
        super(context);
        initAttributes();
        initViews();
    }

    @Override
    public void initAttributes() {
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initViews() {
        // web view
        webView = new WebView(getContext());
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        webView.setLayoutParams(webViewParams);
        addView(webView);

        // close button
        closeButton = new Button(getContext());
        // With no text and a transparent background, the button is an invisible tap area over the
        // page.
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(64), DisplayUtil.dpToPx(46)
        );
        // With no layout rules, RelativeLayout places the 64 × 46 dp button at the top-left. It is
        // added after the WebView, so it sits above the WebView and receives taps in that area
        // first.
        closeButton.setLayoutParams(closeButtonParams);
        addView(closeButton);
    }

    @Override
    public void setViewBackground(View view, Drawable background) {

    }

    public WebView getWebView() {
        return webView;
    }

    public Button getCloseButton() {
        return closeButton;
    }
}
