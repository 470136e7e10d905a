/*
 * Marker interface for search criteria that filter by a bounded range.
 */
package org.lanralor.lending.search.model.criteria.range

import org.lanralor.lending.network.search.SearchCriteria

interface RangedSearchCriteria : SearchCriteria
