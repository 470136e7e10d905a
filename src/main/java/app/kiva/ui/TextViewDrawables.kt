/*
 * TextView helpers that either place a tinted icon at the start edge or remove all compound
 * drawables.
 */
package app.kiva.ui

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

internal fun TextView.clearDrawables() {
    clearCompoundDrawables()
}

private fun TextView.applyStartDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    val drawable = ContextCompat.getDrawable(context, drawableRes)?.apply {
        // Compound drawables are drawn with their own bounds, so without this 48 by 48 pixel box
        // the icon would not appear.
        setBounds(0, 0, 48, 48)
    }
    setCompoundDrawablesRelative(drawable, null, null, null)
    // The tint applies to all compound drawables and is still set when getDrawable returns null.
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(context.getColor(colorRes)))
}

private fun TextView.clearCompoundDrawables() {
    setCompoundDrawables(null, null, null, null)
}

internal fun TextView.setStartDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    applyStartDrawable(drawableRes, colorRes)
}
