/*
 * Holds a payment's code, message and channel, and flattens them into a Parcel in a fixed field
 * order so the result can travel as an Intent extra between activities.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The payment result handed back to the caller under MibeNia.PAYRESULT_KEY.
 */
public class MibeNiaResult implements Parcelable {
    public String payCode;
    public String payMessage;
    public String payChannel;

    public MibeNiaResult(String payCode, String payMessage) {
        // An empty channel rather than null, so toString and the parcel carry "" where no channel
        // is given.
        this(payCode, payMessage, "");
    }

    public MibeNiaResult(String payCode, String payMessage, String payChannel) {
        this.payCode = payCode;
        this.payMessage = payMessage;
        this.payChannel = payChannel;
    }

    protected MibeNiaResult(Parcel in) {
        // Reads the three strings in the order writeToParcel writes them; changing one order
        // without the other swaps the fields.
        this(in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payCode);
        dest.writeString(payMessage);
        dest.writeString(payChannel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MibeNiaResult> CREATOR = new Creator<MibeNiaResult>() {
        @Override
        public MibeNiaResult createFromParcel(Parcel in) {
            return new MibeNiaResult(in);
        }

        @Override
        public MibeNiaResult[] newArray(int size) {
            return new MibeNiaResult[size];
        }
    };

    @Override
    public String toString() {
        return "MibeNiaResult{" +
                "payCode='" + payCode + '\'' +
                ", payMessage='" + payMessage + '\'' +
                ", payChannel='" + payChannel + '\'' +
                '}';
    }
}
