/*
 * Extension that wraps a search category and its localized prompt text in a
 * PlaceholderSearchCriteria, giving an empty slot to show for that category.
 */
package org.lanralor.lending.madlibs.epoxy

import app.search.SearchCategory
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.PlaceholderSearchCriteria
import app.resources2.StringProvider
import app.search2.StringResources

/**
 * The when falls back to the WITH string, so any category other than WHERE, WHO or WHAT gets the
 * WITH prompt.
 */
fun SearchCategory.placeholderFor(stringProvider: StringProvider): SearchCriteria {
    return PlaceholderSearchCriteria(
        this,
        stringProvider.getString(
            when (this) {
                SearchCategory.WHERE -> StringResources.placeholderWhere
                SearchCategory.WHO -> StringResources.placeholderWho
                SearchCategory.WHAT -> StringResources.placeholderWhat
                else -> StringResources.placeholderWith
            }
        )
    )
}
