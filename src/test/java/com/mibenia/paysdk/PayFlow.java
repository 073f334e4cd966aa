/*
 * Test helpers that play the app and Android around the SDK. They provide a merchant RSA key pair
 * made once per class load, and gateway start and stop that set and clear two system properties.
 * Other steps launch the activity last started for result, hand a finished activity's result to
 * its starter, tap a row on the channel sheet and read the final result. Each waiting step polls
 * its condition while idling the main looper.
 */
package com.mibenia.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.bean.PayChannelBean;
import com.paygate.GatewayServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Drives a payment the way an app and Android do: the app's activity builds the payment, each
 * activity that is started is launched with its intent, and each result goes back to its starter.
 */
public final class PayFlow {
    /**
     * A 1024-bit pair; the gateway gets the public half, so requests signed with
     * merchantPrivateKey verify.
     */
    public static final KeyPair MERCHANT = keyPair();

    private PayFlow() {
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            // A key generation failure is wrapped as unchecked so it can be raised from the static
            // initializer.
            throw new IllegalStateException(e);
        }
    }

    public static String merchantPrivateKey() {
        // getEncoded on an RSA private key gives PKCS8 bytes, the form that rsaPrivatePKCS8 takes.
        return Base64.getEncoder().encodeToString(MERCHANT.getPrivate().getEncoded());
    }

    /** The stand-in gateway, with the two settings pointed at it. */
    public static GatewayServer startGateway() throws Exception {
        GatewayServer gateway = new GatewayServer(
                Base64.getEncoder().encodeToString(MERCHANT.getPublic().getEncoded()));
        System.setProperty("mibenia.gateway", gateway.getBaseUrl());
        System.setProperty("mibenia.gateway.key", gateway.getPublicKey());
        return gateway;
    }

    public static void stopGateway(GatewayServer gateway) {
        gateway.stop();
        // Clearing both properties keeps one test's gateway address and key from leaking into the
        // next test.
        System.clearProperty("mibenia.gateway");
        System.clearProperty("mibenia.gateway.key");
    }

    /** The app's activity, with the SDK set up as an APICloud app does. */
    public static Activity app() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        MibeNia.getInstance().initAPICloud(app);
        return app;
    }

    public static MibeNiaPay.Builder order(Activity app) {
        return new MibeNiaPay.Builder(app).appID("app-1").partner("2088000000000001")
                .orderID("ORDER20261212").subject("\u4f1a\u5458\u6708\u5361").amount(0.01)
                .notifyUrl("https://shop.example/notify");
    }

    /** Launches the activity that starter last started for result, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Activity starter) throws Exception {
        // Peeks so the wait does not consume the start; the get below removes it, so a second
        // launch from the same starter waits for a new start.
        waitUntil(() -> shadowOf(starter).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(starter).getNextStartedActivityForResult();
        Class<T> type = (Class<T>) Class.forName(started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands a finished activity's result back to the activity that started it. */
    public static void giveBack(Activity finished, Activity starter) {
        waitUntil(finished::isFinishing);
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    public static ListView channelSheet() {
        // Relies on the sheet being the most recently shown dialog, and returns the first ListView
        // found depth-first in its window.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    public static void tap(String channel) {
        ListView list = channelSheet();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((PayChannelBean) list.getAdapter().getItem(i)).channel.equals(channel)) {
                // Clicks the first row whose channel code matches; if no row matches, the test
                // fails.
                list.performItemClick(null, i, 0);
                return;
            }
        }
        fail(channel + " is not on the sheet");
    }

    /** The result that the activity finishes with, as the caller gets it. */
    public static MibeNiaResult resultOf(Activity activity) {
        waitUntil(activity::isFinishing);
        // A result counts only under MibeNia.RESULTCODE; any other code fails the test before the
        // extra is read.
        assertEquals(MibeNia.RESULTCODE, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra(MibeNia.PAYRESULT_KEY);
    }

    public static void waitUntil(BooleanSupplier done) {
        // Allows up to 15 seconds; each pass idles the main looper so posted callbacks run, then
        // sleeps 10 ms so other threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first in child index order, checking the root first; returns null when nothing
        // matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
