/*
 * Shows an indeterminate spinner beside a single-line white message, centred in a padded
 * horizontal row; setMessage replaces the text. Every size is a multiple of one 8 dp unit, read
 * from DisplayUtil when the instance is created.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mibenia.paysdk.app.ComponentView;
import com.mibenia.paysdk.util2.DisplayUtil;

public class LoadingView extends LinearLayout implements ComponentView {

    /**
     * Field initialisers run before the constructor body, so this value is set before
     * initAttributes uses it. At density 2 it is 16 px, which gives 48 px padding and a 96 px
     * spinner.
     */
    private int padding = DisplayUtil.dpToPx(8);
    private TextView messageText;

    public LoadingView(Context context) {
        super(context);

        initAttributes();
        initViews();
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void initAttributes() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        setPadding(3 * padding, 3 * padding, 3 * padding, 3 * padding);
    }

    @Override
    public void initViews() {
        int progressBarSize = 6 * padding;
        int marginLeftTv = padding;

        ProgressBar pb = new ProgressBar(getContext());
        LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(
                progressBarSize, progressBarSize
        );
        pb.setLayoutParams(pbParams);
        addView(pb);

        messageText = new TextView(getContext());
        messageText.setTextSize(17);
        messageText.setTextColor(Color.WHITE);
        messageText.setSingleLine(true);
        // Long messages are cut to one line with an ellipsis at the end instead of wrapping.
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        tvParams.setMargins(marginLeftTv, 0, 0, 0);
        messageText.setLayoutParams(tvParams);
        addView(messageText);
    }

    @Override
    public void setViewBackground(View view, Drawable background) {

    }
}
