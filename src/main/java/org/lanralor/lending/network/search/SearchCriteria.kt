package org.lanralor.lending.network.search

import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory

/**
 * Parcelable so criteria can travel in Intents and Bundles.
 */
interface SearchCriteria : Parcelable {

    val name: String?

    fun filters(): LoanSearchFilters

    /**
     * By default a criteria is inactive and has no summary.
     */
    fun isActive(): Boolean = false

    fun category(): SearchCategory

    fun summary(): String? = null
}
