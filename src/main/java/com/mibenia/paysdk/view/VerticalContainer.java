/*
 * A bare vertical LinearLayout that adds no children and sets no background. The constructor only
 * fixes the orientation. setViewBackground does nothing, so calling it has no effect here.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mibenia.paysdk.app.ComponentView;

/**
 * 竖直方向容器视图
 */
public class VerticalContainer extends LinearLayout implements ComponentView {

    public VerticalContainer(Context context) {
        super(context);

        initAttributes();
        initViews();
    }

    @Override
    public void initAttributes() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setViewBackground(View view, Drawable background) {

    }

}
