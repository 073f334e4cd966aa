/*
 * Drives a payment from the host activity's launch intent. It builds the presenter, then either
 * pays directly with a named channel or shows a channel dialog whose choice returns through the
 * presenter. Results from pay screens started for a result arrive in onActivityResult, become a
 * result object and go to PayManager. The presenter field is set only when PayPresenterImpl's
 * constructor calls attachPresenter, so initView must run before anything uses it.
 */
package com.mibenia.paysdk.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mibenia.paysdk.api.PayResultCodes;
import com.mibenia.paysdk.app.BaseProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.callback.PayChannelCallback;
import com.mibenia.paysdk.callback.PayChannelHandler;
import com.mibenia.paysdk.dialog.ChannelDialog;
import com.mibenia.paysdk.channel.PayManager;
import com.mibenia.paysdk.ui.pay.PayContract.PayPresenter;
import com.mibenia.paysdk.ui.pay.PayContract.PayView;
import com.mibenia.paysdk.util2.LogUtil;
import com.mibenia.paysdk.view.VerticalContainer;

import java.util.ArrayList;

/**
 * 这是一个透明的 proxy activity, 用来代理处理一系列的支付流程
 */

public class TransparentProxyActivity extends BaseProxy implements PayView {

    PayPresenter presenter;
    private PayManager payManager;

    private ChannelDialog channelDialog;

    @Override
    public void attachPresenter(Object presenter) {
        this.presenter = (PayPresenter) presenter;
    }


    /**
     * initView runs first because the intent handling below calls the presenter it creates;
     * without it presenter would be null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initView();
        // 初始化
        payManager = PayManager.getInstance();
        payManager.setActivity(this.activity);
        OrderBean orderInfo = null;
        // 获取参数并开始进行支付
        Intent intent = this.activity.getIntent();
        // A null intent does nothing; otherwise mode_type picks the flow, and an absent or unknown
        // mode, which reads as 0, throws.
        if (intent != null) {
            if (intent.hasExtra("order")) {     //  如果携带订单信息（order）
                orderInfo = intent.getParcelableExtra("order");
            }
            int modeType = 0;
            if (intent.hasExtra("mode_type")) {
                modeType = intent.getIntExtra("mode_type", 0);
            }
            // Mode 2 pays directly with the channel_flag name and mode 1 shows the channels list;
            // orderInfo stays null when order is missing and is passed on as is.
            if (modeType == 2) {
                String channel = intent.getStringExtra("channel_flag");
                presenter.startPayByChannel(channel, orderInfo);
            } else if (modeType == 1) {
                ArrayList payChannels = intent.getParcelableArrayListExtra("channels");
                presenter.showChannels(payChannels, orderInfo);
            } else {
                throw new IllegalStateException("---------- MibeNia: transparentProxy_onCreate ----------");
            }
        }
    }

    /**
     * presenter.init runs on every resume, not only the first.
     */
    @Override
    public void onResume() {
        presenter.init();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void showChannels(ArrayList payChannels, final OrderBean orderInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is built only once, so a later call keeps the first channel list, while the
        // listener is replaced each time so the newest order is the one paid.
        if (channelDialog == null) {
            channelDialog = new ChannelDialog(activity, payChannels);
        }
        channelDialog.setListener(new ChannelSelectListener(this, orderInfo));
        channelDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.logErrorWithClass(getClass(), "接收京东|银联|百度WAP返回结果");
        MibeNiaResult result = null;
        // Keys are checked in order and each later match overwrites result, so bdwappay_result
        // beats jdpay_result, which beats pay_result; with none of them, or a pay_result other
        // than success, fail or cancel in any case, result stays null and null is sent.
        if (null != data) {
            if (data.hasExtra("pay_result")) {
                String payResult = data.getStringExtra("pay_result");
                if (payResult.equalsIgnoreCase("success")) {
                    result = new MibeNiaResult(PayResultCodes.SUCCESS_CODE, "订单支付成功");
                } else if (payResult.equalsIgnoreCase("fail")) {
                    result = new MibeNiaResult("4000", "订单支付失败");
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    result = new MibeNiaResult("6001", "用户中途取消");
                }
            }

            if (data.hasExtra("jdpay_result")) {
                result = data.getParcelableExtra("jdpay_result");
            }

            if (data.hasExtra("bdwappay_result")) {
                result = data.getParcelableExtra("bdwappay_result");
            }
        }
        payManager.sendResult(result);

    }


    private void initView() {
        VerticalContainer container = new VerticalContainer(this.activity);
        showView(container);
        PayChannelCallback payer = PayChannelHandler.getInstance();
        // the presenter attaches itself to this view in its constructor
        new PayPresenterImpl(this, payer);
    }

}
