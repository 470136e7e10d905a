package app.kiva.ui

/**
 * The dimension resources that the shared row views read.
 */
object DimenResources {
    const val CAROUSEL_PADDING = R.dimen.carousel_padding
    const val buttonPaddingHorizontal = R.dimen.button_padding_horizontal
}
