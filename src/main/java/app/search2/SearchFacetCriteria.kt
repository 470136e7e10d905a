/*
 * Holds a search's filter state: a sort choice plus per-facet lists of options, each with a result
 * count and a nullable selection flag. The getter methods turn those lists into plain id and
 * ISO-code lists, keeping only entries whose flag is exactly true. Sort and gender options wrap
 * schema enum values, while group options map to a nullable individual flag.
 */
package app.search2

import org.lanralor.lending.network.queries.SearchFacetsQuery

data class SearchFacetCriteria(
    val sortMethod: SortMethod,
    val genderCriteria: List<GenderCriteria>,
    val groupCriteria: List<GroupCriteria>,
    val regionCriteria: List<RegionCriteria>,
    val sectorCriteria: List<SectorCriteria>,
    val attributeCriteria: List<AttributeCriteria>
) {
    companion object {
        val defaultSort = SortMethod.PersonalizedSort
        val defaultGender = GenderOption.AnyGenderOption
        val defaultGroup = GroupOption.AnyGroupOption
    }

    /**
     * Null and false flags both drop out, so attributes flagged true, null and false yield one id.
     */
    fun getAttributeIds(): List<Int> =
        attributeCriteria.filter { it.isSelected==true }.map{it.attribute.id}

    /**
     * Selection is read per country, not per region, and a selected country whose nested country
     * or isoCode is null is skipped.
     */
    fun getCountryIsoCodes(): List<String> =
        regionCriteria.flatMap{it.countries}.filter{it.isSelected==true}.mapNotNull{it.country.country?.isoCode}

    /**
     * mapNotNull drops selected sectors whose id is null.
     */
    fun getSectorIds(): List<Int> =
        sectorCriteria.filter{it.isSelected==true}.mapNotNull{it.sector.id}

    sealed class SortMethod(val type: api.schema.SortType?) {
        object AmountLowToHighSort: SortMethod(api.schema.SortType.amountLowToHigh)
        object AmountHighToLowSort: SortMethod(api.schema.SortType.amountHighToLow)
        object AmountLeftSort: SortMethod(api.schema.SortType.amountLeft)
        object ExpiringSoonSort: SortMethod(api.schema.SortType.expiringSoon)
        object PersonalizedSort: SortMethod(api.schema.SortType.personalized)
    }
    
    sealed class GenderOption(
        val type: api.schema.GenderEnum?,
        val isHidden: Boolean = false
    ) {
        /**
         * The only gender option whose schema type is null.
         */
        object AnyGenderOption: GenderOption(null)
        object MaleGenderOption: GenderOption(api.schema.GenderEnum.male)
        /**
         * Nonbinary is the only option that passes true for isHidden.
         */
        object NonbinaryGenderOption: GenderOption(api.schema.GenderEnum.nonbinary, true)
        object FemaleGenderOption: GenderOption(api.schema.GenderEnum.female)
    }

    sealed class GroupOption(
        val isIndividual: Boolean?
    ) {
        object CompanyGroupOption: GroupOption(false)
        object IndividualGroupOption: GroupOption(true)
        /**
         * The only group option whose isIndividual flag is null.
         */
        object AnyGroupOption: GroupOption(null)
    }

    data class GenderCriteria(
        val option: GenderOption,
        val count: Int = 0,
        val isSelected: Boolean? = null
    )

    data class GroupCriteria(
        val option: GroupOption,
        val count: Int = 0,
        val isSelected: Boolean? = null
    )

    data class RegionCriteria(
        val name: String,
        val countries: List<CountryCriteria>
    )

    data class CountryCriteria(
        val country: SearchFacetsQuery.CountryFacet,
        val count: Int,
        val isSelected: Boolean? = null
    )

    data class SectorCriteria(
        val sector: SearchFacetsQuery.Sector,
        val count: Int,
        val isSelected: Boolean? = null
    )

    data class AttributeCriteria(
        val attribute: SearchFacetsQuery.LoanThemeFilter,
        val count: Int,
        val isSelected: Boolean? = null
    )
}
