package app.basket2

/**
 * Represents the repayment schedule options for loans.
 */
enum class RepaymentSchedule {
    /** Regular monthly repayments */
    MONTHLY,
    /** Irregular repayment schedule */
    IRREGULARLY,
    /** Single payment at the end of the loan term */
    AT_END;
    
    companion object {
        /**
         * Parses a string value into a RepaymentSchedule enum.
         * Case-insensitive matching; returns null for unknown values.
         */
        fun parse(value: String?): RepaymentSchedule? {
            // Matches the constant name, not a display string. A null value equals no name, so
            // null input yields null.
            return values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
