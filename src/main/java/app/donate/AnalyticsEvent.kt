/*
 * Enumerates the donation-flow analytics events, each paired with a lowercase identifier string
 * that spells out its constant name.
 */
package app.donate

enum class AnalyticsEvent(val eventIdentifier: String) {
    START_AMOUNT("start_amount"),
    START_CATEGORY("start_category"),
    START_OTHER("start_other"),
    START_EXIT("start_exit"),
    AMOUNT_CHANGE("amount_change"),
    AMOUNT_OTHER("amount_other"),
    CATEGORY_CHANGE("category_change"),
    CATEGORY_ALIGNMENT("category_alignment"),
    CATEGORY_OTHER("category_other"),
    COMPLETE_CANCEL("complete_cancel")
}
