/*
 * A plain white vertical LinearLayout with no children. The constructor applies attributes and
 * then runs initViews. Both initViews and setViewBackground are empty, so calling
 * setViewBackground changes nothing.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mibenia.paysdk.app.ComponentView;

public class BlankView extends LinearLayout implements ComponentView {

    public BlankView(Context context) {
        super(context);
        initAttributes();
        initViews();
    }

    @Override
    public void initAttributes() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setViewBackground(View view, Drawable background) {

    }
}
