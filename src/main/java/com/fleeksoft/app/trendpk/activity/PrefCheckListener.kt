/*
 * Checkbox listener that stores the new checked state as the auto-play preference on every change.
 */
package com.fleeksoft.app.trendpk.activity

import android.widget.CompoundButton

import com.fleeksoft.app.trendpk.App

internal object PrefCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        App.preferences.setAutoPlay(isChecked)
    }
}
