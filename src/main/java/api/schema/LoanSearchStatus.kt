/*
 * Lists the loan search statuses and turns a raw string back into one, falling back to UNKNOWN__.
 */
package api.schema

import h5.t_2

/**
 * An enum type for a LoanSearchStatusEnum
 */
public enum class LoanSearchStatus(public val rawValue: String) {
  fundraising("fundraising"),
  funded("funded"),
  all("all"),
  UNKNOWN__("UNKNOWN__");

  public companion object SearchStatusCompanion {
    public val TYPEDescriptor: t_2 = t_2("LoanSearchStatusEnum")

    /**
     * Matches exact strings only: "funded" gives funded, while "FUNDED" gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): LoanSearchStatus {
      for (entry in values()) {
        if (entry.rawValue == rawValue) return entry
      }
      return LoanSearchStatus.UNKNOWN__
    }
  }
}
