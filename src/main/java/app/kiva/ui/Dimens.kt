/*
 * Holds style resource ids, not dimension ids: one alert dialog theme, five rich text heading
 * styles and the default text appearance used for paragraphs.
 */
package app.kiva.ui

/**
 * The style resources that the shared dialogs read.
 */
object Dimens {
    const val alertDialogTheme = R.style.AlertDialogTheme
    const val heading1 = R.style.rich_text_heading_1
    const val heading2 = R.style.rich_text_heading_2
    const val heading3 = R.style.rich_text_heading_3
    const val heading4 = R.style.rich_text_heading_4
    const val heading5 = R.style.rich_text_heading_5
    const val paragraph = R.style.default_text_appearance
}
