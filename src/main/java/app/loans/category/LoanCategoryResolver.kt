/*
 * Turns a category row's name into a headline and an optional sub-headline. The name has its
 * "Loans to/in/for/that are" wording removed and is title-cased. The category type comes from a
 * lazily loaded map of type names to category names, or from the search criteria repository when
 * the map has no match. That type selects a localized prefix string, which becomes the
 * sub-headline. String lookups are delegated to the injected StringProvider.
 */
package app.loans.category

import app.basket2.CategoryRow
import app.currency.CategoryMapper
import app.resources2.StringProvider
import app.search.SearchCategory
import core.CategoryMapLoader
import org.lanralor.lending.R
import org.lanralor.lending.search.repository.SearchCriteriaRepository
import java.util.Locale

class LoanCategoryResolver(
  private val resourceLoader: CategoryMapLoader,
  private val searchCriteriaRepository: SearchCriteriaRepository,
  private val stringProvider: StringProvider
) : CategoryMapper, StringProvider by stringProvider {

  /**
   * Loaded on the first mapCategory call and then reused. If the loader returns null, every lookup
   * goes straight to the repository.
   */
  private val categoryMap: Map<String, List<String>>? by lazy {
    resourceLoader.loadCategoryMap()
  }

  /**
   * Each phrase is removed wherever it occurs, not only at the start. For example, " Loans for
   * education " becomes "education" after trimming, then passes through toTitleCase.
   */
  private fun String.stripLoanPrefix(): String =
    replace("Loans to ", "")
      .replace("Loans in ", "")
      .replace("Loans for ", "")
      .replace("Loans that are ", "")
      .trim()
      .toTitleCase(Locale.US)

  /**
   * The when has no else, so it must cover every SearchCategory case; adding a case means adding a
   * branch here.
   */
  private fun SearchCategory.toPrefix(): String = when (this) {
    SearchCategory.WHO -> getString(R.string.loan_category_prefix_who)
    SearchCategory.WHERE -> getString(R.string.loan_category_prefix_where)
    SearchCategory.WHAT -> getString(R.string.loan_category_prefix_what)
    SearchCategory.WITH -> getString(R.string.loan_category_prefix_with)
  }

  // Looks the headline up in the loaded category map first, then falls back to the search criteria.
  private fun findCategoryType(headline: String): SearchCategory? =
    categoryMap?.entries?.firstOrNull { (_, categories) ->
      categories.any { it.equals(headline, ignoreCase = true) }
    }?.key?.let { SearchCategory.fromValue(it) } ?: searchCriteriaRepository.findType(headline)

  override fun mapCategory(category: CategoryRow): CategoryRow.Headline {
    val rawHeadline = category.name
    val headline = rawHeadline.stripLoanPrefix()
    // The raw name is tried first because the map or repository may list the full "Loans to …"
    // wording. Only if that fails is the stripped form looked up. If neither matches, subHeadline
    // stays null.
    val categoryType = findCategoryType(rawHeadline) ?: findCategoryType(headline)
    val subHeadline = categoryType?.toPrefix()
    return CategoryRow.Headline(headline = headline, subHeadline = subHeadline)
  }
}
