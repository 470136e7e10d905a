package app.search2

import h5.Optional
import h5.g0_2
import api.schema.BoolKeyFilterInput
import api.schema.FundraisingLoanSearchFilterInput
import api.schema.GenderEnumFilterModifierInput
import api.schema.IntKeyFilterModifierInput
import api.schema.IntListFilterModifierInput
import api.schema.StringKeyFilterInput

/**
 * Reset a [SearchFacetCriteria] to its defaults: the default sort method,
 * only the "any" gender and group options selected, and no country,
 * sector or attribute selected.
 * */
fun SearchFacetCriteria.normalize() = SearchFacetCriteria(
    sortMethod = SearchFacetCriteria.defaultSort,
    genderCriteria = genderCriteria.map {
        // Options are kept and only their selection changes. If no option equals anyGenderOption,
        // none ends up selected.
        it.copy(
            isSelected = (it.option == SearchFacetCriteria.defaultGender)
        )
    },
    groupCriteria = groupCriteria.map {
        it.copy(
            isSelected = (it.option == SearchFacetCriteria.defaultGroup)
        )
    },
    regionCriteria = regionCriteria.map { criteria ->
        criteria.copy(
            countries = criteria.countries.map { country ->
                country.copy(isSelected = false)
            }
        )
    },
    sectorCriteria = sectorCriteria.map { it.copy(isSelected = false) },
    attributeCriteria = attributeCriteria.map { it.copy(isSelected = false) }
)

/**
 * Convert a [SearchFacetCriteria] into a list of [FundraisingLoanSearchFilterInput]
 * in order to filter the query using Apollo.
 *
 * @param includeLocationCriteria Will include the location search criteria from the [SearchFacetCriteria]
 * @param includeSectorCriteria Will include the sector search criteria from the [SearchFacetCriteria]
 * @param includeAttributeCriteria Will include the attribute search criteria from the [SearchFacetCriteria]
 *
 * @return A list of [FundraisingLoanSearchFilterInput] that Apollo can use to filter the results.
 * */
fun SearchFacetCriteria.toSearchCriteria(
    includeLocationCriteria: Boolean = true,
    includeSectorCriteria: Boolean = true,
    includeAttributeCriteria: Boolean = true
): List<FundraisingLoanSearchFilterInput> {
    // Inside each with block, this is the "any" option's criterion, or null when the list has
    // none.
    with(genderCriteria.firstOrNull { it.option is SearchFacetCriteria.GenderOption.AnyGenderOption }) {
        // Gender stays g0_2.a_2 when "any" is selected, even alongside specific genders, and also
        // when nothing is selected.
        val genderCriteria = if (this?.isSelected == true || !genderCriteria.any { it.isSelected == true }) {
            g0_2.a_2
        } else {
            // Only selected options with a non-null type reach anyOf, so if every selected type is
            // null, anyOf is empty.
            g0_2.c_2(
                GenderEnumFilterModifierInput(
                    anyOf = g0_2.c_2(
                        genderCriteria
                            .filter { it.isSelected == true }
                            .mapNotNull { it.option.type }
                    )
                )
            )
        }

        with(groupCriteria.firstOrNull { it.option is SearchFacetCriteria.GroupOption.AnyGroupOption }) {
            // Same rule as gender: "any" selected or nothing selected leaves groupCriteria as
            // g0_2.a_2.
            val groupCriteria = if (this?.isSelected == true || !groupCriteria.any { it.isSelected == true }) {
                g0_2.a_2
            } else {
                // Only the first selected option's isIndividual is used. first cannot throw here
                // because the condition above ensures one is selected.
                g0_2.c_2(
                    BoolKeyFilterInput(
                        eq = groupCriteria.first { it.isSelected == true }.option.isIndividual
                            ?.let { Optional.Present(it) } ?: Optional.Absent
                    )
                )
            }

            // A false include flag drops this filter even when codes are present.
            val countryIsoCodeCriteria = if (getCountryIsoCodes().isEmpty() || !includeLocationCriteria) {
                g0_2.a_2
            } else {
                g0_2.c_2(StringKeyFilterInput(any = g0_2.c_2(getCountryIsoCodes())))
            }

            val sectorIdsCriteria = if (getSectorIds().isEmpty() || !includeSectorCriteria) {
                g0_2.a_2
            } else {
                g0_2.c_2(IntKeyFilterModifierInput(anyOf = g0_2.c_2(getSectorIds())))
            }

            val attributeIdCriteria = if (getAttributeIds().isEmpty() || !includeAttributeCriteria) {
                g0_2.a_2
            } else {
                g0_2.c_2(IntListFilterModifierInput(anyOf = g0_2.c_2(getAttributeIds())))
            }

            // Always returns exactly one filter input that carries all five criteria.
            return listOf(
                FundraisingLoanSearchFilterInput(
                    countryIsoCode = countryIsoCodeCriteria,
                    gender = genderCriteria,
                    isIndividual = groupCriteria,
                    sectorId = sectorIdsCriteria,
                    tagId = attributeIdCriteria
                )
            )
        }
    }
}
