package com.fleeksoft.app.trendpk.activity

import android.view.View

/**
 * Reapplies the given flags to the view whenever a visibility change clears the fullscreen bit.
 */
internal class UiVisibilityKeeper(
        private val view: View, private val flags: Int
) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            // The system bars are not visible.
        } else {
            // The system bars are visible again: restore the flags.
            view.systemUiVisibility = flags
        }
    }
}
