/*
 * Holds one charge record as plain public string fields plus a nested ChargeExtraBean, with no
 * validation or defaults; toString prints every string in single quotes and the nested object
 * through its own toString.
 */
package com.mibenia.paysdk.charge;

public class ChargeBean {

    public String chargeId;
    public String orderNo;
    public String merchId;
    public String channel;
    public String currency;
    public String amount;
    public String subject;
    public String body;
    public String timeExpire;
    public String timePaid;
    public String exTransNo;
    public String exCode;
    public String createTime;
    public String exMsg;

    public ChargeExtraBean extra;

    @Override
    public String toString() {
        // Output order follows the declarations except that exMsg comes before createTime; a null
        // string field prints as the text null, and a null extra prints as extra=null.
        return "ChargeBean{" +
                "chargeId='" + chargeId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", merchId='" + merchId + '\'' +
                ", channel='" + channel + '\'' +
                ", currency='" + currency + '\'' +
                ", amount='" + amount + '\'' +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", timeExpire='" + timeExpire + '\'' +
                ", timePaid='" + timePaid + '\'' +
                ", exTransNo='" + exTransNo + '\'' +
                ", exCode='" + exCode + '\'' +
                ", exMsg='" + exMsg + '\'' +
                ", createTime='" + createTime + '\'' +
                ", extra=" + extra +
                '}';
    }
}
