package app.kiva.ui

/**
 * The style resources that the shared dialogs read.
 */
object Dimens {
    const val alertDialogTheme = R.style.AlertDialogTheme
}
