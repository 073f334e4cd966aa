/*
 * Makes full payments through MibeNiaPay with PayFlow. Each test builds an order on the app
 * activity, launches MibeNiaActivity from the recorded start, and acts as the user or as a channel
 * library. It then reads the code the activity finishes with. Static switches on the channel
 * library classes (PayTask.setPaid, WXAPIFactory.setInstalled, BaiduWallet status, UPPayAssistEx
 * answer) fix what each channel reports. setUp starts a gateway before every test and tearDown
 * stops it and clears both properties, which undoes any test that points them elsewhere.
 */
package com.mibenia.paysdk;

import static com.mibenia.paysdk.PayFlow.channelSheet;
import static com.mibenia.paysdk.PayFlow.find;
import static com.mibenia.paysdk.PayFlow.giveBack;
import static com.mibenia.paysdk.PayFlow.launch;
import static com.mibenia.paysdk.PayFlow.order;
import static com.mibenia.paysdk.PayFlow.resultOf;
import static com.mibenia.paysdk.PayFlow.tap;
import static com.mibenia.paysdk.PayFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.baidu.wallet.api.BaiduWallet;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.view.ItemView;
import com.paygate.GatewayServer;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Payments as an app makes them: MibeNiaPay starts MibeNiaActivity, which creates the order at the
 * stand-in gateway and starts the channel; the result is read where the app gets it. Also the
 * gateway's answers, and the ways in which order creation fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    private GatewayServer gateway;
    private Activity app;

    @Before
    public void setUp() throws Exception {
        gateway = PayFlow.startGateway();
        app = PayFlow.app();
    }

    @After
    public void tearDown() {
        PayFlow.stopGateway(gateway);
    }

    /**
     * promode with a channel flag skips the sheet and starts that channel directly.
     */
    private Activity payOn(String channelFlag) throws Exception {
        order(app).promode(true).build().startPay(channelFlag);
        return launch(app);
    }

    /**
     * Without promode the sheet appears; the tap comes after launch, so the dialog already exists.
     */
    private Activity payFromSheet(MibeNiaPay.Builder builder, String channel) throws Exception {
        builder.build().startPay();
        Activity pay = launch(app);
        tap(channel);
        return pay;
    }

    @Test
    public void sheetListsChannelsInBuilderOrderWithBadgesAndPaysTheTappedOne() throws Exception {
        order(app).jdpay(true, 2).wxpay(true).alipay(true, 1).build().startPay();
        Activity pay = launch(app);
        ListView sheet = channelSheet();
        // Three rows for the three enabled channels; the middle row, whose channel was enabled
        // without a flag, hides its badge, and the two flagged rows show theirs.
        String[] labels = {"\u652f\u4ed8\u5b9d", "\u5fae\u4fe1\u652f\u4ed8", "\u4eac\u4e1c\u94b1\u5305"};
        int[] badges = {View.VISIBLE, View.GONE, View.VISIBLE};
        assertEquals(3, sheet.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            ItemView row = (ItemView) sheet.getAdapter().getView(i, null, sheet);
            assertEquals(labels[i], row.getTitleView().getText().toString());
            assertNotNull(row.getIcon().getDrawable());
            assertEquals(badges[i], row.getCornerIcon().getVisibility());
        }
        tap("ali_pay_app");
        MibeNiaResult result = resultOf(pay);
        assertEquals("6001", result.payCode);
    }

    @Test
    public void backOnTheSheetCancels() throws Exception {
        order(app).alipay(true).build().startPay();
        Activity pay = launch(app);
        // Back on the sheet, before any channel is chosen, finishes with 6001.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertEquals("6001", resultOf(pay).payCode);
    }

    @Test
    public void proModeGoesStraightToTheChannel() throws Exception {
        // Makes the alipay library report a paid order, so the result is 9000 and its message
        // carries the order number.
        PayTask.setPaid(true);
        MibeNiaResult result = resultOf(payOn(MibeNia.ALI));
        assertEquals("9000", result.payCode);
        assertTrue(result.payMessage.contains("out_trade_no=ORDER20261212"));
    }

    @Test
    public void wechatNeedsTheAppThenGetsThePayRequest() throws Exception {
        // Until setInstalled(true) is called, the WX channel finishes at once with 5001.
        assertEquals("5001", resultOf(payOn(MibeNia.WX)).payCode);

        WXAPIFactory.setInstalled(true);
        try {
            Activity pay = payOn(MibeNia.WX);
            waitUntil(() -> WXAPIFactory.getLastRequest() != null);
            PayReq request = WXAPIFactory.getLastRequest();
            // The request's appId is the partner with a wx prefix, and the partner itself is the
            // partnerId.
            assertEquals("wx2088000000000001", request.appId);
            assertEquals("2088000000000001", request.partnerId);
            assertEquals("Sign=WXPay", request.packageValue);
            assertFalse(request.prepayId.isEmpty() || request.nonceStr.isEmpty() || request.sign.isEmpty());
            // The activity stays open after the request is sent.
            assertFalse(pay.isFinishing());
        } finally {
            // Reset in finally so the installed state does not carry over to later tests.
            WXAPIFactory.setInstalled(false);
        }
    }

    @Test
    public void baiduWalletStatusBecomesTheResult() throws Exception {
        BaiduWallet.getInstance().setStatus(0);
        assertEquals("9000", resultOf(payOn(MibeNia.BD)).payCode);
    }

    @Test
    public void unionPayAnswersComeBackThroughTheProxy() throws Exception {
        // Each pair is the UP library's answer and the expected code: success gives 9000, fail
        // gives 4000, and no answer gives 6001.
        String[][] answers = {{"success", "9000"}, {"fail", "4000"}, {null, "6001"}};
        for (String[] answer : answers) {
            UPPayAssistEx.setAnswer(answer[0]);
            Activity pay = payOn(MibeNia.UP);
            Activity unionPay = launch(pay);
            // The transaction number passed to the UP activity must be all digits.
            assertTrue(unionPay.getIntent().getStringExtra("tn").matches("\\d+"));
            giveBack(unionPay, pay);
            assertEquals(answer[1], resultOf(pay).payCode);
        }
    }

    private static WebView webViewOf(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    @Test
    public void jdPageEndsOnItsCallbackUrls() throws Exception {
        order(app).jdToken("jd-token-1").promode(true).build().startPay(MibeNia.JD);
        Activity pay = launch(app);
        Activity jd = launch(pay);
        WebView page = webViewOf(jd);
        // The page is loaded as data with the pay URL as its base, and its form carries the order
        // number and the Builder's jdToken.
        assertEquals("https://m.jdpay.com/wepay/web/pay", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("name=\"tradeNum\" value=\"ORDER20261212\""));
        assertTrue(html.contains("name=\"token\" value=\"jd-token-1\""));
        Matcher success = Pattern.compile("name=\"successCallbackUrl\" value=\"([^\"]+)\"").matcher(html);
        assertTrue(success.find());
        // The callback URL is read HTML-escaped from the form, so &amp; is turned back into &
        // before a URL-encoded message parameter is appended.
        String url = success.group(1).replace("&amp;", "&") + "&message=%E5%B7%B2%E6%94%AF%E4%BB%98";
        // true means the client caught the success URL; its message parameter becomes the result
        // message, with code 9000 and channel jd.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, url));
        giveBack(jd, pay);
        MibeNiaResult result = resultOf(pay);
        assertEquals("9000", result.payCode);
        assertEquals("\u5df2\u652f\u4ed8", result.payMessage);
        assertEquals("jd", result.payChannel);

        pay = payOn(MibeNia.JD);
        jd = launch(pay);
        // A pay URL that is not a callback is left to load and keeps the activity open; the fail
        // callback on the gateway then ends it with 4000.
        assertFalse(webViewOf(jd).getWebViewClient().shouldOverrideUrlLoading(webViewOf(jd),
                "https://m.jdpay.com/wepay/web/pay/confirm"));
        assertFalse(jd.isFinishing());
        webViewOf(jd).getWebViewClient().shouldOverrideUrlLoading(webViewOf(jd), gateway.getBaseUrl() + "jd/failCallbackUrl");
        giveBack(jd, pay);
        assertEquals("4000", resultOf(pay).payCode);
    }

    @Test
    public void jdCloseButtonAsksBeforeGivingUp() throws Exception {
        Activity pay = payOn(MibeNia.JD);
        Activity jd = launch(pay);
        // The page's first Button opens a confirm dialog instead of closing. One label dismisses
        // the dialog and keeps the page; after a second press, the other label ends the payment
        // with 6001.
        find(jd.getWindow().getDecorView(), Button.class).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        buttonLabelled(confirm, "\u7ee7\u7eed\u652f\u4ed8").performClick();
        assertFalse(confirm.isShowing());
        assertFalse(jd.isFinishing());

        find(jd.getWindow().getDecorView(), Button.class).performClick();
        buttonLabelled(confirm, "\u786e\u5b9a").performClick();
        giveBack(jd, pay);
        assertEquals("6001", resultOf(pay).payCode);
    }

    private static Button buttonLabelled(Dialog dialog, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches may include views that are not buttons, so the first Button among them is
        // returned.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                return (Button) view;
            }
        }
        throw new AssertionError(label + " is not on the dialog");
    }

    @Test
    public void baiduWapReturnUrlPaysAndBackCancels() throws Exception {
        MibeNiaPay.Builder wap = order(app).alipay(true).baiduwappay(true);
        Activity pay = payFromSheet(wap, "bd_pay_wap");
        Activity cashier = launch(pay);
        WebView page = webViewOf(cashier);
        // The cashier opens at the gateway's bdwap/cashier path. A return URL with code 0000 gives
        // 9000, another code such as 4001 gives 4000, and back gives 6001.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(gateway.getBaseUrl() + "bdwap/cashier"));
        page.getWebViewClient().onPageStarted(page, "http://m.payvendor.example/return?code=0000", null);
        giveBack(cashier, pay);
        assertEquals("9000", resultOf(pay).payCode);

        pay = payFromSheet(order(app).baiduwappay(true), "bd_pay_wap");
        cashier = launch(pay);
        webViewOf(cashier).getWebViewClient().onPageStarted(webViewOf(cashier),
                "http://m.payvendor.example/return?code=4001&order_no=ORDER20000001", null);
        giveBack(cashier, pay);
        assertEquals("4000", resultOf(pay).payCode);

        pay = payFromSheet(order(app).alipay(true).baiduwappay(true), "bd_pay_wap");
        cashier = launch(pay);
        cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        giveBack(cashier, pay);
        assertEquals("6001", resultOf(pay).payCode);
    }

    @Test
    public void yeepayCannotStart() throws Exception {
        // The yeepay row can be tapped, but the channel cannot start, so the activity finishes
        // with 5000.
        Activity pay = payFromSheet(order(app).yeepay(true), "yb_pay_api");
        assertEquals("5000", resultOf(pay).payCode);
    }

    private MibeNiaResult payWithAlipay(MibeNiaPay.Builder builder) throws Exception {
        builder.promode(true).build().startPay(MibeNia.ALI);
        return resultOf(launch(app));
    }

    /**
     * A fresh pair unrelated to PayFlow.MERCHANT, used for signing or verifying with a key the
     * other side does not expect.
     */
    private static String otherKey(boolean privateKey) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        return Base64.getEncoder().encodeToString(
                privateKey ? pair.getPrivate().getEncoded() : pair.getPublic().getEncoded());
    }

    @Test
    public void merchantKeyRequestIsAcceptedAndOtherKeysAreRefused() throws Exception {
        // The merchant key passes the gateway and reaches the channel, which ends in 6001 here; a
        // key from another pair is refused with 1003 and the gateway's message.
        assertEquals("6001", payWithAlipay(order(app).rsaPrivatePKCS8(PayFlow.merchantPrivateKey())).payCode);

        MibeNiaResult refused = payWithAlipay(order(app).rsaPrivatePKCS8(otherKey(true)));
        assertEquals("1003", refused.payCode);
        assertEquals("sign_info is wrong", refused.payMessage);
    }

    @Test
    public void replyThatFailsItsSignatureIsANetworkError() throws Exception {
        // A different verifying key makes a correctly signed reply fail its check, and that is
        // reported as 6002, the same as a network failure.
        System.setProperty("mibenia.gateway.key", otherKey(false));
        MibeNiaResult result = payWithAlipay(order(app).rsaPrivatePKCS8(PayFlow.merchantPrivateKey()));
        assertEquals("6002", result.payCode);
    }

    @Test
    public void gatewayThatDoesNotListenIsANetworkError() throws Exception {
        // With the gateway stopped the connection fails, giving 6002.
        gateway.stop();
        assertEquals("6002", payWithAlipay(order(app)).payCode);
    }

    @Test
    public void gatewayErrorWithNoBodyIsANetworkError() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            // A length of -1 sends a 502 with no body, so the SDK gets an error status and nothing
            // to parse.
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        broken.start();
        try {
            System.setProperty("mibenia.gateway", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            assertEquals("6002", payWithAlipay(order(app)).payCode);
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void cancellingTheLoadingDialogClosesTheActivity() throws Exception {
        // a gateway that takes the connection and never answers, so the dialog stays up
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 picks a free port; the socket never accepts, so the request hangs.
            System.setProperty("mibenia.gateway", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            order(app).promode(true).build().startPay(MibeNia.ALI);
            Activity pay = launch(app);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Cancelling must finish with RESULT_CANCELED and no SDK result, which is why resultOf
            // is not used here.
            ShadowDialog.getLatestDialog().cancel();
            PayFlow.waitUntil(pay::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        }
    }
}
