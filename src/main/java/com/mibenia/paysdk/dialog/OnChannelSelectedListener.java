/*
 * Receives the channel the user taps in ChannelDialog; it is called just before that dialog
 * dismisses.
 */
package com.mibenia.paysdk.dialog;

import com.mibenia.paysdk.bean.PayChannelBean;

public interface OnChannelSelectedListener {

    void onChannelSelected(PayChannelBean bean);

}
