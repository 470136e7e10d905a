package app.search2

/**
 * The layouts that the search screen's view bindings inflate.
 */
object ResourceLayouts {
    const val madLibsLayout = R.layout.madlibs_layout
    const val searchChips = R.layout.search_chips
    const val chipGroupLayout = R.layout.search_chip_group
    const val searchViewLayout = R.layout.search_view
    const val imageTextItem = R.layout.search_criteria_item
    const val progressRow = R.layout.search_no_results
}
