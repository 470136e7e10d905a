/*
 * Extension functions on EventManager. Each builds one analytics event for the Monthly Good flow
 * and sends it with trackEvent under the name "Monthly Good". The plan-based functions copy a
 * DorveNorPlan's category raw value, amount and donate amount into a DorveNorCheckoutEvent
 * variant. The others build a SelectActionEvent or ChangeValueEvent tagged with the MONTHLY_GOOD
 * page section and a content-cluster string naming the screen or step. None keep state, so they
 * can be called in any order.
 */
package app.dorvenor

import app.analytics2.ChangeValueEvent
import app.analytics2.DorveNorCheckoutEvent
import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import app.torvidex.DorveNorCategoryInfo
import java.math.BigDecimal
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.core.analytics.EventManager

/**
 * Sends AddPaymentInfo, and detail goes into the processor field.
 */
fun EventManager.logPlanDetails(detail: String, plan: DorveNorPlan) {
    trackEvent(
        "Monthly Good",
        event = DorveNorCheckoutEvent.AddPaymentInfo(
            category = plan.category.rawValue,
            depositAmount = plan.amount,
            donationAmount = plan.donateAmount,
            processor = detail
        )
    )
}

fun EventManager.logCancelExit(activeDepositId: Int?, hint: String?) {
    val event = SelectActionEvent(
        pageSection = PageSection.MONTHLY_GOOD.value,
        contentCluster = "monthly good cancel",
        contentClusterPlacement = hint,
        action = "exit",
        value = activeDepositId?.toDouble()
    )
    trackEvent(
        "Monthly Good",
        event = event
    )
}

/**
 * The action joins a fixed prefix and id with " ; ", so id "abc" gives "cancel reason ; abc".
 */
fun EventManager.logCancelReason(activeDepositId: Int?, option: String, id: String) {
    val event = SelectActionEvent(
        pageSection = PageSection.MONTHLY_GOOD.value,
        contentCluster = "monthly good cancel",
        contentClusterPlacement = option,
        action = "cancel reason ; $id",
        value = activeDepositId?.toDouble()
    )
    trackEvent(
        "Monthly Good",
        event = event
    )
}

/**
 * Same shape as logCancelReason, with explanation appended after "cancel submit ; " and text as
 * the placement.
 */
fun EventManager.logCancelSubmit(activeDepositId: Int?, text: String?, explanation: String) {
    val event = SelectActionEvent(
        pageSection = PageSection.MONTHLY_GOOD.value,
        contentCluster = "monthly good cancel",
        contentClusterPlacement = text,
        action = "cancel submit ; $explanation",
        value = activeDepositId?.toDouble()
    )
    trackEvent(
        "Monthly Good",
        event = event
    )
}

fun EventManager.logAmountChange(hint: String, value: BigDecimal?) {
    val event = ChangeValueEvent(
        pageSection = PageSection.MONTHLY_GOOD.value,
        contentCluster = "change_value_sub_signup_step2",
        contentClusterPlacement = hint,
        contentLabel = "planAmount",
        contentValue = value?.toDouble()
    )
    trackEvent(
        "Monthly Good",
        event = event
    )
}

/**
 * Sends the Start checkout event with the plan's category, amount and donation amount.
 */
fun EventManager.logPlanSelected(plan: DorveNorPlan) {
    trackEvent(
        "Monthly Good",
        event = DorveNorCheckoutEvent.Start(
            category = plan.category.rawValue,
            depositAmount = plan.amount,
            donationAmount = plan.donateAmount
        )
    )
}

/**
 * Sends DorveNorCheckoutEvent.Cancel with the plan's category, amount and tip.
 */
fun EventManager.logCheckoutCancelled(plan: DorveNorPlan) {
    trackEvent(
        "Monthly Good",
        event = DorveNorCheckoutEvent.Cancel(
            category = plan.category.rawValue,
            depositAmount = plan.amount,
            donationAmount = plan.donateAmount
        )
    )
}

/**
 * cause is passed through unchanged, including null.
 */
fun EventManager.logPlanError(plan: DorveNorPlan, cause: Throwable?) {
    trackEvent(
        "Monthly Good",
        event = DorveNorCheckoutEvent.Error(
            category = plan.category.rawValue,
            depositAmount = plan.amount,
            donationAmount = plan.donateAmount,
            error = cause
        )
    )
}

/**
 * Sends DorveNorCheckoutEvent.Success; the deposit id may be null.
 */
fun EventManager.logCheckoutSucceeded(activeDepositId: Int?, plan: DorveNorPlan) {
    trackEvent(
        "Monthly Good",
        event = DorveNorCheckoutEvent.Success(
            category = plan.category.rawValue,
            depositAmount = plan.amount,
            donationAmount = plan.donateAmount,
            torviDexId = activeDepositId
        )
    )
}

/**
 * amount is non-null here, so the content value is always set after conversion to Double.
 */
fun EventManager.logDonation(amount: BigDecimal, hint: String) {
    trackEvent(
        "Monthly Good",
        event = ChangeValueEvent(
            pageSection = PageSection.MONTHLY_GOOD.value,
            contentCluster = "monthly good donation",
            contentClusterPlacement = hint,
            contentLabel = "donation",
            contentValue = amount.toDouble()
        )
    )
}

/**
 * Checkout and donation clicks share the step 3 cluster and differ only in action and placement.
 */
fun EventManager.logCheckoutClick(checkout: String) {
    trackEvent(
        "Monthly Good",
        event = SelectActionEvent(
            pageSection = PageSection.MONTHLY_GOOD.value,
            contentCluster = "click_sub_signup_step3",
            contentClusterPlacement = checkout,
            action = "checkout"
        )
    )
}

fun EventManager.logDonationClick(donation: String) {
    trackEvent(
        "Monthly Good",
        event = SelectActionEvent(
            pageSection = PageSection.MONTHLY_GOOD.value,
            contentCluster = "click_sub_signup_step3",
            contentClusterPlacement = donation,
            action = "donation"
        )
    )
}

/**
 * The plan amount is sent as a Double value next to the step 2 cluster.
 */
fun EventManager.logPlanAmountClick(plan: String, planAmount: BigDecimal) {
    trackEvent(
        "Monthly Good",
        event = SelectActionEvent(
            pageSection = PageSection.MONTHLY_GOOD.value,
            contentCluster = "click_sub_signup_step2",
            contentClusterPlacement = plan,
            action = "planAmount",
            value = planAmount.toDouble()
        )
    )
}

/**
 * The category's title becomes the placement, and its value's rawValue becomes the action itself.
 */
fun EventManager.logCategoryClick(info: DorveNorCategoryInfo) {
    trackEvent(
        "Monthly Good",
        event = SelectActionEvent(
            pageSection = PageSection.MONTHLY_GOOD.value,
            contentCluster = "click_sub_signup_step1",
            contentClusterPlacement = info.title,
            action = info.value.rawValue
        )
    )
}

/**
 * Records a share action from the success screen, with identifier as the placement.
 */
fun EventManager.logShareSuccess(identifier: String) {
    trackEvent(
        "Monthly Good",
        event = SelectActionEvent(
            pageSection = PageSection.MONTHLY_GOOD.value,
            contentCluster = "monthly good success",
            contentClusterPlacement = identifier,
            action = "share"
        )
    )
}
