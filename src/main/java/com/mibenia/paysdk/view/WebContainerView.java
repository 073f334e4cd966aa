/*
 * Hosts one WebView that fills a white RelativeLayout. Nothing here sets WebView settings or a
 * client, or loads a page; callers reach the WebView through getWebView to do that.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mibenia.paysdk.app.ComponentView;

public class WebContainerView extends RelativeLayout implements ComponentView {

    private WebView webView;

    public WebContainerView(Context context) {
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
        webView = new WebView(getContext());
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        webView.setLayoutParams(webViewParams);
        addView(webView);
    }

    @Override
    public void setViewBackground(View view, Drawable background) {

    }

    public WebView getWebView() {
        return webView;
    }
}
