/*
 * Lays out a tappable tile over the button-style state background from DrawableUtil. An icon and
 * title sit side by side, centred as a group in a RelativeLayout, and a smaller corner icon is
 * pinned to the bottom-right. The views are created empty, and callers set images and text through
 * the getters. All sizes come from dp values via DisplayUtil, so it must be initialised first.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibenia.paysdk.app.ComponentView;
import com.mibenia.paysdk.constant.Colors;
import com.mibenia.paysdk.util2.DisplayUtil;
import com.mibenia.paysdk.util2.DrawableUtil;

public class ItemView extends RelativeLayout implements ComponentView {

    private ImageView icon;
    private ImageView cornerIcon;
    private TextView titleText;

    public ItemView(Context context) {
        // A null AttributeSet means no XML attributes are read, the same as the one-argument
        // constructor.
        super(context, null);

        initAttributes();
        initViews();
    }

    public ImageView getCornerIcon() {
        return cornerIcon;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitleView() {
        return titleText;
    }

    @Override
    public void initAttributes() {
        setViewBackground(this, DrawableUtil.createStyleDrawable(DrawableUtil.STYLE_BUTTON));
    }

    @Override
    public void initViews() {
        int iconPadding = DisplayUtil.dpToPx(10);
        // The icon size is derived from the already rounded padding: at density 1.5 the padding is
        // 15 px, so the icon is 45 px square.
        int iconSize = 3 * iconPadding;
        int titleWidth = DisplayUtil.dpToPx(64);
        int cornerIconSize = DisplayUtil.dpToPx(28);

        LinearLayout innerContainer = new LinearLayout(getContext());
        innerContainer.setOrientation(LinearLayout.HORIZONTAL);
        innerContainer.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams innerContainerParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        );
        // WRAP_CONTENT width with CENTER_IN_PARENT keeps the icon and title centred as one group
        // however wide the tile is.
        innerContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerContainer.setLayoutParams(innerContainerParams);
        addView(innerContainer);

        icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                iconSize, iconSize
        );
        // The icon has no left margin and one padding on its right, top and bottom. The right
        // margin separates the icon from the title, and the icon needs 5 × padding of vertical
        // space (75 px at density 1.5).
        iconParams.setMargins(0, iconPadding, iconPadding, iconPadding);
        icon.setLayoutParams(iconParams);
        innerContainer.addView(icon);

        titleText = new TextView(getContext());
        titleText.setTextColor(Colors.COLOR_DARK_TEXT);
        titleText.setTextSize(15);
        titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The title has a fixed 64 dp width, and its height is WRAP_CONTENT, so longer titles wrap
        // onto more lines.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                titleWidth, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleText.setLayoutParams(titleParams);
        innerContainer.addView(titleText);

        cornerIcon = new ImageView(getContext());
        cornerIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams cornerIconParams = new RelativeLayout.LayoutParams(
                cornerIconSize, cornerIconSize
        );
        cornerIconParams.addRule(ALIGN_PARENT_RIGHT);
        cornerIconParams.addRule(ALIGN_PARENT_BOTTOM);
        cornerIcon.setLayoutParams(cornerIconParams);
        // The corner icon is added after the centred container, so it draws on top wherever the
        // two overlap.
        addView(cornerIcon);
    }

    @Override
    public void setViewBackground(View view, Drawable background) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

}
