package com.mibenia.paysdk;

import static com.mibenia.paysdk.PayFlow.launch;
import static com.mibenia.paysdk.PayFlow.order;
import static com.mibenia.paysdk.PayFlow.resultOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.paygate.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyPairGenerator;
import java.util.Base64;

/**
 * Order creation at the stand-in gateway: its answers, and the ways in which it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCreationTest {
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

    private MibeNiaResult payWithAlipay(MibeNiaPay.Builder builder) throws Exception {
        builder.promode(true).build().startPay(MibeNia.ALI);
        return resultOf(launch(app));
    }

    private static String otherKey(boolean privateKey) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        java.security.KeyPair pair = generator.generateKeyPair();
        return Base64.getEncoder().encodeToString(
                privateKey ? pair.getPrivate().getEncoded() : pair.getPublic().getEncoded());
    }

    @Test
    public void merchantKeyRequestIsAcceptedAndOtherKeysAreRefused() throws Exception {
        assertEquals("6001", payWithAlipay(order(app).rsaPrivatePKCS8(PayFlow.merchantPrivateKey())).payCode);

        MibeNiaResult refused = payWithAlipay(order(app).rsaPrivatePKCS8(otherKey(true)));
        assertEquals("1003", refused.payCode);
        assertEquals("sign_info is wrong", refused.payMessage);
    }

    @Test
    public void replyThatFailsItsSignatureIsANetworkError() throws Exception {
        System.setProperty("mibenia.gateway.key", otherKey(false));
        MibeNiaResult result = payWithAlipay(order(app).rsaPrivatePKCS8(PayFlow.merchantPrivateKey()));
        assertEquals("6002", result.payCode);
    }

    @Test
    public void gatewayThatDoesNotListenIsANetworkError() throws Exception {
        gateway.stop();
        assertEquals("6002", payWithAlipay(order(app)).payCode);
    }

    @Test
    public void cancellingTheLoadingDialogClosesTheActivity() throws Exception {
        // a gateway that takes the connection and never answers, so the dialog stays up
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("mibenia.gateway", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            order(app).promode(true).build().startPay(MibeNia.ALI);
            Activity pay = launch(app);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().cancel();
            PayFlow.waitUntil(pay::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        }
    }
}
