/*
 * Looks up the search category matching a name, or null.
 */
package org.lanralor.lending.search.repository

import app.search.SearchCategory

interface SearchCriteriaRepository {

    fun findType(name: String): SearchCategory?
}
