/*
 * Builds a payment order and launches MibeNiaActivity to carry it out. Builder collects and checks
 * each field. build() then verifies the required fields, fills a default body, and either
 * assembles the enabled channels (normal mode) or leaves them null (pro mode), wrapping the data
 * in an OrderBean. Normal mode must use startPay() and pro mode startPay(String); checkPay
 * enforces that match, and pay() timestamps the order, puts it and the mode and channel data into
 * intent extras, and starts the activity for a result with MibeNia.REQUESTCODE.
 */
package com.mibenia.paysdk;

import android.app.Activity;
import android.content.Intent;

import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.util3.Validator;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.constant.PayChannels;
import com.mibenia.paysdk.constant.SdkConfig;
import com.mibenia.paysdk.util2.NumberFormatUtil;

import java.util.ArrayList;

public final class MibeNiaPay {
    private final Activity activity;
    /**
     * Raw list of PayChannelBean; null in pro mode, and build() guarantees at least one entry in
     * normal mode.
     */
    private final ArrayList channels;
    private final OrderBean order;
    private final boolean isProMode;

    private MibeNiaPay(Activity activity, boolean isProMode, ArrayList channels, OrderBean order) {
        this.activity = activity;
        this.order = order;
        this.channels = channels;
        this.isProMode = isProMode;
    }

    /**
     * Normal-mode entry; throws IllegalStateException if the builder had promode(true).
     */
    public void startPay() {
        if (checkPay(false, null)) {
            pay(null);
        }
    }

    /**
     * Pro-mode entry; the flag must be one of the MibeNia channel strings, for example MibeNia.WX
     * ("wx").
     */
    public void startPay(String payChannelFlag) {
        if (checkPay(true, payChannelFlag)) {
            pay(payChannelFlag);
        }
    }

    /**
     * Returns false, starting nothing, when the activity is null or finishing; throws for a mode
     * mismatch, an empty app key or an unknown pro-mode flag.
     */
    private boolean checkPay(boolean proModeCall, String payChannelFlag) {
        if (proModeCall != isProMode) {
            throw new IllegalStateException("********** MibeNia: startPay method is error **********");
        }
        // The key can come from MibeNia.init or Builder.appID, and is checked here at pay time
        // rather than in build().
        if (Validator.isEmpty(SdkConfig.appKey)){
            throw new IllegalStateException("********** MibeNia: appkey is null **********");
        }

        if (activity == null || activity.isFinishing()) {
            return false;
        }

        if (isProMode) {
            Validator.requireNonNull(payChannelFlag, "********** MibeNia: payment channel are all closed **********");
            // Pro mode accepts only one of the seven MibeNia channel constants.
            if (!MibeNia.ALI.equals(payChannelFlag) && !MibeNia.WX.equals(payChannelFlag) &&
                    !MibeNia.BD.equals(payChannelFlag) && !MibeNia.UP.equals(payChannelFlag) &&
                    !MibeNia.JD.equals(payChannelFlag) && !MibeNia.YEE.equals(payChannelFlag) && !MibeNia.BDWAP.equals(payChannelFlag)) {
                throw new IllegalStateException("********** MibeNia: startPay method is error **********");
            }
        }
        return true;
    }

    private void pay(String payChannelFlag) {
        // The same OrderBean is mutated, so each startPay on one MibeNiaPay sends a fresh creation
        // time.
        order.createTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, MibeNiaActivity.class);
        intent.putExtra("activity_proxy", "transparent");
        intent.putExtra("order", order);
        // 2 = pro mode with a single channel, 1 = channel list
        intent.putExtra("mode_type", isProMode ? 2 : 1);
        if (!isProMode) {
            // Normal mode sends the channel list; pro mode sends only the single chosen flag.
            intent.putExtra("channels", channels);
        } else {
            intent.putExtra("channel_flag", payChannelFlag);
        }
        activity.startActivityForResult(intent, MibeNia.REQUESTCODE);
    }


    /**
     * Unset fields stay null, false or 0. The single-argument channel methods pass flag 0.
     */
    public static final class Builder {

        private Activity activity;
        private String partner;
        private String orderId;
        private String subject;
        private String body;
        private String notifyUrl;
        private double amount;
        private String rsaPrivateKey;
        private String jdToken;
        private boolean isProMode;

        private boolean isAlipay;
        private boolean isWXpay;
        private boolean isBaidupay;
        private boolean isBaiduWappay;
        private boolean isUnionpay;
        private boolean isJdpay;
        private boolean isYeepay;

        /**
         * Per-channel flag stored in each PayChannelBean. ChannelAdapter shows a corner badge for
         * 1 or 2 and hides it for any other value.
         */
        private int aliFlag;
        private int wxFlag;
        private int bdFlag;
        private int bdwapFlag;
        private int upFlag;
        private int jdFlag;
        private int yeeFlag;

        public Builder(Activity activity) {
            this.activity = (Activity) Validator.requireNonNull(activity, "********** MibeNia: activity is null **********");
        }

        public Builder rsaPrivatePKCS8(String rsaPrivatePKCS8) {
            this.rsaPrivateKey = (String) Validator.requireNonNull(rsaPrivatePKCS8, "********** MibeNia: rsaprivatekeypkcs8 is null **********");
            return this;
        }

        /**
         * Writes the global SdkConfig at once rather than a builder field, so it also affects
         * payments from other builders.
         */
        public Builder appID(String appkey) {
            SdkConfig.appKey = (String) Validator.requireNonNull(appkey, "********** MibeNia: appkey is null **********");
            return this;
        }

        public Builder partner(String partner) {
            this.partner = Validator.checkMaxLength(partner, 32);
            return this;
        }

        public Builder orderID(String orderId) {
            // Passes 20 and 8 as the length bounds for the order id.
            this.orderId = Validator.checkLengthRange(orderId, 20, 8);
            return this;
        }

        public Builder subject(String subject) {
            this.subject = Validator.checkMaxLength(subject, 32);
            return this;
        }

        public Builder body(String body) {
            this.body = Validator.checkMaxLength(body, 128);
            return this;
        }

        public Builder notifyUrl(String val) {
            this.notifyUrl = Validator.checkMaxLength(val, 254);
            return this;
        }

        public Builder amount(double amount) {
            // build() checks the amount again, so an amount left at its 0.0 default still goes
            // through the same validation.
            this.amount = Validator.checkAmount(amount, "********** MibeNia: amount is less than 0.01 **********");
            return this;
        }

        public Builder jdToken(String jdToken) {
            this.jdToken = (String) Validator.requireNonNull(jdToken, "********** MibeNia: jdtoken is null **********");
            return this;
        }

        /**
         * When true, build() skips channel checks and leaves the channel list null, and
         * startPay(String) must be used.
         */
        public Builder promode(boolean val) {
            this.isProMode = val;
            return this;
        }

        public Builder alipay(boolean val) {
            return this.alipay(val, 0);
        }

        public Builder alipay(boolean val, int flag) {
            this.isAlipay = val;
            this.aliFlag = flag;
            return this;
        }

        public Builder wxpay(boolean val) {
            return this.wxpay(val, 0);
        }

        public Builder wxpay(boolean val, int flag) {
            this.isWXpay = val;
            this.wxFlag = flag;
            return this;
        }

        public Builder baidupay(boolean val) {
            return this.baidupay(val, 0);
        }

        public Builder baidupay(boolean val, int flag) {
            this.isBaidupay = val;
            this.bdFlag = flag;
            return this;
        }

        public Builder baiduwappay(boolean val) {
            return this.baiduwappay(val, 0);
        }

        public Builder baiduwappay(boolean val, int flag) {
            this.isBaiduWappay = val;
            this.bdwapFlag = flag;
            return this;
        }

        public Builder unionpay(boolean val) {
            return this.unionpay(val, 0);
        }

        public Builder unionpay(boolean val, int flag) {
            this.isUnionpay = val;
            this.upFlag = flag;
            return this;
        }

        public Builder jdpay(boolean val) {
            return this.jdpay(val, 0);
        }

        public Builder jdpay(boolean val, int flag) {
            this.isJdpay = val;
            this.jdFlag = flag;
            return this;
        }

        public Builder yeepay(boolean val) {
            return this.yeepay(val, 0);
        }

        public Builder yeepay(boolean val, int flag) {
            this.isYeepay = val;
            this.yeeFlag = flag;
            return this;
        }

        /**
         * Checks run in order amount, partner, orderId, subject, notifyUrl, and the first failure
         * throws. jdToken and the private key are optional here and may reach the order as null.
         */
        public MibeNiaPay build() {
            if (!Validator.isValidAmount(amount)) {
                throw new IllegalArgumentException("********** MibeNia: amount is less than 0.01 **********");
            }

            if (Validator.isEmpty(partner)) {
                throw new IllegalArgumentException("********** MibeNia: partner is null **********");
            }

            if (Validator.isEmpty(orderId)) {
                throw new IllegalArgumentException("********** MibeNia: orderId is null **********");
            }

            if (Validator.isEmpty(subject)) {
                throw new IllegalArgumentException("********** MibeNia: subject is null **********");
            }

            if (Validator.isEmpty(notifyUrl)) {
                throw new IllegalArgumentException("********** MibeNia: notifyUrl is null **********");
            }

            if (Validator.isEmpty(body)) {
                // Without a body, a fixed prefix followed by the subject is used; the subject's
                // 32-character limit keeps this short.
                body = "交易详情:" + subject;
            }

            ArrayList channels = null;
            if (!isProMode) {
                // Normal mode needs at least one channel enabled.
                if (!(isAlipay || isWXpay || isBaidupay || isUnionpay || isJdpay || isYeepay || isBaiduWappay)) {
                    throw new IllegalStateException("********** MibeNia: payment channel are all closed **********");
                }

                // Channels are added in this fixed order whatever order the builder methods were
                // called in: ali, wx, baidu, unionpay, jd, yee, baidu wap.
                channels = new ArrayList<PayChannelBean>();
                if (isAlipay) {
                    channels.add(new PayChannelBean(PayChannels.ALIPAY_CHANNEL, aliFlag));
                }

                if (isWXpay) {
                    channels.add(new PayChannelBean(PayChannels.WECHAT_CHANNEL, wxFlag));
                }

                if (isBaidupay) {
                    channels.add(new PayChannelBean(PayChannels.BAIDU_CHANNEL, bdFlag));
                }

                if (isUnionpay) {
                    channels.add(new PayChannelBean(PayChannels.UNIONPAY_CHANNEL, upFlag));
                }

                if (isJdpay) {
                    channels.add(new PayChannelBean(PayChannels.JD_CHANNEL, jdFlag));
                }

                if (isYeepay) {
                    channels.add(new PayChannelBean(PayChannels.UNIONPAY_YB_CHANNEL, yeeFlag));
                }

                if (isBaiduWappay) {
                    channels.add(new PayChannelBean(PayChannels.BAIDU_WAP_CHANNEL, bdwapFlag));
                }
            }

            // The amount goes through NumberFormatUtil.formatTwoDecimals before it is stored in
            // the order.
            OrderBean order = new OrderBean(partner, orderId, subject,
                    body, NumberFormatUtil.formatTwoDecimals(amount), notifyUrl, jdToken, rsaPrivateKey);

            return new MibeNiaPay(activity, isProMode, channels, order);
        }
    }
}
