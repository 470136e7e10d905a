/*
 * Resolves the snackbar messages for editing and cancelling Monthly Good on every call. Edit
 * success and save success read one resource, as do edit failure and edit error, so changing that
 * text changes both getters.
 */
package app.dorvenor

import android.content.Context

/**
 * Supplies the messaging used by snackbars in the Monthly Good flow.
 */
class EditSnackbarStrings(private val context: Context) {
    fun getCancelLoadingMessage(): String = context.getString(R.string.cancel_mg_snackbar_loading)
    fun getEditSuccessMessage(): String = context.getString(R.string.edit_mg_snackbar_success)
    fun getEditFailureMessage(): String = context.getString(R.string.edit_mg_snackbar_error)
    fun getEditErrorMessage(): String = context.getString(R.string.edit_mg_snackbar_error)
    fun getLoadingCategoryMessage(): String = context.getString(R.string.edit_mg_snackbar_loading_category)
    fun getSaveSuccessMessage(): String = context.getString(R.string.edit_mg_snackbar_success)
}
