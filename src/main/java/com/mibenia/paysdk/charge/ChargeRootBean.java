/*
 * Wraps a charge response: envelope fields for charset, signature, app id, sign type, version, and
 * return and error codes and messages, a liveMode flag, and the ChargeBean itself, whose output
 * toString nests inside its own.
 */
package com.mibenia.paysdk.charge;

public class ChargeRootBean {

    public String charset;
    public String signInfo;
    public String appId;
    public String signType;
    public String version;
    public String retCode;
    public String exCode;
    public String retInfo;
    public String exMsg;
    /**
     * Being a primitive, this reads false until set, while every string field here starts null.
     */
    public boolean liveMode;

    public ChargeBean charge;

    @Override
    public String toString() {
        return "ChargeRootBean{" +
                "charset='" + charset + '\'' +
                ", signInfo='" + signInfo + '\'' +
                ", appId='" + appId + '\'' +
                ", signType='" + signType + '\'' +
                ", version='" + version + '\'' +
                ", retCode='" + retCode + '\'' +
                ", exCode='" + exCode + '\'' +
                ", retInfo='" + retInfo + '\'' +
                ", exMsg='" + exMsg + '\'' +
                ", liveMode=" + liveMode +
                ", charge=" + charge +
                '}';
    }
}
