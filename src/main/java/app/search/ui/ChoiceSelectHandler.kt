/*
 * Adapts a gender option callback into a call to selectGender with the view model held at
 * construction. UI code can then pass it as a plain one-argument function.
 */
package app.search.ui

import app.search2.SearchFacetCriteria.GenderOption
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

internal class ChoiceSelectHandler(
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(1), (GenderOption) -> Unit {

    private fun onChoiceSelected(it: GenderOption) {
        selectGender(viewModel, it)
    }

    override fun invoke(p1: GenderOption) {
        onChoiceSelected(p1)
    }
}
