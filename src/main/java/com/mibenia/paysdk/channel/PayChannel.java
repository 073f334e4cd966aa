/*
 * A channel starts payment from the charge extras, returning false when it cannot, and maps raw
 * codes to results.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.charge.ChargeExtraBean;

public interface PayChannel {

    boolean pay(ChargeExtraBean chargeExtraBean);

    MibeNiaResult parseResult(String code, String content);
}
