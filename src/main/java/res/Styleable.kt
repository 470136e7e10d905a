package res

/**
 * The attributes that the borrower profile header reads from its layout.
 */
object Styleable {
    val headerAttrs: IntArray = R.styleable.BorrowerProfileHeader
    const val headerTextAppearance = R.styleable.BorrowerProfileHeader_headerTextAppearance
}
