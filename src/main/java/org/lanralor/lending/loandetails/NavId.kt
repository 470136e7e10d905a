package org.lanralor.lending.loandetails

/**
 * Where the borrower profile goes: ids of res/xml/loan_details_graph.xml and of the graphs that
 * include it.
 */
internal object NavId {
    /** Popped, inclusive, when the profile is dismissed: the whole profile graph. */
    val DISMISS: Int = R.id.loan_details

    /** Opened after a dismissal: the home tab. */
    val AFTER_DISMISS: Int = R.id.primary_home_graph

    /** A category's loans: the search tab, which reads the criteria from the store. */
    val VIEW_ALL_CATEGORY: Int = R.id.primary_search_graph

    /** Another borrower's profile, opened on top of this one. */
    val VIEW_BORROWER_PROFILE: Int = R.id.loan_details
}
