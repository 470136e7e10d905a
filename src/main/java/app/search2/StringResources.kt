/*
 * Gathers string resource ids for the search screens under short names, grouped by where the
 * screens use them. Each constant only forwards an R.string value.
 */
package app.search2

/**
 * The string resources of the search screens.
 */
object StringResources {
    // Chip group titles of the mad-libs sentence
    const val titleWho = R.string.madlibs_title_who
    /**
     * Where and What each have an Empty variant next to the normal title.
     */
    const val titleWhere = R.string.madlibs_title_where
    const val titleWhereEmpty = R.string.madlibs_title_where_empty
    const val titleWhat = R.string.madlibs_title_what
    const val titleWhatEmpty = R.string.madlibs_title_what_empty
    const val titleWith = R.string.madlibs_title_with

    // Chips shown while a type has no criteria
    const val placeholderWho = R.string.madlibs_placeholder_who
    /**
     * There is one placeholder chip per criteria type, in the same who, where, what and with order
     * as the titles.
     */
    const val placeholderWhere = R.string.madlibs_placeholder_where
    const val placeholderWhat = R.string.madlibs_placeholder_what
    const val placeholderWith = R.string.madlibs_placeholder_with

    // Hints of the criteria search field
    const val searchHintWho = R.string.madlibs_search_hint_who
    /**
     * There is one search hint per criteria type, again in who, where, what and with order.
     */
    const val searchHintWhere = R.string.madlibs_search_hint_where
    const val searchHintWhat = R.string.madlibs_search_hint_what
    const val searchHintWith = R.string.madlibs_search_hint_with

    // Result headers
    const val collectionSize = R.string.madlibs_collection_size
    const val loadingCollection = R.string.madlibs_loading_collection
    const val noResultsTitle = R.string.madlibs_no_results_title
    const val noResultsDesc = R.string.madlibs_no_results_description
    const val limitedResultsTitle = R.string.madlibs_limited_results_title
    const val limitedResultsDesc = R.string.madlibs_limited_results_description

    // Titles of the filter sections
    const val filterHeader = R.string.search_filters_gender_title
    const val sectionOneTitle = R.string.search_filters_location_title
    const val sectionTwoTitle = R.string.search_filters_sectors_title
    const val sectionThreeTitle = R.string.search_filters_attributes_title
    const val sectionFourTitle = R.string.search_filters_group_title
    const val sectionFiveTitle = R.string.search_filters_sort_title
}
