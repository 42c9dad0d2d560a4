/*
 * Android dialog click listener that dismisses the clicked dialog, whichever button was pressed.
 */
package com.fleeksoft.app.trendpk.activity

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
