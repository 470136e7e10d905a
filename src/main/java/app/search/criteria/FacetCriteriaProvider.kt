/*
 * Supplies one typed criteria list per facet kind: regions, activities, sectors, themes, tags and
 * countries. Its countries list has the CountrySearchCriteria type that
 * CriteriaProvider.getNewCountriesCriteria takes as input.
 */
package app.search.criteria

import org.lanralor.lending.search.model.criteria.ActivitySearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.SectorSearchCriteria
import org.lanralor.lending.search.model.criteria.TagSearchCriteria
import org.lanralor.lending.search.model.criteria.ThemeSearchCriteria
import org.lanralor.lending.search.model.criteria.range.RegionSearchCriteria

interface FacetCriteriaProvider {
    val regions: List<RegionSearchCriteria>
    val activities: List<ActivitySearchCriteria>
    val sectors: List<SectorSearchCriteria>
    val themes: List<ThemeSearchCriteria>
    val tags: List<TagSearchCriteria>
    val countries: List<CountrySearchCriteria>
}
