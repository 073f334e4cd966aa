/*
 * Exposes a payment call to the web view and carries it through FQLTransparentActivity.
 * jsmethod_mibeniaPay reads the order fields from the JS call and the appID from feature config,
 * then checks them. It either answers the callback with an error at once or packs everything into
 * extras and starts the relay for a result. onActivityResult later turns the returned
 * MibeNiaResult into a JSON success. mJsCallback is the state those two methods share, so there is
 * at most one pending pay call per module.
 */
package com.dorrobex.moduleMibeNia;

import android.content.Intent;
import android.util.Log;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class MibeNiaModule extends UZModule{

    /**
     * Holds the callback of the pending pay call. Each call replaces it, so a second call before a
     * result answers only the newer one. It is cleared once answered, so a late result is dropped.
     */
    private UZModuleContext mJsCallback;
    
    public MibeNiaModule(UZWebView webView) {
        super(webView);
    }  
    
    /**
     * Treats null and zero length as empty; a string of spaces counts as filled.
     */
    private boolean isCharEmpty(CharSequence str) {
		if (str == null || str.length() == 0 || str.equals(null)) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
     * Accepts 0.01 through 99999999.99 inclusive; for example 0.005 and 100000000 are both
     * refused.
     */
    private boolean isUsableAmount(double amount) {
		if (amount < 0.01 || amount > 99999999.99) {
			return false;
		}
		return true;
	}
    
    public void jsmethod_mibeniaPay(UZModuleContext moduleContext) {
    	mJsCallback = moduleContext;
    	//通过api获取到subject等
    	String subject   = moduleContext.optString("subject", null);
    	String orderID   = moduleContext.optString("orderID", null);
    	String partner   = moduleContext.optString("partner", null);
    	String notifyUrl = moduleContext.optString("notifyUrl", null);
    	//从feature配置中获取到appID
    	String appID     = getFeatureValue("mibenia", "fqlAppID");
    	double totalfee  = moduleContext.optDouble("amount", 0);
    	boolean isAlipay = moduleContext.optBoolean("alipay", false);
    	boolean isWxpay  = moduleContext.optBoolean("wxpay", false);
		boolean isBaidupay = moduleContext.optBoolean("baidupay", false);
		boolean isUnionpay = moduleContext.optBoolean("unionpay", false);
		boolean isJdpay = moduleContext.optBoolean("jdpay", false);
		
		if (isCharEmpty(subject) || isCharEmpty(orderID) || isCharEmpty(partner)|| isCharEmpty(notifyUrl)
				|| isCharEmpty(appID) || !isUsableAmount(totalfee)) {
			JSONObject jsonParams = new JSONObject();
			try {
					// Each failing check writes the same "errCallBack" key, so only the last
					// failure is reported. With an empty subject and amount 0, the JS side sees
					// only the amount message.
					if (isCharEmpty(subject)) {
						jsonParams.put("errCallBack", "********** MibeNia: subject is null **********");
					}
					if (isCharEmpty(orderID)) {
						jsonParams.put("errCallBack", "********** MibeNia: orderID is null **********");
					}
					if (isCharEmpty(partner)) {
						jsonParams.put("errCallBack", "********** MibeNia: partner is null **********");
					}
					if (isCharEmpty(notifyUrl)) {
						jsonParams.put("errCallBack", "********** MibeNia: notifyUrl is null **********");
					}
					if (isCharEmpty(appID)) {
						jsonParams.put("errCallBack", "********** MibeNia: appID is null **********");
					}
					if (!isUsableAmount(totalfee)) {
						jsonParams.put("errCallBack", "********** MibeNia: amount is less than 0.01 **********");
					}
					// The callback is answered once and dropped here, and no relay activity is
					// started for this call.
					mJsCallback.error(null, jsonParams, true);
					mJsCallback = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			
			// The extra keys and types here must match the getStringExtra, getDoubleExtra and
			// getBooleanExtra reads in FQLTransparentActivity.
			Intent intent = new Intent(getContext(), FQLTransparentActivity.class);
			intent.putExtra("subject", subject);
			intent.putExtra("orderID", orderID);
			intent.putExtra("partner", partner);
			intent.putExtra("notifyUrl", notifyUrl);
			intent.putExtra("fqlAppID", appID);
			intent.putExtra("amount", totalfee);
			
			intent.putExtra("alipay", isAlipay);
			intent.putExtra("wxpay", isWxpay);
			intent.putExtra("baidupay", isBaidupay);
			intent.putExtra("unionpay", isUnionpay);
			intent.putExtra("jdpay", isJdpay);

			// REQUESTCODE and RESULTCODE must match the values FQLTransparentActivity checks
			// and sets.
			startActivityForResult(intent, MibeNia.REQUESTCODE);
		}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == MibeNia.REQUESTCODE && resultCode == MibeNia.RESULTCODE) {
    		if (data != null) {
    			MibeNiaResult payResult = data.getParcelableExtra("pay_result");
    			Log.e("mibenia", String.valueOf(payResult));
    			// A missing pay_result leaves the callback waiting, and a result arriving with no
    			// pending callback is only logged.
    			if (payResult != null && mJsCallback != null) {
    				
    				try {
						JSONObject resultObj = new JSONObject();
						// payCode, payMessage and payChannel are copied as they are into the JSON
						// sent to the JS side.
						resultObj.put("payCode", payResult.payCode);
						resultObj.put("payMessage", payResult.payMessage);
						resultObj.put("payChannel", payResult.payChannel);
						mJsCallback.success(resultObj, true);
						mJsCallback  = null;
    				} catch(JSONException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onClean() {
    	// After clean, a result that still arrives finds no callback and is ignored.
    	if(mJsCallback != null){
    		mJsCallback = null;
    	}
    	super.onClean();
    }
}
