package loandetails

/**
 * Each constant holds the string that fromResource matches against.
 */
enum class FundingSource(private val resource: String) {

    NONE("N/A"),
    SHARED("shared"),
    PARTNER("partner"),
    LENDER("lender");


  fun getResource(): String {
    return resource
  }

  companion object {
    // Falls back to NONE when no constant matches the given resource.
    fun fromResource(resource: String): FundingSource {
      for (fundingSource in values()) {
        // Matching ignores case, so "Shared" and "SHARED" both give SHARED.
        if (fundingSource.getResource().equals(resource, ignoreCase = true)) {
          return fundingSource
        }
      }

      return NONE
    }
  }

}
