/*
 * Android dialog click listener that dismisses whichever dialog sent the click.
 */
package com.fleeksoft.app.trendpk.activity

import android.content.DialogInterface

internal object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
