/*
 * Runs under Robolectric to check that SDK init copies the app key from manifest meta-data into
 * SdkConfig and starts the Baidu wallet. It also checks that the payment builder and startPay
 * refuse bad or incomplete orders with the exact PayMessages text, which the expect helper
 * compares.
 */
package com.mibenia.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.wallet.api.BaiduWallet;
import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.constant.PayMessages;
import com.mibenia.paysdk.constant.SdkConfig;
import com.mibenia.paysdk.util2.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkSetupTest {

    @Test
    public void initStoresTheAppAndStartsTheBaiduWallet() {
        Activity app = PayFlow.app();
        Bundle metaData = new Bundle();
        // The meta-data has to be on the shadow package info before init runs, because init is
        // expected to read ONEPAY_APPKEY from it into SdkConfig.appKey.
        metaData.putString("ONEPAY_APPKEY", "key-from-manifest");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        MibeNia.getInstance().init(app);
        assertEquals("com.solnevel.accelerator", SdkConfig.packageName);
        assertEquals("key-from-manifest", SdkConfig.appKey);
        assertTrue(DisplayUtil.density > 0);
        assertTrue(BaiduWallet.getInstance().isStarted());
    }

    @Test
    public void startPayNeedsAnAppKeyAndTheFormOfItsMode() {
        Activity app = PayFlow.app();
        MibeNiaPay pay = new MibeNiaPay.Builder(app).partner("2088000000000001").orderID("ORDER20261212")
                .subject("card").amount(0.01).notifyUrl("https://shop.example/notify").alipay(true).build();
        expect(PayMessages.ERR_APPKEY_NULL, pay::startPay);
        // Per this test, the no-argument startPay is refused for a pro-mode order and
        // startPay(channel) is refused for a plain Alipay order, so each mode has its own form.
        expect(PayMessages.ERR_START_PAY_INVALID, () -> PayFlow.order(app).promode(true).build().startPay());
        expect(PayMessages.ERR_START_PAY_INVALID, () -> PayFlow.order(app).alipay(true).build().startPay(MibeNia.ALI));
    }

    @Test
    public void builtOrderHasDefaultBodyAndTwoDecimalAmount() {
        Activity app = PayFlow.app();
        PayFlow.order(app).amount(1.5).alipay(true).build().startPay();
        OrderBean order = shadowOf(app).getNextStartedActivityForResult().intent.getParcelableExtra("order");
        assertEquals("\u4ea4\u6613\u8be6\u60c5:\u4f1a\u5458\u6708\u5361", order.body);
        // An amount of 1.5 reaches the order as text with two decimals.
        assertEquals("1.50", order.amount);
        assertTrue(order.createTime > 0);
    }

    @Test
    public void builderRejectsBadFields() {
        Activity app = PayFlow.app();
        expect(PayMessages.ERR_AMOUNT_TOO_LOW, () -> PayFlow.order(app).amount(0.001));
        expect(PayMessages.ERR_AMOUNT_TOO_LOW, () -> new MibeNiaPay.Builder(app).build());
        // IDs of 7 and 21 characters are both refused, while the 13-character ORDER20261212 used
        // elsewhere passes.
        expect("please check on 1234567", () -> PayFlow.order(app).orderID("1234567"));
        expect("please check on 123456789012345678901", () -> PayFlow.order(app).orderID("123456789012345678901"));
        // Amount is set here but partner is not; together with the empty builder above, this shows
        // that the amount check runs before the partner check.
        expect(PayMessages.ERR_PARTNER_NULL, () -> new MibeNiaPay.Builder(app).amount(1).build());
        expect(PayMessages.ERR_NOTIFY_URL_NULL, () -> new MibeNiaPay.Builder(app).amount(1)
                .partner("2088").orderID("ORDER20261212").subject("card").build());
        expect(PayMessages.ERR_CHANNELS_CLOSED, () -> PayFlow.order(app).build());
    }

    /**
     * Only RuntimeException is caught, and a wrong message fails through assertEquals. Because
     * fail comes after the try, its AssertionError is never swallowed.
     */
    private static void expect(String message, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
            return;
        }
        fail("no exception: " + message);
    }
}
