package app.loan.strings

/**
 * The primary and secondary colours of the theme, as resolved colour ints.
 */
interface ColorSource {
    val primary: Int
    val secondary: Int
}
