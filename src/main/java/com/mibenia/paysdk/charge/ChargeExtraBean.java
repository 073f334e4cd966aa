/*
 * Carries a charge's extra payment parameters as 33 public string fields in five
 * blank-line-separated groups, all in one flat object with no constructor, validation or defaults;
 * toString prints every field in declaration order.
 */
package com.mibenia.paysdk.charge;

public class ChargeExtraBean {

    /**
     * With no constructor, a new instance has every field null, so any reader must check each
     * field it uses before relying on it.
     */
    public String sign;
    public String body;
    public String inputCharset;
    public String totalFee;
    public String subject;
    public String signType;
    public String notifyUrl;
    public String service;
    public String sellerId;
    public String partner;
    public String outTradeNo;
    public String paymentType;

    public String wxAppId;
    public String timeStamp;
    public String noncestr;
    public String packageValue;
    public String prepayId;

    public String tn;
    public String signedOrder;
    public String successCallbackUrl;
    public String failCallbackUrl;

    public String tradeName;
    public String tradeDescription;
    public String tradeNum;
    public String tradeTime;
    public String tradeAmount;
    public String merchantRemark;
    public String merchantNum;
    public String merchantSign;

    public String version;
    /**
     * This currency and the version above are separate from the fields of the same names in
     * ChargeBean and ChargeRootBean; filling one does not fill the other.
     */
    public String currency;
    public String jdToken;
    public String cashRequest;

    @Override
    public String toString() {
        // All 33 fields are printed, each wrapped in single quotes, in exactly the order they are
        // declared, including sign and merchantSign.
        return "ChargeExtraBean{" +
                "sign='" + sign + '\'' +
                ", body='" + body + '\'' +
                ", inputCharset='" + inputCharset + '\'' +
                ", totalFee='" + totalFee + '\'' +
                ", subject='" + subject + '\'' +
                ", signType='" + signType + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", service='" + service + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", partner='" + partner + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", tn='" + tn + '\'' +
                ", signedOrder='" + signedOrder + '\'' +
                ", successCallbackUrl='" + successCallbackUrl + '\'' +
                ", failCallbackUrl='" + failCallbackUrl + '\'' +
                ", tradeName='" + tradeName + '\'' +
                ", tradeDescription='" + tradeDescription + '\'' +
                ", tradeNum='" + tradeNum + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", tradeAmount='" + tradeAmount + '\'' +
                ", merchantRemark='" + merchantRemark + '\'' +
                ", merchantNum='" + merchantNum + '\'' +
                ", merchantSign='" + merchantSign + '\'' +
                ", version='" + version + '\'' +
                ", currency='" + currency + '\'' +
                ", jdToken='" + jdToken + '\'' +
                ", cashRequest='" + cashRequest + '\'' +
                '}';
    }
}
