/*
 * Renders the search filter screen as Compose UI driven by the view model's state.
 * SearchFilterPage reads the current criteria, passes each criteria list to a section composable,
 * and turns that section's callback into a SearchViewState2.Action dispatched back to the view
 * model. Checkboxes, radio buttons, switches and chips draw from the criteria's isSelected values,
 * so they change only after the view model publishes new state and the page recomposes. Only view
 * details such as which regions or chip blocks are expanded are remembered locally. Small label
 * functions map sort, group and gender options to localized strings, and showLoansLabel builds the
 * text for the bottom button.
 */
package app.search.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.madlibs.SearchViewState2
import app.search2.R
import app.search2.SearchFacetCriteria
import app.search2.SearchFacetCriteria.AttributeCriteria
import app.search2.SearchFacetCriteria.CountryCriteria
import app.search2.SearchFacetCriteria.GenderCriteria
import app.search2.SearchFacetCriteria.GenderOption
import app.search2.SearchFacetCriteria.GroupCriteria
import app.search2.SearchFacetCriteria.GroupOption
import app.search2.SearchFacetCriteria.RegionCriteria
import app.search2.SearchFacetCriteria.SectorCriteria
import app.search2.SearchFacetCriteria.SortMethod
import app.search2.SearchViewModel2
import app.search2.normalize
import com.airbnb.mvrx.compose.collectAsState
import theme.AppTheme
import app.ui.ChipContentColor
import app.ui.HorizontalSpacer
import app.ui.buttons.LinkButton
import app.ui.buttons.PrimaryButton
import app.ui.SelectionColor
import app.util.formatNumber

/**
 * Builds the whole filter screen from one collected state and routes every user choice back as an
 * action; onClickShowLoans is only wired to the bottom button and does no dispatch of its own.
 */
@Composable
fun SearchFilterPage(
    viewModel: SearchViewModel2,
    eventManager: EventManager,
    onClickShowLoans: () -> Unit
) {
    // collectAsState subscribes to the viewState property, so any dispatched action that changes
    // it recomposes this page with the new criteria, count and loading flag.
    val viewState = viewModel.collectAsState(SearchViewState2::viewState).value
    // Any state other than Content renders nothing from this function, not even the show-loans
    // button.
    if (viewState is SearchViewState2.ViewState.Content) {
        // Compares the criteria with the sort forced to SearchFacetCriteria.defaultSort against
        // the criteria's normalize() result; the sort is reset on the left side only. The Boolean
        // only chooses which info text CreateSortOrder shows under the sort options.
        val anySelected = viewState.criteria.let { it.copy(sortMethod = SearchFacetCriteria.defaultSort) != it.normalize() }
        Column(modifier = Modifier.fillMaxSize()) {
            // Weight 1F lets the list take whatever height the button leaves and scroll inside it,
            // which keeps the button fixed at the bottom of the Column.
            LazyColumn(modifier = Modifier.weight(1F)) {
                // Each list is reduced to its selected entries; the == true test treats a null
                // isSelected as not selected. Countries are first gathered across every region
                // into one flat list, so a chip can be shown for any selected country whatever its
                // region.
                item {
                    // display selected filter chips
                    DisplayFilterChips(
                        selectedGender = viewState.criteria.genderCriteria.filter { it.isSelected == true },
                        selectedSectors = viewState.criteria.sectorCriteria.filter { it.isSelected == true },
                        selectedAttribute = viewState.criteria.attributeCriteria.filter { it.isSelected == true },
                        selectedGroup = viewState.criteria.groupCriteria.filter { it.isSelected == true },
                        selectedCountries = viewState.criteria.regionCriteria
                            .flatMap { location -> location.countries }
                            .filter { country -> country.isSelected == true },
                        viewModel = viewModel
                    )
                }
                // Gender choices travel as the GenderOption object itself, not as an id.
                item {
                    // gender list
                    CreateGenderList(
                        genderList = viewState.criteria.genderCriteria,
                        filterGender = { selectedGenderOption ->
                            viewModel.dispatch(
                                SearchViewState2.Action.SelectGenderCriteria(
                                    selectedGenderOption
                                )
                            )
                        }
                    )
                }
                // Countries are reported as a list of ISO codes, so the same callback serves a
                // single country checkbox and a region's select-all switch.
                item {
                    // create location filter
                    CreateLocationDropDown(
                        list = viewState.criteria.regionCriteria,
                        filterCountries = { selectedCountries ->
                            viewModel.dispatch(
                                SearchViewState2.Action.SelectCountryCriteria(
                                    selectedCountries
                                )
                            )
                        }
                    )
                }
                item {
                    // Group choices travel as the GroupOption object, like gender.
                    CreateAdvancedGroupList(
                        groupList = viewState.criteria.groupCriteria,
                        filterGroup = { selectedGroup ->
                            viewModel.dispatch(
                                SearchViewState2.Action.SelectGroupCriteria(
                                    selectedGroup
                                )
                            )
                        }
                    )
                }
                item {
                    // The divider is drawn in the same lazy item, so it scrolls with the attribute
                    // list it separates.
                    DividerForSearch()
                    // create attributes filter list
                    CreateAttributeBoxList(
                        list = viewState.criteria.attributeCriteria,
                        filterAttribute = { attributeId ->
                            viewModel.dispatch(
                                SearchViewState2.Action.SelectAttributeCriteria(
                                    attributeId
                                )
                            )
                        }
                    )
                }
                item {
                    // Sectors go through selectSector, the helper the sector chips use too, so the
                    // checkbox and the chip send the identical action.
                    DividerForSearch()
                    // create sectors
                    CreateSectorList(list = viewState.criteria.sectorCriteria,
                        filterSector = { sectorId ->
                            selectSector(viewModel, sectorId)
                        })
                }
                item {
                    // The sort options and their display order are fixed here; if the current
                    // sortMethod is not in this list, no radio button appears selected.
                    CreateSortOrder(
                        selectedAny = anySelected,
                        currentlySelected = viewState.criteria.sortMethod,
                        sortList = listOf(
                            SortMethod.PersonalizedSort, SortMethod.AmountLowToHighSort, SortMethod.AmountHighToLowSort,
                            SortMethod.AmountLeftSort, SortMethod.ExpiringSoonSort,
                        ),
                        filterSort = { selectedSortOption ->
                            selectSortOrder(viewModel, selectedSortOption)
                        }
                    )
                }
            }
            // show loans button
            PrimaryButton(
                buttonText = showLoansLabel(viewState.totalCount, LocalContext.current),
                onClick = onClickShowLoans,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.medium),
                enabled = viewState.isLoading.not()
            )
        }
    }
}

/**
 * Dispatches the chosen sort; the radio buttons only move once the new state comes back through
 * collectAsState.
 */
fun selectSortOrder(viewModel: SearchViewModel2, sortMethod: SortMethod) {
    viewModel.dispatch(SearchViewState2.Action.SelectSortMethod(sortMethod))
}

/**
 * Draws one radio row per entry of sortList, marking the entry equal to currentlySelected,
 * followed by an info line whose wording depends on selectedAny.
 */
@Composable
fun CreateSortOrder(
    selectedAny: Boolean,
    currentlySelected: SortMethod,
    sortList: List<SortMethod>,
    filterSort: (SortMethod) -> Unit
) {
    Column {
        // The whole row is the selectable target with the radio role, so a tap on the label also
        // selects the option and accessibility services read it as a radio button.
        sortList.forEach { sort ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = currentlySelected == sort,
                        role = Role.RadioButton,
                        onClick = { filterSort(sort) }
                    )
                    .padding(vertical = AppTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null so the radio button takes no clicks of its own and every tap is
                // handled once by the row's selectable.
                RadioButton(
                    selected = currentlySelected == sort,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = SelectionColor,
                        unselectedColor = MaterialTheme.colors.onSurface,
                        disabledColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
                    )
                )
                HorizontalSpacer()
                Row {
                    // sortOrderLabel resolves the string from the current Context, so the label
                    // follows the device language.
                    Text(sortOrderLabel(sort, LocalContext.current), modifier = Modifier)
                }
            }
        }
        Row {
            Icon(
                Icons.Filled.Info,
                contentDescription = stringResource(id = R.string.icon_content_description),
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 4.dp)
            )
            // The filtered wording is used when SearchFilterPage found the criteria to differ from
            // their normalized form, the plain wording otherwise.
            val text = if (selectedAny) {
                stringResource(id = R.string.sort_order_info_filtered)
            } else {
                stringResource(id = R.string.sort_order_info)
            }
            // Drawn at 80% of the onSurface color so the note reads as secondary to the options
            // above it.
            Text(
                text,
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
            )
        }
    }
}

/**
 * Like the other select helpers below, wraps a single dispatch so list rows and chips can share it
 * without building actions themselves.
 */
fun selectAttribute(viewModel: SearchViewModel2, attributeId: Int) {
    viewModel.dispatch(SearchViewState2.Action.SelectAttributeCriteria(attributeId))
}

fun selectSector(viewModel: SearchViewModel2, sectorId: Int) {
    viewModel.dispatch(SearchViewState2.Action.SelectSectorCriteria(sectorId))
}

/**
 * The whole list goes into one action; chips pass a list with one code, the region switch passes
 * several.
 */
fun selectCountries(viewModel: SearchViewModel2, countryIsoCodes: List<String>) {
    viewModel.dispatch(SearchViewState2.Action.SelectCountryCriteria(countryIsoCodes))
}

/**
 * The chips only ever pass AnyGenderOption here, since FilterOptionChip's parameter type allows
 * nothing else.
 */
fun selectGender(viewModel: SearchViewModel2, genderOption: GenderOption) {
    viewModel.dispatch(SearchViewState2.Action.SelectGenderCriteria(genderOption))
}

/**
 * As with gender, FilterOptionChip restricts this to AnyGroupOption.
 */
fun selectGroup(viewModel: SearchViewModel2, groupOption: GroupOption) {
    viewModel.dispatch(SearchViewState2.Action.SelectGroupCriteria(groupOption))
}

/**
 * Shows the selected filters as removable chips under a count header: one sideways-scrolling line
 * while collapsed, or a wrapping block while expanded. The expanded block can only be reached
 * through the summary link, which appears from five chips up.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DisplayFilterChips(
    selectedGender: List<GenderCriteria>,
    selectedSectors: List<SectorCriteria>,
    selectedAttribute: List<AttributeCriteria>,
    selectedGroup: List<GroupCriteria>,
    selectedCountries: List<CountryCriteria>,
    viewModel: SearchViewModel2
) {
    // One chip per selected entry in each of the five lists; for example one gender, two sectors
    // and two countries make 5.
    val totalChipCount = selectedGender.size +
        selectedSectors.size +
        selectedAttribute.size +
        selectedGroup.size +
        selectedCountries.size
    // At 5 or more chips the show/hide link is offered; with 4 or fewer only the scrolling line is
    // available.
    val showSummary = totalChipCount >= 5
    // rememberSaveable keeps the expanded choice across configuration changes and recreation.
    // Nothing here resets it when the count drops, so an expanded block stays expanded after the
    // link hides.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // The header is skipped when nothing is selected; with 3 chips it reads the prefix, "3" and
    // the suffix, all upper-cased.
    if (totalChipCount > 0) {
        val prefix = stringResource(id = R.string.filter_prefix)
        val sufix = stringResource(id = R.string.filter_suffix)
        Text(
            "$prefix$totalChipCount$sufix".uppercase(),
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f),
            style = AppTheme.typography.caption.regular
        )
    }
    // using the lazy row to allow for the scroll here
    if (isExpanded.not()) {
        // Each category is one lazy item holding a Row of its chips, so the list composes a whole
        // category at a time while the line as a whole scrolls.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            contentPadding = PaddingValues(horizontal = 8.dp)
        ) {
            // gender and group chips dispatch the "any" option of their filter
            item {
                // The label names the selected gender, while the chip's tap sends AnyGenderOption
                // rather than that option.
                Row {
                    selectedGender.forEach { gender ->
                        FilterOptionChip(
                            viewModel,
                            genderOption = GenderOption.AnyGenderOption,
                            label = genderOptionLabel(gender.option, LocalContext.current)
                        )
                    }
                }
            }
            // Sector chips send the sector id; if that id is null FilterOptionChip gets no id and
            // its tap dispatches nothing.
            item {
                Row {
                    selectedSectors.forEach { sector ->
                        FilterOptionChip(
                            viewModel,
                            id = sector.sector.id,
                            label = sector.sector.name.orEmpty()
                        )
                    }
                }
            }
            // Attribute chips send the same id the attribute checkbox sends, through
            // selectAttribute.
            item {
                Row {
                    selectedAttribute.forEach { attribute ->
                        FilterOptionChip(
                            viewModel,
                            attributeId = attribute.attribute.id,
                            label = attribute.attribute.name.orEmpty()
                        )
                    }
                }
            }
            // The label comes from the selected group option, while the tap sends AnyGroupOption.
            item {
                Row {
                    selectedGroup.forEach { group ->
                        FilterOptionChip(
                            viewModel,
                            groupOption = GroupOption.AnyGroupOption,
                            label = groupOptionLabel(group.option, LocalContext.current)
                        )
                    }
                }
            }
            // A country whose nested country data is null gets an empty label, and its chip sends
            // a one-element list holding an empty code.
            item {
                Row {
                    selectedCountries.forEach { country ->
                        FilterOptionChip(
                            viewModel,
                            countryIsoCodes = listOf(country.country.country?.isoCode.orEmpty()),
                            label = country.country.country?.name.orEmpty()
                        )
                    }
                }
            }
        }
    }
    // Repeats the same five categories in the same order as the collapsed line, but in a FlowRow
    // that wraps instead of scrolling; a change to how any chip is built has to be made in both
    // blocks.
    if (isExpanded) {
        // SizeMode.Expand makes the block fill the available width; chips sit 8dp apart on a line
        // and lines sit 12dp apart.
        FlowRow(
            modifier = Modifier.padding(8.dp),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 12.dp
        ) {
            selectedGender.forEach { gender ->
                FilterOptionChip(
                    viewModel,
                    genderOption = GenderOption.AnyGenderOption,
                    label = genderOptionLabel(gender.option, LocalContext.current)
                )
            }
            selectedSectors.forEach { sector ->
                FilterOptionChip(
                    viewModel,
                    id = sector.sector.id,
                    label = sector.sector.name.orEmpty()
                )
            }
            selectedAttribute.forEach { attribute ->
                FilterOptionChip(
                    viewModel,
                    attributeId = attribute.attribute.id,
                    label = attribute.attribute.name.orEmpty()
                )
            }
            selectedGroup.forEach { group ->
                FilterOptionChip(
                    viewModel,
                    groupOption = GroupOption.AnyGroupOption,
                    label = groupOptionLabel(group.option, LocalContext.current)
                )
            }
            selectedCountries.forEach { country ->

                FilterOptionChip(
                    viewModel,
                    countryIsoCodes = listOf(country.country.country?.isoCode.orEmpty()),
                    label = country.country.country?.name.orEmpty()
                )
            }
        }
    }
    // The link animates in and out as the chip count crosses 5.
    AnimatedVisibility(visible = showSummary) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // The collapsed text joins the show label, the count and the plural form of "filters"
            // for that count, so 7 chips give the label, "7" and the plural form the locale uses
            // for 7.
            val text = if (!isExpanded) {
                stringResource(id = R.string.show_filters_label) +
                    " " +
                    totalChipCount +
                    " " +
                    pluralStringResource(id = R.plurals.filters, count = totalChipCount)
            } else {
                stringResource(id = R.string.hide_filters_label)
            }
            // Flipping isExpanded swaps the LazyRow for the FlowRow on the next composition.
            LinkButton(
                text = text,
                onClick = { isExpanded = !isExpanded }
            )
        }
    }
}

/**
 * Checkbox list of attributes: each box reflects the criteria's isSelected on every composition,
 * and a tap only reports the attribute id upward.
 */
@Composable
fun CreateAttributeBoxList(
    list: List<AttributeCriteria>,
    filterAttribute: (Int) -> Unit
) {
    Column {
        list.forEach { attribute ->
            var checked = attribute.isSelected == true
            // The id is used as is, since filterAttribute takes a non-null Int.
            val attributeId = attribute.attribute.id
            val attributeName = attribute.attribute.name ?: ""
            // Here isSelected is true when the attribute has a count above zero; rows with no
            // results are disabled and faded, while a row that is checked but has count 0 is still
            // drawn checked.
            val isSelected = attribute.count > 0
            // Both the row and the Checkbox dispatch, but the Checkbox consumes taps on itself, so
            // a single tap sends one action. Reassigning the local checked does not trigger
            // recomposition, so what is drawn after a tap comes from the new isSelected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = checked,
                        enabled = isSelected,
                        role = Role.Checkbox,
                        onClick = {
                            checked = !checked
                            filterAttribute(attributeId)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = {
                        checked = it
                        filterAttribute(attributeId)
                    },
                    enabled = isSelected,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.primary,
                        uncheckedColor = Color.Gray,
                        checkmarkColor = Color.White,
                        disabledColor = Color.Gray.copy(alpha = 0.4f)
                    )
                )
                // The name fades to ContentAlpha.disabled when the attribute has no count,
                // matching the disabled checkbox.
                Text(
                    attributeName,
                    modifier = if (!isSelected) Modifier.alpha(ContentAlpha.disabled) else Modifier
                )
            }
        }
    }
}

/**
 * Shared separator between filter sections, inset by the theme's medium spacing and tinted with
 * the outline color at 20% alpha.
 */
@Composable
fun DividerForSearch() {
    Divider(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.medium)
            .background(AppTheme.colors.outline.copy(alpha = 0.2f))
    )
}

/**
 * Same pattern as the attribute list, except that the name is drawn through SearchLabel.
 */
@Composable
fun CreateSectorList(list: List<SectorCriteria>, filterSector: (Int) -> Unit) {
    Column {
        list.forEach { sector ->
            var checked = sector.isSelected == true
            // A null sector id becomes 0, so such a row dispatches SelectSectorCriteria with 0.
            val sectorId = sector.sector.id ?: 0
            val sectorName = sector.sector.name ?: ""
            // As in the attribute list, isSelected here means count > 0 and controls whether the
            // row can be tapped.
            val isSelected = sector.count > 0
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = checked,
                        enabled = isSelected,
                        role = Role.Checkbox,
                        onClick = {
                            checked = !checked
                            filterSector(sectorId)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = {
                        checked = it
                        filterSector(sectorId)
                    },
                    enabled = isSelected,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.primary,
                        uncheckedColor = Color.Gray,
                        checkmarkColor = Color.White,
                        disabledColor = Color.Gray.copy(alpha = 0.4f)
                    )
                )
                SearchLabel(
                    sectorName,
                    isSelected
                )
            }
        }
    }
}

/**
 * One collapsible section per region. The header shows whether any country is selected and whether
 * any country has results; the body holds a select-all switch and a checkbox per country, and
 * every change is reported as a list of ISO codes.
 */
@Composable
fun CreateLocationDropDown(
    list: List<RegionCriteria>,
    filterCountries: (List<String>) -> Unit
) {
    Column {
        list.forEach { region ->
            var isExpanded by remember { mutableStateOf(false) }
            // The open flag is kept with remember at this region's place in the loop, not saved
            // across recreation; the arrow turns from 0 to 90 degrees so it points down while
            // open.
            val angle by animateFloatAsState(if (isExpanded) 90F else -0F)
            // A divider precedes every region header, including the first.
            DividerForSearch()
            // The header row and the arrow button both toggle the same flag; the header has no
            // enabled flag, so a region with no results can still be opened.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = isExpanded,
                        onClick = { isExpanded = !isExpanded }
                    )
                    .padding(horizontal = AppTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { isExpanded = !isExpanded },
                    modifier = Modifier
                        .alpha(ContentAlpha.medium)
                        .rotate(angle)
                ) {
                    Icon(
                        Icons.Filled.ArrowForward,
                        contentDescription = null
                    )
                }
                // The name turns the primary color as soon as one country in the region is
                // selected.
                val textColor = if (region.countries.any { it.isSelected == true }) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.text.secondary
                }
                // The name is drawn at full alpha if any country has results, otherwise at
                // ContentAlpha.disabled.
                Text(
                    region.name,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.medium)
                        .alpha(
                            if (region.countries.any { it.count > 0 }) {
                                ContentAlpha.high
                            } else {
                                ContentAlpha.disabled
                            }
                        ),
                    color = textColor
                )
            }
            // The country list under the header animates in and out with the open flag.
            AnimatedVisibility(
                visible = isExpanded,
                modifier = Modifier.padding(horizontal = AppTheme.spacing.medium)
            ) {
                val countries = region.countries
                Column(
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.small)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val selectAllState = remember { mutableStateOf(false) }
                        Text(stringResource(id = R.string.search_filters_select_all))
                        // Compares the selected count with the size, so an empty region counts as
                        // all selected and a null isSelected counts as unselected.
                        val allSelected = countries.count { it.isSelected ?: false } == countries.size
                        // The switch sends different lists depending on allSelected. With A, B and
                        // C all selected it sends A, B and C; with only A selected it sends B and
                        // C, the codes not yet selected. Its drawn state comes from allSelected,
                        // not from selectAllState.
                        Switch(
                            checked = allSelected,
                            onCheckedChange = { checked ->
                                selectAllState.value = checked
                                filterCountries(
                                    countries
                                        .filter { allSelected || it.isSelected != true }
                                        .map { it.country.country?.isoCode ?: "" }
                                )
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.Gray,
                                checkedTrackColor = AppTheme.colors.primary,
                                uncheckedThumbColor = Color.Gray,
                                uncheckedTrackColor = AppTheme.colors.outline
                            )
                        )
                    }
                    // One checkbox row per country in the region, built like the attribute rows.
                    countries.forEach { country ->
                        var checked = country.isSelected == true
                        // A country with no nested data sends a one-element list holding an empty
                        // code.
                        val isoCodes = listOf(country.country.country?.isoCode ?: "")
                        val name = country.country.country?.name ?: ""
                        // Countries with no results are disabled; unlike the attribute and sector
                        // rows, this row sets no accessibility role.
                        val isEnabled = country.count > 0
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = checked,
                                    enabled = isEnabled,
                                    onClick = {
                                        checked = !checked
                                        filterCountries(isoCodes)
                                    }
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(
                                checked = checked,
                                onCheckedChange = { selected ->
                                    checked = selected
                                    filterCountries(isoCodes)
                                },
                                enabled = isEnabled,
                                colors = CheckboxDefaults.colors(
                                    checkedColor = AppTheme.colors.primary,
                                    uncheckedColor = Color.Gray,
                                    checkmarkColor = Color.White,
                                    disabledColor = Color.Gray.copy(alpha = 0.4f)
                                )
                            )
                            // SearchLabel fades the name when the country is disabled.
                            SearchLabel(
                                name,
                                isEnabled
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Plain text that fades to ContentAlpha.disabled when shouldHighlightText is false; used for
 * sector and country names.
 */
@Composable
fun SearchLabel(searchLabel: String, shouldHighlightText: Boolean) {
    Text(
        searchLabel,
        modifier = if (!shouldHighlightText) Modifier.alpha(ContentAlpha.disabled) else Modifier
    )
}

/**
 * Radio list of group options. The row has no fillMaxWidth, so only the width of its content
 * responds to taps.
 */
@Composable
fun CreateAdvancedGroupList(
    groupList: List<GroupCriteria>,
    filterGroup: (GroupOption) -> Unit
) {
    Column {
        groupList.forEach { groupOption ->
            Row(
                modifier = Modifier
                    .selectable(
                        selected = groupOption.isSelected ?: false,
                        role = Role.RadioButton,
                        onClick = { filterGroup(groupOption.option) }
                    )
                    .padding(vertical = AppTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null isSelected is drawn as unselected.
                RadioButton(
                    selected = groupOption.isSelected ?: false,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = SelectionColor,
                        unselectedColor = MaterialTheme.colors.onSurface,
                        disabledColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
                    )
                )
                HorizontalSpacer()
                Text(groupOptionLabel(groupOption.option, LocalContext.current), modifier = Modifier)
            }
        }
    }
}

/**
 * Radio list of gender options followed by a divider.
 */
@Composable
fun CreateGenderList(
    genderList: List<GenderCriteria>,
    filterGender: (GenderOption) -> Unit
) {
    Column {
        genderList.forEach { gender ->
            val option = gender.option
            val isSelected = gender.isSelected ?: false
            // Options with isHidden set get no row here. DisplayFilterChips does not check
            // isHidden, so a selected hidden option can still appear as a chip.
            if (option.isHidden.not()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = isSelected,
                            role = Role.RadioButton,
                            onClick = { filterGender(option) }
                        )
                        .padding(vertical = AppTheme.spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = SelectionColor,
                            unselectedColor = MaterialTheme.colors.onSurface,
                            disabledColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
                        )
                    )
                    HorizontalSpacer()
                    Text(genderOptionLabel(option, LocalContext.current), modifier = Modifier)
                }
            }
        }
        // The divider sits after the last visible option and is drawn even when every option is
        // hidden.
        DividerForSearch()
    }
}

/**
 * A rounded chip with an upper-cased label and a close icon. On tap it checks each optional
 * argument in turn and dispatches for every one that is non-null; each call in this file passes
 * exactly one, so a tap sends a single action.
 */
@Composable
fun FilterOptionChip(
    viewModel: SearchViewModel2,
    id: Int? = null,
    attributeId: Int? = null,
    genderOption: GenderOption.AnyGenderOption? = null,
    groupOption: GroupOption.AnyGroupOption? = null,
    countryIsoCodes: List<String>? = null,
    label: String
) {
    // The outer padding spaces chips apart and the background is drawn inside it. clickable comes
    // after the inner padding, so the touch area is the content inside that padding, not the whole
    // visible chip.
    Row(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .background(AppTheme.colors.chipBackground, RoundedCornerShape(16.dp))
            .padding(8.dp)
            .clickable {
                // The checks run in a fixed order (sector, attribute, gender, group, countries);
                // passing several arguments would dispatch several actions in this order.
                id?.let {
                    selectSector(viewModel, id)
                }
                attributeId?.let {
                    selectAttribute(viewModel, attributeId)
                }
                genderOption?.let {
                    selectGender(viewModel, genderOption)
                }
                groupOption?.let {
                    selectGroup(viewModel, groupOption)
                }
                countryIsoCodes?.let {
                    selectCountries(viewModel, countryIsoCodes)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // maxLines = 1 keeps every chip one line high, whatever the label length.
        Text(
            label.uppercase(),
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = ChipContentColor,
            maxLines = 1,
            style = AppTheme.typography.caption.bold
        )
        // The close icon shows that a tap removes the filter; the tap itself is handled by the
        // row's clickable.
        Icon(
            Icons.Filled.Close,
            contentDescription = stringResource(id = R.string.icon_content_description),
            tint = ChipContentColor
        )
    }
}

/**
 * Builds the button text from the total result count, or uses a fixed string for large counts.
 */
fun showLoansLabel(totalCount: Int, context: Context): String {
    // Below 9999 the text is "See", the count passed through formatNumber, and the R.plurals.loans
    // form the locale uses for that count, so 1 and 250 can pick different forms. From 9999 up,
    // the fixed search_v2_show_max_loans string is used instead.
    return if (totalCount < 9999) {
        "See ${totalCount.formatNumber()} ${
            context.resources.getQuantityString(
                R.plurals.loans,
                totalCount
            )
        }"
    } else {
        context.getString(R.string.search_v2_show_max_loans)
    }
}

/**
 * With no else branch, this when compiles only while it covers every SortMethod, so adding a
 * method means adding its label here.
 */
fun sortOrderLabel(sortMethod: SortMethod, context: Context): String = when (sortMethod) {
    SortMethod.PersonalizedSort ->
        context.getString(R.string.sort_order_recommended)
    SortMethod.AmountLowToHighSort ->
        context.getString(R.string.sort_order_low_to_high)
    SortMethod.AmountHighToLowSort ->
        context.getString(R.string.sort_order_high_to_low)
    SortMethod.AmountLeftSort ->
        context.getString(R.string.sort_order_amount_left)
    SortMethod.ExpiringSoonSort ->
        context.getString(R.string.sort_order_ending_soon)
}

/**
 * Labels both the group radio rows and the group chips; AnyGroupOption gets the combined
 * individual-and-group string.
 */
fun groupOptionLabel(groupOption: GroupOption, context: Context): String = when (groupOption) {
    GroupOption.CompanyGroupOption ->
        context.getString(R.string.search_filters_group_groups)
    GroupOption.IndividualGroupOption ->
        context.getString(R.string.search_filters_group_individual)
    GroupOption.AnyGroupOption ->
        context.getString(R.string.search_filters_group_individual_and_group)
}

/**
 * Labels both the gender radio rows and the gender chips.
 */
fun genderOptionLabel(genderOption: GenderOption, context: Context): String {
    // As with the sort labels, the when must stay exhaustive, so a new GenderOption needs a string
    // here.
    return when (genderOption) {
        GenderOption.AnyGenderOption -> context.getString(R.string.search_filters_gender_all_genders)
        GenderOption.FemaleGenderOption -> context.getString(R.string.search_filters_gender_female)
        GenderOption.MaleGenderOption -> context.getString(R.string.search_filters_gender_male)
        GenderOption.NonbinaryGenderOption -> context.getString(R.string.search_filters_gender_non_binary)
    }
}
