/*
 * Two callbacks ConfirmDialog fires from its buttons; neither one dismisses the dialog.
 */
package com.mibenia.paysdk.dialog;

public interface DialogActionListener {

    void onConfirm();

    void onCancel();

}
