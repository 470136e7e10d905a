/*
 * Handles a boolean toggle by storing it in shared Compose state and then reporting ISO country
 * codes to onUpdate. allCountries decides whether every known code is sent or only the codes of
 * unselected countries.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import app.search2.SearchFacetCriteria.CountryCriteria
import kotlin.jvm.internal.Lambda

internal class CountryCodesUpdater(
    private val flag: MutableState<Boolean>,
    private val onUpdate: (List<String>) -> Unit,
    private val allCountries: Boolean,
    private val criteria: List<CountryCriteria>,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    private fun updateCountryCodes(w: Boolean) {
        flag.value = w

        // Example: DE selected, FR with isSelected false, and a criterion with a null country give
        // [DE, FR] when allCountries is true and [FR] otherwise. The null country is dropped by
        // mapNotNull in both cases.
        val codes = if (allCountries) {
            criteria.mapNotNull { countryCriteria -> countryCriteria.country.country?.isoCode }
        } else {
            // Only the countries that are not selected yet
            criteria
                .mapNotNull { countryCriteria ->
                    if (countryCriteria.isSelected == false || countryCriteria.isSelected == null) {
                        countryCriteria.country.country?.isoCode
                    } else {
                        null
                    }
                }
        }

        // The flag is written before this call, so the callback already sees the new value.
        onUpdate.invoke(codes)
    }

    override fun invoke(p1: Boolean) {
        updateCountryCodes(p1)
    }
}
