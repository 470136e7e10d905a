package app.loan

/**
 * Represents a lender to a loan
 */
data class LenderFragment(
  val id: Int,
  val publicId: String?,
  val name: String?,
  val image: Image?,
) {
  /**
   * A null Image and an Image with a null url are distinct.
   */
  data class Image(
    val url: String?,
  )
}
