package org.lanralor.lending.network.search

import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory

/**
 * Parcelable so criteria can travel in Intents and Bundles.
 */
interface SearchCriteria : Parcelable {

    val name: String

    val type: SearchCategory

    fun toSearchFilter(): LoanSearchFilters

    /**
     * By default a criteria is inactive and has no summary.
     */
    fun isApplicable(): Boolean = false

    /**
     * An exclusive criteria replaces any other criteria of its own class in a list.
     */
    fun isExclusive(): Boolean = false

    /**
     * Criteria that limit the search to the promo-eligible loans of a basket name that basket.
     */
    fun basketId(): String? = null

    val individualLend: Boolean get() = false

    fun summary(): String? = null
}
