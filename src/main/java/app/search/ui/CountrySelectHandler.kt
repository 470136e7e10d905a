/*
 * Adapts a list of country codes into a selectCountries call on the view model held at
 * construction.
 */
package app.search.ui

import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

internal class CountrySelectHandler(
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(1), (List<String>) -> Unit {

    private fun onCountriesChanged(it: List<String>) {
        selectCountries(viewModel, it)
    }

    override fun invoke(p1: List<String>) {
        onCountriesChanged(p1)
    }
}
