/*
 * Holds one channel row (code, label, icon name and badge flag) and parcels it so a list of rows
 * can be carried in an Intent.
 */
package com.mibenia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the channel sheet, built from a PayChannels {code, label, icon} array; flag 1 or 2
 * picks a badge.
 */
public class PayChannelBean implements Parcelable {
    public String channel;
    public String name;
    public String iconName;
    public int flag;

    public PayChannelBean(String[] channelInfo) {
        // A row built without a flag gets 0, which is neither badge value.
        this(channelInfo, 0);
    }

    /**
     * Takes code, label and icon from the first three entries; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public PayChannelBean(String[] channelInfo, int flag) {
        this.channel = channelInfo[0];
        this.name = channelInfo[1];
        this.iconName = channelInfo[2];
        this.flag = flag;
    }

    protected PayChannelBean(Parcel in) {
        // Java evaluates array initializers left to right, so the three strings are read in write
        // order, and the flag int comes after them.
        this(new String[]{in.readString(), in.readString(), in.readString()}, in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(name);
        dest.writeString(iconName);
        dest.writeInt(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayChannelBean> CREATOR = new Creator<PayChannelBean>() {
        @Override
        public PayChannelBean createFromParcel(Parcel in) {
            return new PayChannelBean(in);
        }

        @Override
        public PayChannelBean[] newArray(int size) {
            return new PayChannelBean[size];
        }
    };
}
