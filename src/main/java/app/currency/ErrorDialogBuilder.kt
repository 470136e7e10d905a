/*
 * Builds a non-cancelable Material error dialog with a fixed title and one dismiss button.
 */
package app.currency

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.kiva.ui.Dimens
import app.kiva.ui.Strings

class ErrorDialogBuilder {

    fun createErrorDialog(
        context: Context,
        message: String?
    ): MaterialAlertDialogBuilder {
        // Returns the builder rather than a shown dialog, so the caller must call show.
        // setCancelable(false) blocks dismissal by back press and outside touch, so only the
        // positive button closes the dialog.
        return MaterialAlertDialogBuilder(context, Dimens.alertDialogTheme)
            .setTitle(context.getString(Strings.errorDialogTitle))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(Strings.errorDialogButton) { di, i ->
                dismissDialog(di, i)
            }
    }

    /**
     * The button index is ignored; only dismissal is needed.
     */
    private fun dismissDialog(di: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        di.dismiss()
    }
}
