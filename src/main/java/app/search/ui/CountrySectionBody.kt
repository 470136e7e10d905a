/*
 * Builds the body of the country filter section. It reads the region criteria from the content
 * state, passes them to the location drop-down, and sends country changes back to the view model
 * through CountrySelectHandler.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda
import org.lanralor.lending.madlibs.SearchViewState2.ViewState
import org.lanralor.lending.madlibs.SearchViewState2.ViewState.Content

internal class CountrySectionBody(
    private val state: ViewState,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * state must be Content, because the cast throws ClassCastException for any other ViewState.
     */
    @Composable
    private fun composeCountryBody(composer: Composer, changed: Int) {
        (state as Content).let { content ->
            CreateLocationDropDown(
                list = content.criteria.regionCriteria,
                filterCountries = CountrySelectHandler(viewModel),
            )
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        p1.compose { composeCountryBody(p1, p2) }
    }
}
