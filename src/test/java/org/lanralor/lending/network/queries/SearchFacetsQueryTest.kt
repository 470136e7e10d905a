/*
 * Parses a canned SearchFacets response with the query's generated parser and checks the sectors,
 * the country facets and the null theme filter. It also checks that a sector id of the wrong JSON
 * type makes parsing throw.
 */
package org.lanralor.lending.network.queries

import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * A SearchFacets response read through the query's own adapter, as the API client reads it.
 */
class SearchFacetsQueryTest {

    /**
     * sectorId is spliced into the JSON unquoted: passing "1" gives a number, while passing a
     * quoted string puts a JSON string where the sector's int id is expected.
     */
    private fun response(sectorId: String) = """
        {"data": {"lend": {
          "sector": [{"id": $sectorId, "name": "Agriculture"}, {"id": 2, "name": "Education"}],
          "activity": [],
          "loanThemeFilter": null,
          "tag": [{"id": 7, "name": "#Parent"}],
          "countryFacets": [
            {"country": {"isoCode": "KE", "name": "Kenya", "region": "Africa"}},
            {"country": {"isoCode": "PE", "name": "Peru", "region": "South America"}}
          ]
        }}}
    """

    @Test
    fun readsSectorsAndCountries() {
        val lend = SearchFacetsQuery().parseJsonResponse(response("1")).data!!.lend!!

        assertEquals(
            listOf(SearchFacetsQuery.Sector(1, "Agriculture"), SearchFacetsQuery.Sector(2, "Education")),
            lend.sector,
        )
        assertEquals(listOf("KE", "PE"), lend.countryFacets!!.map { it!!.country!!.isoCode })
        assertEquals("South America", lend.countryFacets!![1]!!.country!!.region)
        assertEquals(null, lend.loanThemeFilter)
    }

    @Test
    fun fieldOfWrongTypeThrows() {
        // Any exception satisfies this test, since the type asserted is Exception itself.
        assertThrows(Exception::class.java) {
            SearchFacetsQuery().parseJsonResponse(response("\"one\""))
        }
    }
}
