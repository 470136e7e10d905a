/*
 * Epoxy model that puts a label and click listener on a MaterialButton, inflating styleResId or,
 * when that is 0, the default button layout.
 */
package org.lanralor.lending.common.ui.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.x_2
import com.google.android.material.button.MaterialButton
import ui.R

/**
 * A simple button model.
 */
@EpoxyModelClass
abstract class ButtonModel : x_2<ButtonModel.ButtonHolder>() {
  @JvmField
  var label: String = ""

  var styleResId: Int = 0

  @JvmField
  var clickListener: View.OnClickListener? = null

  override fun H0(holder: ButtonHolder) {
    holder.button?.apply {
      text = label
      setOnClickListener(clickListener)
    }
  }

  override fun L0(): Int = if (styleResId == 0) {
    R.layout.button_model
  } else {
    styleResId
  }

  class ButtonHolder : EpoxyHolder() {
    var button: MaterialButton? = null
      private set

    override fun bindView(itemView: View) {
      // Looks for the button by id inside the item view and falls back to the root view when it is
      // a MaterialButton; otherwise button stays null and binding does nothing.
      button = itemView.findViewById(R.id.button)
        ?: itemView as? MaterialButton
    }
  }
}
