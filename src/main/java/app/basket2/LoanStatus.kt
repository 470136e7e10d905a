/*
 * Lists the loan lifecycle states, and the empty companion lets extensions attach to
 * LoanStatus.Companion.
 */
package app.basket2

enum class LoanStatus {
    FUNDRAISING, FUNDED, ENDED, EXPIRED, PAYING_BACK, DEFAULTED, OTHER;

    companion object
}
