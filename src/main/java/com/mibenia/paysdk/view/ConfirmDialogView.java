/*
 * Builds a confirmation panel in code on a white rounded-rectangle background. It holds a centred
 * question title, a 1 dp horizontal rule, and a 48 dp row of two red text buttons split by a 1 dp
 * vertical rule. The constructor sets the background before adding children. Every size goes
 * through DisplayUtil.dpToPx, so DisplayUtil.init must run before this view is created, or the
 * sizes come out as 0. No listeners are attached here; callers reach the buttons through the
 * getters.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibenia.paysdk.app.ComponentView;
import com.mibenia.paysdk.constant.Colors;
import com.mibenia.paysdk.util2.DisplayUtil;
import com.mibenia.paysdk.util2.DrawableUtil;

public class ConfirmDialogView extends LinearLayout implements ComponentView {

    /**
     * Both buttons are assigned in initViews, which the constructor calls, so they are set once
     * construction finishes.
     */
    private Button continueButton;
    private Button confirmButton;

    public ConfirmDialogView(Context context) {
        super(context);

        initAttributes();
        initViews();
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getContinueButton() {
        return continueButton;
    }

    @Override
    public void initAttributes() {
        setOrientation(LinearLayout.VERTICAL);
        setViewBackground(this, DrawableUtil.createStyleDrawable(DrawableUtil.STYLE_ROUND_RECT));
    }

    @Override
    public void initViews() {
        TextView titleView = new TextView(getContext());
        // The title asks whether to give up paying; at 72 dp tall with CENTER gravity, the text
        // sits in the middle of that band.
        titleView.setText("确定放弃支付么?");
        titleView.setTextSize(17);
        titleView.setTextColor(Colors.COLOR_DARK_TEXT);
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        DisplayUtil.dpToPx(72)
                )
        );
        addView(titleView);

        View view = new View(getContext());
        view.setBackgroundColor(Colors.COLOR_LIGHT_GRAY_BG);
        view.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        DisplayUtil.dpToPx(1)
                )
        );
        addView(view);

        LinearLayout buttonsContainer = new LinearLayout(getContext());
        buttonsContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonsContainer.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        DisplayUtil.dpToPx(48)
                )
        );
        addView(buttonsContainer);

        continueButton = new Button(getContext());
        continueButton.setText("继续支付");
        continueButton.setBackgroundColor(Color.TRANSPARENT);
        continueButton.setTextColor(Colors.COLOR_RED);
        continueButton.setTextSize(16);
        // Both buttons take MATCH_PARENT width with weight 1, and LinearLayout splits the negative
        // leftover equally between them. In a 300 px row with a 2 px divider, the leftover is 300
        // - 602 = -302, so each button is 300 - 151 = 149 px.
        LinearLayout.LayoutParams btContinueParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1
        );
        continueButton.setLayoutParams(btContinueParams);
        buttonsContainer.addView(continueButton);

        // The local variable is reused for the vertical rule; the first rule is already attached,
        // so reassigning the variable does not affect it.
        view = new View(getContext());
        view.setBackgroundColor(Colors.COLOR_LIGHT_GRAY_BG);
        view.setLayoutParams(
                new LinearLayout.LayoutParams(
                        DisplayUtil.dpToPx(1),
                        LayoutParams.MATCH_PARENT
                )
        );
        buttonsContainer.addView(view);

        confirmButton = new Button(getContext());
        confirmButton.setText("确定");
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setTextColor(Colors.COLOR_RED);
        confirmButton.setTextSize(16);
        LinearLayout.LayoutParams btConfirmParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1
        );
        confirmButton.setLayoutParams(btConfirmParams);
        buttonsContainer.addView(confirmButton);
    }

    @Override
    public void setViewBackground(View view, Drawable background) {
        // setBackground exists only from API 16 (Jelly Bean), so older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }
}
