/*
 * Gathers view ids from the generated R class under short names, grouped by the layout each
 * belongs to, so binding code can use these names. Each constant only forwards an R.id value and
 * holds no logic.
 */
package app.search2

/**
 * The view ids that the search screen's view bindings look up.
 */
object ResourceIds {
    // madlibs_layout
    const val appBar = R.id.madlibs_header
    /**
     * The header entries cover the collapsing toolbar, the content area, the title and the
     * mad-libs group.
     */
    const val collapsingToolbar = R.id.madlibs_collapsing_toolbar
    const val contentLayout = R.id.madlibs_content
    const val titleText = R.id.madlibs_title
    const val madLibsGroup = R.id.madlibs_group
    const val toolbar = R.id.toolbar
    const val searchInput = R.id.madlibs_search_input
    const val frameLayout = R.id.madlibs_frame
    /**
     * There are two lists: recyclerView points at madlibs_list and detailRecyclerView at the
     * criteria list.
     */
    const val recyclerView = R.id.madlibs_list
    const val detailRecyclerView = R.id.madlibs_criteria_list

    // search_chips
    const val flow = R.id.search_chips_flow
    /**
     * The four numbered chip groups map in order to the who, where, what and with chips.
     */
    const val chipGroupOne = R.id.search_chips_who
    const val chipGroupTwo = R.id.search_chips_where
    const val chipGroupThree = R.id.search_chips_what
    const val chipGroupFour = R.id.search_chips_with

    // search_chip_group
    const val chipGroupLabel = R.id.search_chip_group_title
    const val chipGroup = R.id.search_chip_group

    // search_view
    const val searchTitle = R.id.search_view_done
    const val searchView = R.id.search_view_input

    // search_criteria_item
    const val spacer = R.id.search_criteria_spacer
    /**
     * image is the checkmark of a criteria row; imageTextLabel is its name.
     */
    const val image = R.id.search_criteria_checkmark
    const val imageTextContainer = R.id.search_criteria_container
    const val imageTextLabel = R.id.search_criteria_name

    // search_no_results
    const val progressTitle = R.id.search_no_results_title
    const val progressSubtitle = R.id.search_no_results_description
    const val progressBar = R.id.search_no_results_progress
    const val progressFooter = R.id.search_no_results_footer
}
