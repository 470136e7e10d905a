/*
 * Maps sort-order strings to enum entries, with UNKNOWN__ catching any string that no entry
 * carries.
 */
package api.schema

import h5.t_2

/**
 * An enum type for a LoanSearchSortByEnum
 */
public enum class LoanSearchSortBy(public val rawValue: String) {
  amountLeft("amountLeft"),
  expiringSoon("expiringSoon"),
  loanAmount("loanAmount"),
  loanAmountDesc("loanAmountDesc"),
  newest("newest"),
  popularity("popularity"),
  random("random"),
  repaymentTerm("repaymentTerm"),
  UNKNOWN__("UNKNOWN__");

  public companion object SortByCompanion {
    public val TYPEDescriptor: t_2 = t_2("LoanSearchSortByEnum")

    /**
     * Compares case-sensitively in declaration order, so "newest" gives newest but "Newest" gives
     * UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): LoanSearchSortBy {
      for (entry in values()) {
        if (entry.rawValue == rawValue) return entry
      }
      return LoanSearchSortBy.UNKNOWN__
    }
  }
}
