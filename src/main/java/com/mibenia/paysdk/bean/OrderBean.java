/*
 * Carries the merchant order, with an optional signing key, as a Parcelable so it can travel in an
 * Intent; createTime is the one field the constructor leaves out and is parcelled last.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The merchant's order as the Builder checked it. rsaPrivateKey is the merchant's PKCS8 key for
 * the 2.1 interface, or null for the 2.0 interface.
 */
public class OrderBean implements Parcelable {
    public String merchId;
    public String orderNo;
    public String subject;
    public String body;
    public String amount;
    public String notifyUrl;
    public String jdToken;
    public String rsaPrivateKey;
    /**
     * The constructor does not set this, so it stays 0 until a caller assigns it; it is also the
     * only non-string field in the parcel.
     */
    public long createTime;

    public OrderBean(String merchId, String orderNo, String subject, String body, String amount,
                     String notifyUrl, String jdToken, String rsaPrivateKey) {
        this.merchId = merchId;
        this.orderNo = orderNo;
        this.subject = subject;
        this.body = body;
        this.amount = amount;
        this.notifyUrl = notifyUrl;
        this.jdToken = jdToken;
        this.rsaPrivateKey = rsaPrivateKey;
    }

    protected OrderBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
        // createTime follows the eight strings here and in writeToParcel; the read order must
        // match the write order exactly.
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchId);
        dest.writeString(orderNo);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeString(amount);
        dest.writeString(notifyUrl);
        dest.writeString(jdToken);
        // A null rsaPrivateKey is written as a null string and read back as null, so the choice
        // between the two interfaces survives parcelling.
        dest.writeString(rsaPrivateKey);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
