/*
 * Closes the dialog that raised the click, whichever button was pressed; the which argument is not
 * read.
 */
package com.ixlanor.memorial.activity.more;

import android.content.DialogInterface;

/********************************
 * 点击事件类（关闭对话框）
 ********************************/
class DismissDialogListener implements DialogInterface.OnClickListener {

    final ChineseClickListener host;

    DismissDialogListener(ChineseClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
