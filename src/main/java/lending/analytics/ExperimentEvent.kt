/*
 * Lists three lending experiments, each pairing a category with an action string. All three share
 * the same category.
 */
package lending.analytics

/**
 * Experiment events for the lending module.
 */
enum class ExperimentEvent(val category: String, val action: String) {
  OUR_IMPACT_IN_DISCOVER(
    category = "Lending",
    action = "EXP-MOB-1661-Mar2022",
  ),
  FIRST_USE_LOAN_SPOTLIGHT(
    category = "Lending",
    action = "EXP-MOB-1837-Aug2022",
  ),
  LOAN_CARD_ADD_TO_CART(
    category = "Lending",
    action = "EXP-MOB-1842-Sep2022",
  ),
}
