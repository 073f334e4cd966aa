/*
 * One host activity for several payment screens. In onCreate it picks a proxy from a type string,
 * attaches itself, and then forwards onCreate, onResume, activity results and key presses to that
 * proxy.
 */
package com.mibenia.paysdk.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mibenia.paysdk.ui.pay.TransparentProxyActivity;
import com.mibenia.paysdk.jdpay.JdPayActivity;
import com.mibenia.paysdk.wap.WapPayActivity;

public class MibeNiaActivity extends BaseActivity {
    private BaseProxy proxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = createProxy(getProxyType());
        // attach comes before the proxy's onCreate so the proxy can already call showView and
        // finishActivity there.
        proxy.attach(this);
        proxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        proxy.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skips super, so the proxy alone decides how keys, including back, are handled.
        return proxy.onKeyDown(keyCode, event);
    }

    @Override
    BaseProxy createProxy(String param) {
        BaseProxy proxy = null;
        // The string comes from the "activity_proxy" extra; MibeNiaPay sends "transparent".
        // Unknown values throw, ending the activity at launch.
        switch (param) {
            case "transparent":
                proxy = new TransparentProxyActivity();
                break;
            case "jd_proxy":
                proxy = new JdPayActivity();
                break;
            case "bdwap_proxy":
                proxy = new WapPayActivity();
                break;
            default:
                throw new IllegalStateException("---------- MibeNia: proxy is illegal ----------");
        }

        return proxy;
    }
}
