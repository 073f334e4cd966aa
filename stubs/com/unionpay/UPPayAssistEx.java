package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay SDK (a billing service, which no registry serves). It starts its own
 * activity for result, which finishes at once with the "pay_result" extra "cancel" (unpaid), or
 * with the answer that a test's own call to setAnswer gave for the next payment.
 */
public class UPPayAssistEx {
    private static String nextAnswer;

    public static void setAnswer(String answer) {
        nextAnswer = answer;
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
    }

    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Answers at once, with no payment screen, unlike the real UnionPay plugin.
            String answer = nextAnswer == null ? "cancel" : nextAnswer;
            nextAnswer = null;
            setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
            finish();
        }
    }
}
