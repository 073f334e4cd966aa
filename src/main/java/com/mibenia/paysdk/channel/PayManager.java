/*
 * Coordinates one payment for the activity given to setActivity. startPay runs a loading task that
 * creates the order on a background thread. Back on the main thread, that task either reports an
 * error or picks a channel and starts it. Every result, whether from this class or from a channel,
 * goes through sendResult to a main-looper handler, which sets it as the activity's result and
 * finishes the activity. setActivity must be called before startPay.
 */
package com.mibenia.paysdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.api.LoadingTask;
import com.mibenia.paysdk.api.OrderCreator;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.charge.ChargeRootBean;
import com.mibenia.paysdk.util3.Validator;
import com.mibenia.paysdk.util2.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;

/**
 * 支付管理中心
 */
public class PayManager {

    /**
     * Held strongly by the singleton and read by the order task, the result handler and the
     * channels.
     */
    private Activity activity;

    private volatile static PayManager instance;

    private ResultHandler handler;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Created lazily without locking; it always runs on the main looper, so results are handled on
     * the UI thread whichever thread sends them.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new ResultHandler(this);
        }
        return handler;
    }

    public void sendResult(MibeNiaResult result) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = result;
        getHandler().sendMessage(msg);
    }

    public void startPay(OrderBean order, PayChannelBean payChannel) {
        new PayOrderTask(this, order, payChannel).execute(new String[0]);
    }

    /***
     * 停留在首页，在后台去请求创建支付订单
     */
    private static class PayOrderTask extends LoadingTask {
        private final OrderBean order;
        private final PayChannelBean payChannel;

        private final WeakReference managerRef;

        private PayOrderTask(PayManager manager, OrderBean order, PayChannelBean payChannel) {
            // Reads manager.activity at construction, so setActivity must already have been
            // called; payChannel.name fills the loading message.
            super(manager.activity, true, "正在开启" + payChannel.name + "通道……");
            this.managerRef = new WeakReference(manager);
            this.order = order;
            this.payChannel = payChannel;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestOrder((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleOrderResult((ChargeRootBean) result);
        }

        protected ChargeRootBean requestOrder(String... params) {
            PayManager manager = (PayManager) this.managerRef.get();
            // When the manager is gone or its activity is finishing, the request is skipped, and
            // handleOrderResult makes the same check and sends nothing.
            if ((manager == null) || (manager.activity.isFinishing())) {
                return null;
            }
            try {
                OrderCreator orderCreator = new OrderCreator();
                return orderCreator.createOrder(this.order.merchId, this.order.orderNo,
                        this.payChannel.channel, this.order.amount, this.order.notifyUrl, this.order.subject,
                        this.order.body, this.order.rsaPrivateKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void handleOrderResult(ChargeRootBean rootBean) {
            // Runs LoadingTask's own onPostExecute first, because this class's override sends its
            // work here instead.
            super.onPostExecute(rootBean);
            PayManager manager = (PayManager) this.managerRef.get();
            if ((manager == null) || (manager.activity.isFinishing())) {
                return;
            }

            // There are three outcomes. No reply gives 6002, and a non-empty retCode, for example
            // 1001, is passed on with retInfo. Otherwise the channel is started.
            if (rootBean == null) {
                manager.sendResult(new MibeNiaResult("6002", "网络连接出错"));
            } else if (!Validator.isEmpty(rootBean.retCode)) {
                // 返回错误码
                manager.sendResult(new MibeNiaResult(rootBean.retCode, rootBean.retInfo));
            } else {
                // ChannelFactory throws for an unknown channel string, and that exception is
                // raised here on the main thread.
                PayChannel channel = ChannelFactory.create(this.payChannel.channel);
                // the merchant's JD token rides with the order, not with the gateway's reply
                if (rootBean.charge.extra != null) rootBean.charge.extra.jdToken = this.order.jdToken;
                // A null extra or a missing field makes pay return false, which sends 5000; a true
                // return sends nothing from here.
                if (!channel.pay(rootBean.charge.extra))
                    manager.sendResult(new MibeNiaResult("5000", "无法正常启动支付"));
            }
        }
    }

    /**
     * A static handler bound to the main looper, holding only a weak reference to the manager.
     */
    private static class ResultHandler extends Handler {
        private final WeakReference managerRef;

        public ResultHandler(PayManager manager) {
            super(Looper.getMainLooper());
            this.managerRef = new WeakReference(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.logErrorWithClass(getClass(), "handleMessage");
            PayManager manager = (PayManager) this.managerRef.get();
            // If the manager or its activity is gone or finishing, the result is dropped and
            // nothing is finished.
            if ((manager == null) || (manager.activity == null) || (manager.activity.isFinishing())) {
                LogUtil.logErrorWithClass(getClass(), "handleMessage_______return");
                return;
            }

            switch (msg.what) {
                case 0:
                    MibeNiaResult result = (MibeNiaResult) msg.obj;
                    LogUtil.logErrorWithClass(getClass(), "result = " + result.toString());
                    Intent intent = new Intent();
                    intent.putExtra("pay_result", result);
                    // Only what 0 stores a result, but any other what still finishes the activity
                    // below.
                    manager.activity.setResult(MibeNia.RESULTCODE, intent);
                    break;
            }
            manager.activity.finish();
        }
    }
}
