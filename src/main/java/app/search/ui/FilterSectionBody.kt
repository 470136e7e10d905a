/*
 * Builds the body of the gender filter section. It passes the content state's gender criteria to
 * the gender list and routes each chosen option back to the view model through
 * ChoiceSelectHandler.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda
import org.lanralor.lending.madlibs.SearchViewState2.ViewState
import org.lanralor.lending.madlibs.SearchViewState2.ViewState.Content

internal class FilterSectionBody(
    private val state: ViewState,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * state must be Content, because the cast throws ClassCastException for any other ViewState.
     */
    @Composable
    private fun composeSectionBody(composer: Composer, changed: Int) {
        (state as Content).let { content ->
            CreateGenderList(
                genderList = content.criteria.genderCriteria,
                filterGender = ChoiceSelectHandler(viewModel),
            )
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        p1.compose { composeSectionBody(p1, p2) }
    }
}
