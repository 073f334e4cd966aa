/*
 * Shows the payable channels as a bottom-anchored, full-width list dialog. Tapping a row passes
 * that row's channel to the registered OnChannelSelectedListener and dismisses; cancelling sends
 * the cancel code and message to PayManager instead. The constructor builds the view, wires item
 * clicks and cancel, sets up the window, then fills the adapter.
 */
package com.mibenia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mibenia.paysdk.adapter.ChannelAdapter;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.constant.PayMessages;
import com.mibenia.paysdk.channel.PayManager;
import com.mibenia.paysdk.view.ListContainerView;

import java.util.ArrayList;

public class ChannelDialog extends Dialog implements DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {

    private ChannelAdapter adapter;
    private OnChannelSelectedListener listener;

    private ListContainerView contentView;
    private ListView listView;

    /**
     * list reaches the adapter only after the adapter is attached to listView;
     * adapter.getChannel(position) later maps a tapped row back to one of its entries.
     */
    public ChannelDialog(Activity activity, ArrayList list) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new ListContainerView(activity);
        setContentView(contentView);
        bindViews();
        configureWindow();

        adapter = new ChannelAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setChannels(list);
    }

    private void bindViews() {
        listView = contentView.getListView();
        listView.setOnItemClickListener(this);
        setOnCancelListener(this);
    }

    public void setListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // With no listener set, a tap still dismisses, and since dismiss does not trigger
        // onCancel, no result at all is sent.
        if (listener != null) {
            listener.onChannelSelected(adapter.getChannel(position));
        }
        dismiss();
    }

    private void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Outside taps do nothing, so onCancel runs only on a real cancel such as the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayManager.getInstance().sendResult(new MibeNiaResult(PayMessages.RESULT_CANCEL_CODE, PayMessages.RESULT_CANCEL_MSG, ""));
    }
}
