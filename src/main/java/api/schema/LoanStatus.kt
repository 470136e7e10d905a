/*
 * Enumerates the states a loan can have, each entry's rawValue equal to its name, and decodes raw
 * strings by scanning the entries.
 */
package api.schema

import h5.t_2

/**
 * An enum type for a LoanStatusEnum
 */
public enum class LoanStatus(public val rawValue: String) {
  defaulted("defaulted"),
  deleted("deleted"),
  ended("ended"),
  expired("expired"),
  funded("funded"),
  fundraising("fundraising"),
  inactive("inactive"),
  inactiveExpired("inactiveExpired"),
  issue("issue"),
  payingBack("payingBack"),
  raised("raised"),
  refunded("refunded"),
  reviewed("reviewed"),
  UNKNOWN__("UNKNOWN__");

  public companion object LoanStatusCompanion {
    public val TYPEDescriptor: t_2 = t_2("LoanStatusEnum")

    /**
     * An unmatched string such as "paid" yields UNKNOWN__ rather than an exception, so callers
     * must handle that entry.
     */
    public fun fromRawValue(rawValue: String): LoanStatus {
      for (entry in values()) {
        if (entry.rawValue == rawValue) return entry
      }
      return LoanStatus.UNKNOWN__
    }
  }
}
