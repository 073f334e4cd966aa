package com.dorrobex.moduleMibeNia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.MibeNiaPay;
import com.mibenia.paysdk.bean.MibeNiaResult;

/**
 * Invisible relay activity: starts the payment with the extras packed by MibeNiaModule and passes
 * the SDK's result back to it under MibeNia.REQUESTCODE.
 */
public class FQLTransparentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated relay waits for the payment it already started.
		if (savedInstanceState != null) {
			return;
		}
		Intent fqlIntent = this.getIntent();
		
		if (fqlIntent != null) {
			String subject   = fqlIntent.getStringExtra("subject");
			String orderID   = fqlIntent.getStringExtra("orderID");
			String partner   = fqlIntent.getStringExtra("partner");
			String notifyUrl = fqlIntent.getStringExtra("notifyUrl");
			String appID     = fqlIntent.getStringExtra("fqlAppID");
			double totalfee  = fqlIntent.getDoubleExtra("amount", 0);
			boolean isAlipay = fqlIntent.getBooleanExtra("alipay", false);
			boolean isWxpay  = fqlIntent.getBooleanExtra("wxpay", false);
			boolean isBaidupay = fqlIntent.getBooleanExtra("baidupay", false);
			boolean isUnionpay = fqlIntent.getBooleanExtra("unionpay", false);
			boolean isJdpay    = fqlIntent.getBooleanExtra("jdpay", false);
			// The SDK is initialised with the application context before the builder runs, so no
			// reference to this short-lived activity is kept for that step.
			MibeNia.getInstance().initAPICloud(getApplicationContext());
			MibeNiaPay pay;
			try {
				pay = new MibeNiaPay.Builder(this)
														.appID(appID)
														.alipay(isAlipay)
														.wxpay(isWxpay)
														.baiduwappay(isBaidupay)
														.unionpay(isUnionpay)
														.jdpay(isJdpay)
														.partner(partner)
														.subject(subject)
														.amount(totalfee)
														.orderID(orderID)
														.notifyUrl(notifyUrl)
														.build();
			} catch (IllegalArgumentException | IllegalStateException e) {
				// A field or channel set that the Builder refuses is answered, not thrown.
				Intent intent = new Intent();
				intent.putExtra("pay_result", new MibeNiaResult("5000", e.getMessage()));
				FQLTransparentActivity.this.setResult(MibeNia.RESULTCODE, intent);
				finish();
				return;
			}
			pay.startPay();
		}
		else{
			// With no launch intent, a failure result is still returned with RESULTCODE so the
			// module's callback gets an answer.
			Intent intent = new Intent();
			intent.putExtra("pay_result", new MibeNiaResult("5000", "无法正常启动支付"));
			FQLTransparentActivity.this.setResult(MibeNia.RESULTCODE, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the SDK's REQUESTCODE/RESULTCODE result is forwarded; any other result leaves this
		// activity open.
		if (requestCode == MibeNia.REQUESTCODE && resultCode == MibeNia.RESULTCODE) {
			if (data != null) {
				MibeNiaResult payResult = data.getParcelableExtra("pay_result");
				
				Intent intent = new Intent();
				intent.putExtra("pay_result", payResult);
				FQLTransparentActivity.this.setResult(MibeNia.RESULTCODE, intent);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
