/*
 * Wraps an inflated search layout whose title view acts as the done button and whose SearchView
 * takes the user's text. Callers push state in through the model property, which fills in the
 * query and a hint chosen by search category; events flow back out through three optional
 * callbacks: text changes to inputListener, keyboard submit to dismissKeyboard and the title tap
 * to onCloseListener. Each callback is read when its event fires, so callers can assign them after
 * construction.
 */
package org.lanralor.lending.madlibs.models

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.ui.binding.SearchViewBinding
import app.search2.StringResources
import app.search.SearchCategory

/**
 * A custom view that makes minor modifications to Android's [SearchView] and adds a done button.
 */
class SearchInputView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
  /**
   * Passing true attaches the inflated layout to this FrameLayout, so its views become this view's
   * children.
   */
  private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)

  private val doneButton: TextView get() = binding.title
  private val searchView: SearchView get() = binding.searchView

  data class Model(
    val userQuery: String?,
    val searchCriteriaType: SearchCategory?,
  )

  init {
    doneButton.setOnClickListener { onCloseListener?.invoke() }
    searchView.apply {
      inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
      setIconifiedByDefault(false)
      isSubmitButtonEnabled = false
      setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
          // A null text is reported as an empty string, so inputListener always receives a
          // non-null value.
          inputListener?.invoke(newText ?: "")
          return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
          dismissKeyboard?.invoke(searchView)
          // Returning false lets the SearchView carry on with its default submit handling after
          // the keyboard callback runs.
          return false
        }
      })
    }
  }

  private fun applyModel(newModel: Model?) {
    if (newModel == null) return

    if (newModel.userQuery != searchView.query) {
      // The false argument sets the text without submitting it.
      searchView.setQuery(newModel.userQuery, false)
    }

    // A null category or any unlisted one gives no hint, and the check below then keeps whatever
    // hint was shown before.
    val hint = when (newModel.searchCriteriaType) {
      SearchCategory.WHO -> StringResources.searchHintWho
      SearchCategory.WHERE -> StringResources.searchHintWhere
      SearchCategory.WHAT -> StringResources.searchHintWhat
      SearchCategory.WITH -> StringResources.searchHintWith
      else -> null
    }?.let(context::getString)
    if (hint != null) searchView.queryHint = hint
  }

  var model: Model? = null
    set(value) {
      // Models are data classes, so an equal model (same query and category) is not reapplied.
      if (field != value) {
        field = value
        applyModel(value)
      }
    }
  var onCloseListener: (() -> Unit)? = null
  var inputListener: ((CharSequence) -> Unit)? = null
  var dismissKeyboard: ((SearchView) -> Unit)? = null

  /**
   * The model property is left unchanged, so assigning that same model again afterwards is skipped
   * by the setter and does not restore its query.
   */
  fun clearQuery() = searchView.setQuery("", false)
}
