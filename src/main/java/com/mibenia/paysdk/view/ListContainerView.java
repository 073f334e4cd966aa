/*
 * Wraps a single ListView in a white vertical LinearLayout. A transparent 8 dp divider leaves gaps
 * between rows. The list has 15 dp margins on the sides and top, and 1.5 times that at the bottom.
 * Callers attach an adapter through getListView.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mibenia.paysdk.app.ComponentView;
import com.mibenia.paysdk.util2.DisplayUtil;

public class ListContainerView extends LinearLayout implements ComponentView {

    private ListView listView;

    public ListContainerView(Context context) {
        super(context);

        initAttributes();
        initViews();
    }

    @Override
    public void initAttributes() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initViews() {
        int dividerHeight = DisplayUtil.dpToPx(8);
        int margin = DisplayUtil.dpToPx(15);

        listView = new ListView(getContext());
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(dividerHeight);
        // The transparent cache colour hint and OVER_SCROLL_NEVER remove the backdrop colour and
        // the edge effect while scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        // The bottom margin is computed from the already rounded px value: at density 2 the margin
        // is 30 px and the bottom margin 45 px.
        listParams.setMargins(margin, margin, margin, (int) (margin * 1.5));
        listView.setLayoutParams(listParams);
        addView(listView);
    }

    @Override
    public void setViewBackground(View view, Drawable background) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

    public ListView getListView() {
        return listView;
    }
}
