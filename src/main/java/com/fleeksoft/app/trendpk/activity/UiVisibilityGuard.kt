package com.fleeksoft.app.trendpk.activity

import android.view.View

/**
 * Each time the fullscreen bit is cleared, the view's flags are reset to the ones passed in.
 */
internal class UiVisibilityGuard(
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
