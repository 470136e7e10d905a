/*
 * Turns borrower-profile screen events into analytics calls: each extension on EventManager builds
 * one event object and passes it to trackEvent under the fixed name "BorrowerProfile". Nine of
 * them build a ViewItemContentEvent with category PageSection.BORROWERPROFILE.value, a fixed
 * action string, a caller-supplied name and sometimes a label. logLoanCta and logShare build a
 * SelectActionEvent, and logMoreDetails builds a SelectContentEvent. The functions keep no state,
 * need no call order, and return whatever trackEvent returns.
 */
package analytics.borrowerprofile

import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import app.analytics2.SelectContentEvent
import app.analytics2.ViewItemContentEvent
import org.lanralor.lending.core.analytics.EventManager

fun EventManager.logBusinessDetails(
    loanId: Int,
    businessName: String
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "business details",
        name = businessName,
        value = loanId.toDouble()
    )
)

/**
 * moneyLeftToGo is sent unchanged as the label text, not as a number; only the loan id fills
 * value.
 */
fun EventManager.logProfileHeader(
    borrowerName: String,
    moneyLeftToGo: String,
    loanId: Int
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "profile header",
        name = borrowerName,
        label = moneyLeftToGo,
        value = loanId.toDouble()
    )
)

/**
 * Takes the loan id already as a Double and passes it straight to value, unlike the Int-taking
 * functions that convert it here.
 */
fun EventManager.logLoanCta(
    loanId: Double
) = trackEvent(
    "BorrowerProfile",
    event = SelectActionEvent(
        pageSection = PageSection.BORROWERPROFILE.value,
        contentCluster = "loan_cta",
        value = loanId
    )
)

/**
 * ctaState and amountsAvailable go into name and label as given; no check ties them to a fixed set
 * of states.
 */
fun EventManager.logLoanCtaState(
    ctaState: String,
    amountsAvailable: String,
    loanId: Int
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "loan cta",
        name = ctaState,
        label = amountsAvailable,
        value = loanId.toDouble()
    )
)

fun EventManager.logFieldPartner(
    partnerName: String,
    loanId: Int
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "field partner",
        name = partnerName,
        value = loanId.toDouble()
    )
)

fun EventManager.logTrusteeDetails(
    trusteeName: String,
    loanId: Int
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "trustee details",
        name = trusteeName,
        value = loanId.toDouble()
    )
)

fun EventManager.logShare(
    loanId: Int
) = trackEvent(
    "BorrowerProfile",
    event = SelectActionEvent(
        pageSection = PageSection.BORROWERPROFILE.value,
        contentCluster = "share",
        value = loanId.toDouble()
    )
)

fun EventManager.logBorrowerStory(
    borrowerName: String,
    loanId: Int
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "borrower story",
        name = borrowerName,
        value = loanId.toDouble()
    )
)

/**
 * The only view event without a value: loanItemIds arrives as one string and is sent unchanged as
 * the label.
 */
fun EventManager.logCarousel(
    criteriaName: String,
    loanItemIds: String
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "carousel",
        name = criteriaName,
        label = loanItemIds
    )
)

fun EventManager.logLoanDetails(
    loanId: Int,
    description: String
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "loan details",
        name = description,
        value = loanId.toDouble()
    )
)

/**
 * widgetName fills contentCluster and localizedText fills contentClusterPlacement, while the
 * content label is always "more details".
 */
fun EventManager.logMoreDetails(
    localizedText: String,
    widgetName: String,
    loanId: Int
) = trackEvent(
    "BorrowerProfile",
    event = SelectContentEvent(
        pageSection = PageSection.BORROWERPROFILE.value,
        contentCluster = widgetName,
        contentClusterPlacement = localizedText,
        contentLabel = "more details",
        value = loanId.toDouble()
    )
)

fun EventManager.logWhySpecial(
    loanId: Int,
    description: String
) = trackEvent(
    "BorrowerProfile",
    event = ViewItemContentEvent(
        category = PageSection.BORROWERPROFILE.value,
        action = "why special",
        name = description,
        value = loanId.toDouble()
    )
)
