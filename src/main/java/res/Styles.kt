package res

/**
 * The text styles that the shared views fall back to.
 */
object Styles {
    const val defaultTextAppearance = R.style.default_text_appearance
}
