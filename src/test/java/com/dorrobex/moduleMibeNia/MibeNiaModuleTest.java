/*
 * Tests MibeNiaModule the way the engine drives it: a webView with the fqlAppID feature, a JS call
 * wrapped in a UZModuleContext, jsmethod_mibeniaPay, and then activity results passed to
 * onActivityResult by hand. A bad call must answer with an error and start nothing. A good call
 * starts FQLTransparentActivity as a relay, which starts the pay screen and forwards only its SDK
 * result. The module answers each call once and stays silent after onClean.
 */
package com.dorrobex.moduleMibeNia;

import static com.mibenia.paysdk.PayFlow.giveBack;
import static com.mibenia.paysdk.PayFlow.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.PayFlow;
import com.mibenia.paysdk.app.MibeNiaActivity;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.paygate.GatewayServer;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The module as APICloud runs it: the engine calls jsmethod_mibeniaPay and hands the results of
 * the activities it starts to onActivityResult.
 */
@RunWith(RobolectricTestRunner.class)
public class MibeNiaModuleTest {
    /**
     * Lenient JSON with unquoted keys and single quotes, which org.json accepts; the tests build
     * bad calls from it by string replacement, so the replaced fragments must stay exactly as
     * written.
     */
    private static final String GOOD_CALL = "{subject:'\u4f1a\u5458\u6708\u5361', orderID:'ORDER20261212',"
            + " partner:'2088000000000001', notifyUrl:'https://shop.example/notify', amount:0.01, alipay:true}";

    /**
     * One host activity per test instance; every module built here starts its activities from it,
     * and that is where launch and getNextStartedActivity look.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private MibeNiaModule module(String appId) {
        UZWebView webView = new UZWebView(host);
        webView.setFeature("mibenia", "fqlAppID", appId);
        return new MibeNiaModule(webView);
    }

    /**
     * Checks the whole failure path (no success and nothing started on the host) and returns the
     * errCallBack text of the first error.
     */
    private String errorOf(String appId, String callJson) throws Exception {
        UZModuleContext call = new UZModuleContext(new JSONObject(callJson));
        module(appId).jsmethod_mibeniaPay(call);
        assertTrue(call.successes.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
        return call.errors.get(0).getString("errCallBack");
    }

    @Test
    public void badCallAnswersTheLastFailingCheck() throws Exception {
        // With both subject and partner removed, the answer names partner, so the later failing
        // check is the one reported; the null appID and zero amount cases each fail alone.
        assertEquals("********** MibeNia: subject is null **********",
                errorOf("app-1", GOOD_CALL.replace("subject:", "title:")));
        assertEquals("********** MibeNia: partner is null **********",
                errorOf("app-1", GOOD_CALL.replace("subject:", "title:").replace("partner:", "seller:")));
        assertEquals("********** MibeNia: appID is null **********", errorOf(null, GOOD_CALL));
        assertEquals("********** MibeNia: amount is less than 0.01 **********",
                errorOf("app-1", GOOD_CALL.replace("amount:0.01", "amount:0")));
    }

    @Test
    public void goodCallPaysThroughTheRelayAndAnswersOnce() throws Exception {
        GatewayServer gateway = PayFlow.startGateway();
        try {
            MibeNiaModule module = module("app-1");
            UZModuleContext call = new UZModuleContext(new JSONObject(GOOD_CALL));
            module.jsmethod_mibeniaPay(call);

            // The relay must carry the call's order ID, amount and channel flag as extras.
            Activity relay = launch(host);
            assertEquals(FQLTransparentActivity.class, relay.getClass());
            assertEquals("ORDER20261212", relay.getIntent().getStringExtra("orderID"));
            assertEquals(0.01, relay.getIntent().getDoubleExtra("amount", 0), 0);
            assertTrue(relay.getIntent().getBooleanExtra("alipay", false));
            Activity pay = launch(relay);
            PayFlow.tap("ali_pay_app");
            // Tapping the row makes the pay screen finish with a result; giveBack hands it to the
            // relay, which then finishes on its own.
            giveBack(pay, relay);
            PayFlow.waitUntil(relay::isFinishing);

            Intent data = shadowOf(relay).getResultIntent();
            // The same result is delivered twice, yet only one success may reach the JS call.
            module.onActivityResult(MibeNia.REQUESTCODE, shadowOf(relay).getResultCode(), data);
            module.onActivityResult(MibeNia.REQUESTCODE, shadowOf(relay).getResultCode(), data);
            assertEquals(1, call.successes.size());
            JSONObject answer = call.successes.get(0);
            assertEquals("6001", answer.getString("payCode"));
            assertTrue(answer.has("payMessage"));
            assertEquals("", answer.getString("payChannel"));

            UZModuleContext later = new UZModuleContext(new JSONObject(GOOD_CALL));
            module.jsmethod_mibeniaPay(later);
            // After onClean, a pending call gets no answer even when a matching result arrives.
            module.onClean();
            module.onActivityResult(MibeNia.REQUESTCODE, MibeNia.RESULTCODE, data);
            assertTrue(later.successes.isEmpty() && later.errors.isEmpty());
        } finally {
            PayFlow.stopGateway(gateway);
        }
    }

    /**
     * Used for calls that the relay refuses without starting the pay screen, so the relay is
     * already finishing right after launch.
     */
    private JSONObject answerTo(MibeNiaModule module, String callJson) throws Exception {
        UZModuleContext call = new UZModuleContext(new JSONObject(callJson));
        module.jsmethod_mibeniaPay(call);
        Activity relay = launch(host);
        assertTrue(relay.isFinishing());
        module.onActivityResult(MibeNia.REQUESTCODE, shadowOf(relay).getResultCode(), shadowOf(relay).getResultIntent());
        return call.successes.get(0);
    }

    @Test
    public void relayAnswersWhatTheBuilderRefusesAndPaysOncePerCall() throws Exception {
        MibeNiaModule module = module("app-1");
        // A short order ID is refused with 5000 and a message naming that ID; a call without a
        // channel flag is refused with the same code.
        JSONObject shortOrder = answerTo(module, GOOD_CALL.replace("ORDER20261212", "ORD1"));
        assertEquals("5000", shortOrder.getString("payCode"));
        assertEquals("please check on ORD1", shortOrder.getString("payMessage"));
        assertEquals("5000", answerTo(module, GOOD_CALL.replace(", alipay:true", "")).getString("payCode"));

        module.jsmethod_mibeniaPay(new UZModuleContext(new JSONObject(GOOD_CALL.replace("alipay", "baidupay"))));
        Intent relayIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Building and then recreating the relay must record exactly one MibeNiaActivity start, so
        // a recreated relay does not pay a second time.
        Robolectric.buildActivity(FQLTransparentActivity.class, relayIntent).setup().recreate();
        assertEquals(MibeNiaActivity.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void relayForwardsOnlyTheSdkResult() throws Exception {
        module("app-1").jsmethod_mibeniaPay(new UZModuleContext(new JSONObject(GOOD_CALL)));
        Activity relay = launch(host);
        Intent payIntent = shadowOf(relay).getNextStartedActivityForResult().intent;
        Intent data = new Intent().putExtra(MibeNia.PAYRESULT_KEY, new MibeNiaResult("9000", "paid"));

        // A canceled result code is ignored even when it carries a result extra; only
        // MibeNia.RESULTCODE makes the relay finish and forward the same code and result.
        shadowOf(relay).receiveResult(payIntent, Activity.RESULT_CANCELED, data);
        assertFalse(relay.isFinishing());
        shadowOf(relay).receiveResult(payIntent, MibeNia.RESULTCODE, data);
        assertTrue(relay.isFinishing());
        assertEquals(MibeNia.RESULTCODE, shadowOf(relay).getResultCode());
        MibeNiaResult forwarded = shadowOf(relay).getResultIntent().getParcelableExtra(MibeNia.PAYRESULT_KEY);
        assertEquals("9000", forwarded.payCode);
    }
}
