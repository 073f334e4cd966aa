package com.mibenia.paysdk.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view built in code: attributes first, then its children.
 */
public interface ComponentView {

    void initAttributes();

    void initViews();

    void setViewBackground(View view, Drawable background);
}
