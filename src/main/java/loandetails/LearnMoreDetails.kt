/*
 * Carries the link, label, name and id passed to learn-more click handlers.
 */
package loandetails

data class LearnMoreDetails(val link: String, val widget: String?, val name: String?, val value: Int?)
