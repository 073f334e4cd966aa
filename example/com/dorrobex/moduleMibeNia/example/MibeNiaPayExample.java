package com.dorrobex.moduleMibeNia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrobex.moduleMibeNia.MibeNiaModule;
import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.PayFlow;
import com.mibenia.paysdk.dialog.ChannelDialog;
import com.paygate.GatewayServer;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs mibeniaPay as the APICloud engine and Android would, under Robolectric, and prints the JS
 * answer. Input (-D): call, the JS call's JSON object; fqlAppID, the app's mibenia/fqlAppID
 * feature value; tap, the channel code tapped on the sheet, or back; page, the address that a
 * JD or Baidu wap page goes to (without it the user presses back on the page).
 */
@RunWith(RobolectricTestRunner.class)
public class MibeNiaPayExample {

    @Test
    public void run() throws Exception {
        // The gateway gets null where PayFlow.startGateway passes the merchant's public key.
        GatewayServer gateway = new GatewayServer(null);
        // Both settings are read from its running instance, so they carry the port it actually
        // bound.
        System.setProperty("mibenia.gateway", gateway.getBaseUrl());
        System.setProperty("mibenia.gateway.key", gateway.getPublicKey());
        try {
            System.out.println(pay());
        } catch (Exception | AssertionError e) {
            System.out.println("mibeniaPay stopped: " + e.getMessage());
        } finally {
            // The two settings are left set here, unlike PayFlow.stopGateway, which also clears
            // them.
            gateway.stop();
        }
    }

    private String pay() throws Exception {
        // the engine's part: the module on its window, with the app's feature and the JS call
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(window);
        webView.setFeature("mibenia", "fqlAppID", System.getProperty("fqlAppID"));
        MibeNiaModule module = new MibeNiaModule(webView);
        UZModuleContext call = new UZModuleContext(new JSONObject(System.getProperty("call", "{}")));
        module.jsmethod_mibeniaPay(call);

        // Android's part: launch what is started, let the user act, hand each result back
        Deque<Activity> running = new ArrayDeque<>();
        running.push(window);
        boolean tapped = false;
        boolean visited = false;
        long deadline = System.currentTimeMillis() + 20000;
        // Runs until either callback list gets its first entry.
        while (call.successes.isEmpty() && call.errors.isEmpty()) {
            if (System.currentTimeMillis() > deadline) {
                return "mibeniaPay stopped without an answer";
            }
            // Queued main-thread work runs first, so starts, dialogs and finishes it posts are
            // visible to the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = running.peek();
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each turn takes one action, in this order: launch a start, return a finish, act on
            // the sheet, act on a page.
            if (started != null) {
                Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                running.push(Robolectric.buildActivity(type, started.intent).setup().get());
            } else if (top.isFinishing()) {
                running.pop();
                int code = shadowOf(top).getResultCode();
                // A result that lands on the host window goes to the module with
                // MibeNia.REQUESTCODE, as the engine delivers it; any other result goes to the
                // activity that started the finished one.
                if (running.peek() == window) {
                    module.onActivityResult(MibeNia.REQUESTCODE, code, shadowOf(top).getResultIntent());
                } else {
                    shadowOf(running.peek()).receiveResult(top.getIntent(), code, shadowOf(top).getResultIntent());
                }
            } else if (!tapped && dialog instanceof ChannelDialog && dialog.isShowing()) {
                tapped = true;
                // With no -Dtap the default is back, so the sheet is dismissed.
                if ("back".equals(System.getProperty("tap", "back"))) {
                    dialog.onBackPressed();
                } else {
                    PayFlow.tap(System.getProperty("tap"));
                }
            } else if (!visited && PayFlow.find(top.getWindow().getDecorView(), WebView.class) != null) {
                visited = true;
                goTo(top, PayFlow.find(top.getWindow().getDecorView(), WebView.class), System.getProperty("page"));
            } else {
                Thread.sleep(10);
            }
        }
        // Only the first answer is printed.
        return call.successes.isEmpty() ? "error: " + call.errors.get(0) : "success: " + call.successes.get(0);
    }

    /** What a WebView does when its page goes to url: ask the client, then start loading it. */
    private static void goTo(Activity activity, WebView page, String url) {
        // With no -Dpage, the back key goes to the activity.
        if (url == null) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return;
        }
        WebViewClient client = page.getWebViewClient();
        // onPageStarted also fires when the client took the url and loaded that same url into the
        // page itself.
        if (!client.shouldOverrideUrlLoading(page, url) || url.equals(shadowOf(page).getLastLoadedUrl())) {
            client.onPageStarted(page, url, null);
        }
    }
}
