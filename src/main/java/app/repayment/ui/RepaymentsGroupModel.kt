/*
 * Turns one Model into the ordered list of Epoxy models the group layout renders: year header,
 * month chart and monthly summary, then optionally loan rows, a view-all button and an empty
 * state. buildModels runs once in the constructor, so the group is a snapshot and a changed Model
 * needs a new group. Clicks in the children go to the nullable RepaymentsCallbacks or
 * tapEmptyState and do nothing when those are null.
 */
package app.repayment.ui

import app.basket2.LoanRepayment
import app.basket2.YearlyRepayment as Repayment
import app.basket2.toYearMonth
import app.ui.R
import mirotro.RepaymentStrings
import app.models.ListItemPlaceholderModel
import app.models.ViewAllButtonModel
import app.util.isNotZero
import app.util.isZero
import app.util.orZero
import app.repayment.ui.RepaymentItemView.RepaymentItemModel
import app.util.ratioPercent
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup as ModelGroup
import nt.p_2
import y4.b_2
import y4.i_2

/**
 * A model group showing the repayments header, chart, summary and loan repayment items
 * for the selected month.
 */
class RepaymentsGroupModel(
    model: Model,
    stringProvider: RepaymentStrings,
    callbacks: RepaymentsCallbacks?,
    tapEmptyState: ((p_2) -> Unit)?,
) : ModelGroup(
    R.layout.repayments_group,
    buildModels(
        model,
        stringProvider,
        callbacks,
        tapEmptyState,
    ),
) {

    /**
     * totalCount is weighed against the rows actually shown to decide on the view-all button;
     * repaymentDetailsMaxCount caps those rows and must not be negative, since it reaches take.
     */
    data class Model(
        val selectedYearMonth: p_2,
        val repayments: List<Repayment>,
        val loanRepayments: b_2<List<LoanRepayment>>,
        val totalCount: Int,
        val isLoading: Boolean,
        val isEstimated: Boolean,
        val showRepaymentsDetails: Boolean,
        val repaymentDetailsMaxCount: Int,
        val errorDescription: String?,
    )

    interface RepaymentsCallbacks {
        fun onRepaymentSelected(yearMonth: p_2)

        fun onViewAllLoanRepayments(yearMonth: p_2)

        fun onLoanRepaymentSelected(repayment: LoanRepayment)
    }

    companion object {
        /**
         * Children are appended in a fixed order that is their display order; header, chart and
         * summary are always added, the rest depend on showRepaymentsDetails and the loading
         * flags.
         */
        fun buildModels(
            model: Model,
            stringProvider: RepaymentStrings,
            callbacks: RepaymentsCallbacks?,
            tapEmptyState: ((p_2) -> Unit)?,
        ): List<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()

            models.add(
                RepaymentsHeaderViewModel()
                    .withKey("repaymentsHeaderView")
                    .setPopulate(MonthSelectorView.Model(model.selectedYearMonth))
                    .setCallbacks(callbacks)
            )

            // The largest userRepayments sets the chart's scale; with no repayments maxOrNull
            // gives null and orZero supplies the fallback.
            val maxRepaymentAmount = model.repayments.map { it.userRepayments }.maxOrNull().orZero()
            // Keyed by month only, so entries for the same month of different years collapse to
            // the last one in the list.
            val chartDataMap = model.repayments.associateBy { it.date.toYearMonth().month }

            models.add(
                RepaymentsChartViewModel()
                    .withKey("repaymentsChartView")
                    .setPopulate(
                        RepaymentsChartView.Model(
                            selectedMonth = model.selectedYearMonth,
                            maxAmount = maxRepaymentAmount,
                            repayments = chartDataMap,
                            isLoading = model.isLoading,
                        )
                    )
                    .setCallbacks(callbacks)
            )

            // Matches on month number alone and takes the first hit; a null result gives the
            // subtitle null and can bring up the empty state below.
            val repayment = model.repayments.firstOrNull {
                it.date.toYearMonth().monthValue == model.selectedYearMonth.month.value
            }

            val summaryTitle = stringProvider.repaymentsTitle(model.selectedYearMonth.month)
            val summarySubtitle = stringProvider.repaymentsSubtitle(repayment?.userRepayments)

            models.add(
                RepaymentsSummaryViewModel_()
                    .id("repaymentsSummaryView")
                    .setPopulate(
                        RepaymentsSummaryView.Model(
                            title = summaryTitle,
                            amount = summarySubtitle,
                            isLoading = model.isLoading,
                            errorDescription = model.errorDescription,
                        )
                    )
            )

            // Loans with a zero amountRepaidToLender are dropped; a missing list counts as no
            // loans through orEmpty.
            val repaymentDetails = model.loanRepayments().orEmpty().filter {
                it.amountRepaidToLender.isNotZero
            }
            val activeRepaymentsMaxCount = model.repaymentDetailsMaxCount

            if (model.showRepaymentsDetails) {
                models.addAll(
                    buildLoanItems(
                        isLoading = model.loanRepayments is i_2,
                        filteredRepaymentDetails = repaymentDetails,
                        repaymentDetailsMaxCount = activeRepaymentsMaxCount,
                        stringProvider = stringProvider,
                        callbacks = callbacks,
                    )
                )
            }

            // Loans removed by the zero-amount filter are subtracted from totalCount so the button
            // is not offered just for rows that were filtered out.
            val missingRepaymentCount = model.loanRepayments().orEmpty().size -
                repaymentDetails.size

            val displayedRepaymentsCount = minOf(
                activeRepaymentsMaxCount,
                repaymentDetails.size,
            )

            // Example: totalCount 10, 8 loans of which 2 repaid zero, max 3 gives missing 2,
            // displayed min(3, 6) = 3, and 10 - 2 = 8 > 3 shows the button; with totalCount 5,
            // five non-zero loans and max 5, 5 > 5 is false and no button is added.
            if (model.totalCount - missingRepaymentCount > displayedRepaymentsCount &&
                model.showRepaymentsDetails
            ) {
                models.add(
                    ViewAllButtonModel()
                        .setClickListener { _ -> onViewAllClick(callbacks, model) }
                        .id("repaymentsViewAllButton")
                )
            }

            // Depends on model.isLoading, not on the loanRepayments state, so the empty view
            // reflects only the selected month's repayment being absent or zero.
            if (model.showRepaymentsDetails &&
                (repayment == null || repayment.userRepayments.isZero()) &&
                !model.isLoading
            ) {
                models.add(
                    RepaymentsEmptyViewModel()
                        .withKey("repaymentsEmptyView")
                        .setClickListener { _ -> onEmptyClick(tapEmptyState, model) }
                )
            }

            return models
        }

        /**
         * Returns three placeholders while loading, otherwise at most repaymentDetailsMaxCount
         * rows; both use the repaymentLoanItem_ plus index naming.
         */
        fun buildLoanItems(
            isLoading: Boolean,
            filteredRepaymentDetails: List<LoanRepayment>,
            repaymentDetailsMaxCount: Int,
            stringProvider: RepaymentStrings,
            callbacks: RepaymentsCallbacks?,
        ): List<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()
            if (isLoading) {
                // add placeholder items
                repeat(3) {
                    models.add(
                        ListItemPlaceholderModel()
                            .id("repaymentLoanItem_$it")
                    )
                }
            } else {
                // Sorting happens before take, so the rows kept are the earliest by date; take
                // throws for a negative count.
                val sortedRepaymentDetails = filteredRepaymentDetails
                    .sortedWith(LoanRepaymentComparator())
                    .take(repaymentDetailsMaxCount)

                // Each row's progress compares totalAmountRepaidToLender with
                // amountPurchasedByLender, counts as fully repaid only on exact equality, and
                // every row but the last gets a divider.
                sortedRepaymentDetails.forEachIndexed { index, item ->
                    models.add(
                        RepaymentLoanItemModel()
                            .withKey("repaymentLoanItem_$index")
                            .setPopulate(
                                RepaymentItemModel(
                                    id = item.id,
                                    imageUrl = item.image,
                                    title = stringProvider.loanItemTitle(
                                        name = item.name,
                                        amount = item.amountRepaidToLender
                                    ),
                                    subtitle = stringProvider.loanItemSubtitle(
                                        amountRepaid = item.totalAmountRepaidToLender,
                                        amountLent = item.amountPurchasedByLender
                                    ),
                                    percentRepaid = item.totalAmountRepaidToLender.ratioPercent(
                                        item.amountPurchasedByLender
                                    ),
                                    isFullyRepaid = item.amountPurchasedByLender == item.totalAmountRepaidToLender,
                                    showDivider = index != sortedRepaymentDetails.lastIndex
                                )
                            )
                            .setClickListener { _ -> onLoanItemClick(callbacks, item) }
                    )
                }
            }
            return models
        }

        /**
         * Orders by date ascending; sortedWith is stable, so loans with equal dates keep their
         * filtered order.
         */
        private class LoanRepaymentComparator : Comparator<LoanRepayment> {
            override fun compare(o1: LoanRepayment, o2: LoanRepayment): Int {
                return compareValues(o1.date, o2.date)
            }
        }

        private fun onViewAllClick(callbacks: RepaymentsCallbacks?, model: Model) {
            callbacks?.onViewAllLoanRepayments(model.selectedYearMonth)
        }

        private fun onEmptyClick(tapEmptyState: ((p_2) -> Unit)?, model: Model) {
            tapEmptyState?.invoke(model.selectedYearMonth)
        }

        private fun onLoanItemClick(callbacks: RepaymentsCallbacks?, it: LoanRepayment) {
            callbacks?.onLoanRepaymentSelected(it)
        }
    }
}
