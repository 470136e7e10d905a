/*
 * Renders the borrower profile screen by branching on the view model's current state. Before
 * anything is known it shows a shimmer placeholder, while loading it shows a partial header built
 * from a preloaded bundle when one exists, once content arrives it shows the full profile, and on
 * failure it shows a retry view. This function keeps no mutable state of its own, and every
 * callback it passes down dispatches a BorrowerProfileViewState.Action to the view model. In the
 * content state a LazyColumn lays out sections in a fixed order and adds optional ones only when
 * their data is present. It sits inside a modal bottom sheet whose state is shared by the sheet
 * content and the info table, while remote config supplies line limits, carousel limits and web
 * paths.
 */
package loandetails

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket.BasketViewModel
import app.loancard.BuildHeaderImageAndProgressBar
import app.loancard.HeaderDescription
import analytics.borrowerprofile.BorrowerProfileViewModel
import analytics.borrowerprofile.R
import analytics.borrowerprofile.logProfileHeader
import analytics.borrowerprofile.logCarousel
import com.fullstory.instrumentation.InstrumentInjector
import theme.AppTheme
import designsystem.HeaderSpacer
import designsystem.LeadingSpacer
import designsystem.shimmerAnimation
import designsystem.SectionSpacer
import designsystem.TrailingSpacer
import app.currency.CategoryMapper
import imageloader.rememberBitmap
import app.basket2.formatAmountRemaining
import app.basket2.isFundraising
import app.basket2.percentFunded
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.loandetails.BorrowerProfileViewState
import app.remoteconfig.RemoteConfig
import app.remoteconfig.borrowerStoryLineLimit
import app.remoteconfig.carouselLoanLimit
import app.remoteconfig.websiteFieldPartnerPath
import app.remoteconfig.websiteTrusteesPath
import ui.SectionTitle

/**
 * Composes the borrower profile screen, with a bottom sheet for the borrower's story.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun RenderPage(
    eventManager: EventManager,
    viewModel: BorrowerProfileViewModel,
    basketViewModel: BasketViewModel,
    remoteConfig: RemoteConfig,
    headlineFactory: CategoryMapper,
) {
    // The when below recomposes against whatever value this delegate yields, so every branch must
    // be able to render from the state object alone.
    val viewState by z4.a(viewModel) { it.viewState }
    // One modifier is shared by nearly every section so that all of them fill the width with the
    // same theme horizontal padding; the trustee section is the only one that extends it.
    val defaultModifier = Modifier.fillMaxSize()
        .padding(horizontal = AppTheme.dimensions.screenHorizontalPadding)

    // There are exactly four branches: Initial, Loading, Content and Error. A new ViewState
    // subtype would need its own branch here for the when to stay exhaustive.
    when (val state = viewState) {
        is BorrowerProfileViewState.ViewState.Initial -> {
            // The Initial state has no data at all, so only the shimmer placeholder is drawn, with
            // the same 1.35f value the header calls use in other branches.
            Column {
                shimmerAnimation(1.35f)
            }
        }

        is BorrowerProfileViewState.ViewState.Loading -> {
            // Emitted on every composition of this branch, not once per load, because it is not
            // wrapped in an effect.
            InstrumentInjector.log_d("BorrowerProfileComposePage loading", "borrower profile is loading")
            val bundle = state.bundle
            // A Loading state may carry a bundle of already known borrower fields; with one, the
            // header is shown early and only the rest of the page shimmers.
            if (bundle != null) {
                // heroImage stays null until rememberBitmap exposes a non-null value, and the
                // header receives that null as it is.
                val heroImage = rememberBitmap(bundle.imageUrl).value?.asImageBitmap()
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    // A null progress in the bundle is shown as 0, so a bundle without progress
                    // renders an empty bar rather than failing.
                    BuildHeaderImageAndProgressBar(
                        defaultModifier,
                        eventManager,
                        heroImage,
                        bundle.progress ?: 0,
                        bundle.amountRemaining,
                        1.35f,
                        bundle.name,
                        bundle.isFundraising,
                    )
                    // HeaderDescription gets its data from exactly one source: here the loan
                    // argument is null and the bundle is given, while the Content branch does the
                    // reverse.
                    HeaderDescription(
                        defaultModifier,
                        null,
                        borrowerProfile = bundle,
                    )
                    // The effect is keyed on bundle.name, so the header impression is logged when
                    // this branch first composes and again only if the name changes, not on each
                    // recomposition. A later Content state logs again from its own effect, keyed
                    // on story.id.
                    LaunchedEffect(bundle.name) {
                        eventManager.logProfileHeader(
                            bundle.name,
                            bundle.amountRemaining,
                            bundle.progress ?: 0,
                        )
                    }
                    // The shimmer between two spacers stands in for the sections that only the
                    // Content state can fill.
                    SectionSpacer()
                    shimmerAnimation(1.35f)
                    SectionSpacer()
                }
            } else {
                // Without a bundle nothing is known yet, so the Loading state looks like Initial
                // apart from the trailing spacer and the scroll container.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    shimmerAnimation(1.35f)
                    SectionSpacer()
                }
            }
        }

        is BorrowerProfileViewState.ViewState.Content -> {
            // All of the Content rendering reads the loan through this local, and the collections
            // and flags on it decide which optional LazyColumn items are added.
            val story = state.loan
            val isFundraising = story.isFundraising()
            // isInBasket is true when basketViewModel.findLoan returns a loan for this loan id; it
            // is handed to the call-to-action group.
            val isInBasket by z4.a(basketViewModel) {
                it.findLoan(state.loan.id) != null
            }
            // The borrower quote item is added only when matchingDetails reports the loan as
            // matchable.
            val hasBorrowerQuote = story.matchingDetails.isMatchable
            val heroImage = rememberBitmap(story.imageUrl).value?.asImageBitmap()
            InstrumentInjector.log_d("BorrowerProfileComposePage success", "borrower profile has loaded")
            // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
            // everything inside, including the LazyColumn.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The sheet starts hidden. A damping ratio of 0.75 is below 1, so the spring
                // slightly overshoots before settling when the sheet moves.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    animationSpec = spring(dampingRatio = 0.75f),
                )
                // Only the top corners are rounded, because the sheet rises from the bottom edge.
                val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                val sheetElevation = AppTheme.dimensions.sheetElevation
                // The same sheetState goes to RepaymentSchedule as sheet content and to
                // DisplayInfoTable further down, so both act on the single sheet owned here.
                ModalBottomSheetLayout(
                    sheetContent = {
                        RepaymentSchedule(story, sheetState)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    sheetState = sheetState,
                    sheetShape = sheetShape,
                    sheetElevation = sheetElevation,
                    content = {
                        LazyColumn {
                            // Hero item
                            item {
                                // Unlike the Loading branch, percentFunded() is passed without a 0
                                // fallback, while the log call below applies ?: 0 to the same
                                // value.
                                BuildHeaderImageAndProgressBar(
                                    defaultModifier,
                                    eventManager,
                                    heroImage,
                                    story.percentFunded(),
                                    story.formatAmountRemaining(),
                                    1.35f,
                                    story.name,
                                    story.isFundraising(),
                                )
                            }

                            // Name item
                            item {
                                // The loan is given and borrowerProfile is null here, the reverse
                                // of the Loading and Error branches.
                                HeaderDescription(
                                    defaultModifier,
                                    story,
                                    borrowerProfile = null,
                                )
                                // Keyed on story.id, so the impression is logged once per loan
                                // shown. Because the effect lives inside a lazy item, it starts
                                // when the item is composed and can start again if the item leaves
                                // composition and comes back.
                                LaunchedEffect(story.id) {
                                    eventManager.logProfileHeader(
                                        story.name,
                                        story.formatAmountRemaining(),
                                        story.percentFunded() ?: 0,
                                    )
                                }
                                SectionSpacer()
                            }

                            // story
                            if (isFundraising) {
                                // The call-to-action item exists only while the loan is
                                // fundraising, so the item positions below it shift by one when
                                // this changes.
                                item {
                                    // The manual note size from state is converted to Int before
                                    // it reaches the call-to-action group as its amount step.
                                    val amountStep = state.manualLoanNoteSize.toInt()
                                    // The two trailing lambdas are positional. The first
                                    // dispatches ClickLendNow with the value it receives plus this
                                    // loan's id, and the second dispatches Back, so swapping them
                                    // would swap the actions.
                                    callToActionGroup(
                                        defaultModifier,
                                        story,
                                        amountStep,
                                        eventManager,
                                        isInBasket,
                                        {
                                            viewModel.dispatch(
                                                BorrowerProfileViewState.Action.ClickLendNow(it, story.id),
                                            )
                                        },
                                        {
                                            viewModel.dispatch(BorrowerProfileViewState.Action.Back)
                                        },
                                    )
                                }
                            }

                            // borrower quote section
                            if (hasBorrowerQuote) {
                                // Shown only when hasBorrowerQuote is true, and it renders the
                                // loan's matchingDetails.
                                item {
                                    LoanMatched(
                                        defaultModifier,
                                        story.matchingDetails,
                                    )
                                }
                            }

                            // status section
                            item {
                                // The status block is wrapped in a leading spacer and a header
                                // spacer so it keeps the same vertical rhythm whether or not the
                                // optional items above it are present.
                                LeadingSpacer()
                                LoanDaysLeftAndAdditionalInfo(
                                    defaultModifier,
                                    story,
                                )
                                HeaderSpacer()
                            }

                            // loan details section
                            item {
                                // Whether the untranslated text is shown and whether the story is
                                // expanded both come from the Content state, so BorrowerStory only
                                // displays them and any change travels back through the view
                                // model.
                                val showUntranslated = state.showsUntranslatedDescription
                                val showAll = state.expandedStory
                                // The remote-config story line limit goes to BorrowerStory without
                                // toInt(), while the related loan and trustee sections convert it
                                // to Int.
                                val collapsedMaxLines = remoteConfig.borrowerStoryLineLimit
                                // The four trailing lambdas are positional and dispatch, in order,
                                // Bookmark, ShareStory with the value passed in, Dismiss and
                                // Refresh. Reordering them changes which action each control in
                                // BorrowerStory triggers.
                                BorrowerStory(
                                    defaultModifier,
                                    story,
                                    showUntranslated,
                                    showAll,
                                    collapsedMaxLines,
                                    eventManager,
                                    {
                                        viewModel.dispatch(
                                            BorrowerProfileViewState.Action.Bookmark,
                                        )
                                    },
                                    {
                                        viewModel.dispatch(
                                            BorrowerProfileViewState.Action.ShareStory(it),
                                        )
                                    },
                                    {
                                        viewModel.dispatch(
                                            BorrowerProfileViewState.Action.Dismiss,
                                        )
                                    },
                                    {
                                        viewModel.dispatch(
                                            BorrowerProfileViewState.Action.Refresh,
                                        )
                                    },
                                )
                            }

                            // others support
                            item {
                                // Dividers are drawn both above and below this section to separate
                                // it from the story and from the info table.
                                Divider(color = AppTheme.colors.divider)
                                WhyLoanIsSpecial(
                                    defaultModifier,
                                    eventManager,
                                    story,
                                )
                                Divider(color = AppTheme.colors.divider)
                            }

                            // This item and the story section share sheetState, and TrailingSpacer
                            // closes the always-present sections before the optional related ones
                            // begin.
                            item {
                                // story section - scrollable content and modal
                                DisplayInfoTable(
                                    story,
                                    defaultModifier,
                                    eventManager,
                                    sheetState,
                                )
                                TrailingSpacer()
                            }

                            // related loan/ community section
                            val relatedLoan = story.direct
                            if (relatedLoan != null) {
                                item {
                                    // This item exists only when story.direct is non-null, and it
                                    // receives that direct value together with the full loan and
                                    // the line limit as an Int.
                                    DirectDetail(
                                        defaultModifier,
                                        relatedLoan,
                                        story,
                                        eventManager,
                                        remoteConfig.borrowerStoryLineLimit.toInt(),
                                    )
                                }
                            }

                            // related trustee loans section
                            val trustees = story.trustee
                            // The trustee item is added only when story.trustee is non-null. It
                            // starts with its own SectionSpacer, which the field partner section
                            // does not.
                            if (trustees != null) {
                                item {
                                    SectionSpacer()
                                    SectionTitle(
                                        defaultModifier,
                                        stringResource(R.string.trustee_loans_title),
                                    )
                                    HeaderSpacer()
                                    // This extends the shared modifier with the theme's bottom
                                    // padding and is used only for the trustee detail.
                                    val trusteeModifier = defaultModifier
                                        .padding(bottom = AppTheme.dimensions.sectionBottomPadding)
                                    // This is null unless the story is a direct loan with an
                                    // endorsement.
                                    val endorsement = story.direct?.endorsement
                                    val borrowerName = story.name
                                    val weblink = remoteConfig.websiteTrusteesPath
                                    val collapsedLines = remoteConfig.borrowerStoryLineLimit.toInt()
                                    // LearnMoreClicked is dispatched with whatever value
                                    // TrusteeDetail passes to the callback; the field partner
                                    // section dispatches the same action.
                                    TrusteeDetail(
                                        trusteeModifier,
                                        trustees,
                                        endorsement,
                                        borrowerName,
                                        eventManager,
                                        collapsedLines,
                                        weblink,
                                        {
                                            viewModel.dispatch(BorrowerProfileViewState.Action.LearnMoreClicked(it))
                                        },
                                    )
                                }
                            }

                            // related field partner loans section
                            val fieldPartner = story.fieldPartner
                            // The field partner item is added only when story.fieldPartner is
                            // non-null. Its title follows the previous item with no spacer of its
                            // own.
                            if (fieldPartner != null) {
                                item {
                                    SectionTitle(
                                        defaultModifier,
                                        stringResource(R.string.field_partner_loans_title),
                                    )
                                    HeaderSpacer()
                                    val weblink = remoteConfig.websiteFieldPartnerPath
                                    // This receives the field partner web path from remote config,
                                    // where the trustee section gets its own trustees path.
                                    FieldPartner(
                                        defaultModifier,
                                        fieldPartner,
                                        eventManager,
                                        weblink,
                                        {
                                            viewModel.dispatch(BorrowerProfileViewState.Action.LearnMoreClicked(it))
                                        },
                                    )
                                }
                            }

                            // direct lender details section
                            val lenderDetails = state.relatedRow
                            // A lenders row is added only when state.relatedRow exists and holds at
                            // least one loan.
                            lenderDetails?.let {
                                // Check if there are more than 0 lenders
                                if (it.loans.isNotEmpty()) {
                                    // The row is titled with the lenders string and uses the
                                    // borrower's name as its subtitle. Passing false and a null
                                    // view-all callback means this row never offers the view-all
                                    // action, unlike the country and sector rows.
                                    item {
                                        val title = stringResource(R.string.lenders_title)
                                        // The carousel shows at most the remote-config carousel
                                        // limit, converted to Int. Tapping a loan dispatches
                                        // ClickBorrowerProfile with the data the row provides.
                                        CarouselComposeRow(
                                            defaultModifier,
                                            title,
                                            story.name,
                                            lenderDetails.loans,
                                            eventManager,
                                            false,
                                            remoteConfig.carouselLoanLimit.toInt(),
                                            { visitProfileData ->
                                                viewModel.dispatch(
                                                    BorrowerProfileViewState.Action.ClickBorrowerProfile(visitProfileData),
                                                )
                                            },
                                            null,
                                        )
                                        // Keyed on the row name, this logs the row impression with
                                        // the loan ids formatted by List.toString(). For ids 5 and
                                        // 9 the logged string is "[5, 9]".
                                        LaunchedEffect(lenderDetails.name) {
                                            eventManager.logCarousel(
                                                lenderDetails.name,
                                                lenderDetails.loans.map {
                                                    it.id
                                                }.toString(),
                                            )
                                        }
                                    }
                                }
                            }

                            // related row section
                            val relatedRow = state.countryRow
                            // The country row follows the same pattern as the lenders row: no item
                            // is added when the row is null or has no loans.
                            relatedRow?.let {
                                // Check if there are more than 0 related loans
                                if (it.loans.isNotEmpty()) {
                                    item {
                                        // CategoryMapper turns the row into a headline and a
                                        // subheadline. A null subheadline becomes an empty string,
                                        // so the carousel always receives a String.
                                        val sectionTitle = headlineFactory.mapCategory(relatedRow).headline
                                        val sectionSubtitle = headlineFactory.mapCategory(relatedRow).subHeadline.orEmpty()
                                        val loans = relatedRow.loans
                                        // The view-all action is offered only when the row has
                                        // definingCriteria.
                                        val isCtaAvailable = relatedRow.definingCriteria != null
                                        val defaultMaxLenders = remoteConfig.carouselLoanLimit.toInt()
                                        // Arguments are positional: title, subtitle, loans, event
                                        // manager, the CTA flag, the Int carousel limit, the loan
                                        // tap callback, and then the view-all callback.
                                        CarouselComposeRow(
                                            defaultModifier,
                                            sectionTitle,
                                            sectionSubtitle,
                                            loans,
                                            eventManager,
                                            isCtaAvailable,
                                            defaultMaxLenders,
                                            { visitProfileData ->
                                                viewModel.dispatch(
                                                    BorrowerProfileViewState.Action.ClickBorrowerProfile(visitProfileData),
                                                )
                                            },
                                            {
                                                // The criteria are read again when the callback
                                                // runs, and CarouselViewAll is dispatched only when
                                                // they are non-null, so the callback never
                                                // dispatches without criteria.
                                                relatedRow.definingCriteria?.let { sectionCta ->
                                                    viewModel.dispatch(
                                                        BorrowerProfileViewState.Action.CarouselViewAll(sectionCta),
                                                    )
                                                }
                                            },
                                        )
                                        // Keyed on the country row's name; the ids go into the
                                        // same bracketed List.toString() format used for the
                                        // lenders row.
                                        LaunchedEffect(relatedRow.name) {
                                            eventManager.logCarousel(
                                                relatedRow.name,
                                                relatedRow.loans.map {
                                                    it.id
                                                }.toString(),
                                            )
                                        }
                                    }
                                }
                            }

                            // sector row section
                            val sectorRow = state.sectorRow
                            // The sector row mirrors the country row exactly, reading from
                            // state.sectorRow instead; changes to one of them usually need the
                            // same change in the other.
                            sectorRow?.let {
                                // Check if there are more than 0 related loans
                                if (it.loans.isNotEmpty()) {
                                    item {
                                        val sectionTitle = headlineFactory.mapCategory(sectorRow).headline
                                        val sectionSubtitle = headlineFactory.mapCategory(sectorRow).subHeadline.orEmpty()
                                        val loans = sectorRow.loans
                                        val isCtaAvailable = sectorRow.definingCriteria != null
                                        val defaultMaxLenders = remoteConfig.carouselLoanLimit.toInt()
                                        // The call is built the same way as the country row's,
                                        // with the CTA flag again derived from definingCriteria.
                                        CarouselComposeRow(
                                            defaultModifier,
                                            sectionTitle,
                                            sectionSubtitle,
                                            loans,
                                            eventManager,
                                            isCtaAvailable,
                                            defaultMaxLenders,
                                            { visitProfileData ->
                                                viewModel.dispatch(
                                                    BorrowerProfileViewState.Action.ClickBorrowerProfile(visitProfileData),
                                                )
                                            },
                                            {
                                                sectorRow.definingCriteria?.let { sectionCta ->
                                                    viewModel.dispatch(
                                                        BorrowerProfileViewState.Action.CarouselViewAll(sectionCta),
                                                    )
                                                }
                                            },
                                        )
                                        // Logs the sector carousel impression keyed on its name,
                                        // with the loan ids formatted by List.toString().
                                        LaunchedEffect(sectorRow.name) {
                                            eventManager.logCarousel(
                                                sectorRow.name,
                                                sectorRow.loans.map {
                                                    it.id
                                                }.toString(),
                                            )
                                        }
                                    }
                                }
                            }
                            // The last item is always present and adds a closing SectionSpacer,
                            // whichever optional sections came before it.
                            item {
                                SectionSpacer()
                            }
                        }
                    },
                )
            }
        }

        is BorrowerProfileViewState.ViewState.Error -> {
            // As in Loading, this runs on every composition of the Error branch rather than once
            // per failure.
            InstrumentInjector.log_d("BorrowerProfileComposePage fail", "borrower profile loading failed")
            val borrowerBundle = state.bundle
            // When a bundle survived the failed load, the known header and description stay
            // visible above the retry view instead of being replaced by it.
            if (borrowerBundle != null) {
                val heroImage = rememberBitmap(borrowerBundle.imageUrl).value?.asImageBitmap()
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    // As in Loading, a null progress falls back to 0. No header impression is
                    // logged in this branch, because it has no LaunchedEffect.
                    BuildHeaderImageAndProgressBar(
                        defaultModifier,
                        eventManager,
                        heroImage,
                        borrowerBundle.progress ?: 0,
                        borrowerBundle.amountRemaining,
                        1.35f,
                        borrowerBundle.name,
                        borrowerBundle.isFundraising,
                    )
                    HeaderDescription(
                        defaultModifier,
                        null,
                        borrowerProfile = borrowerBundle,
                    )
                    SectionSpacer()
                    // Retry is the only action available in the Error state; the callback
                    // dispatches it to the view model.
                    ConnectionFailedView(
                        true,
                        {
                            viewModel.dispatch(
                                BorrowerProfileViewState.Action.Retry,
                            )
                        },
                    )
                    SectionSpacer()
                }
            } else {
                // Without a bundle the page shows only the failure view and a spacer inside a
                // scrollable column.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    ConnectionFailedView(
                        true,
                        {
                            viewModel.dispatch(
                                BorrowerProfileViewState.Action.Retry,
                            )
                        },
                    )
                    SectionSpacer()
                }
            }
        }
    }
}
