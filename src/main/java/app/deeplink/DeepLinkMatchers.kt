package app.deeplink

import android.net.Uri

import app.util.orFalse

/**
 * Is this a deep link heading to the donate screen?
 */
internal fun Uri.isDonateLink(): Boolean {
    // Custom scheme link with the donate host
    if (host == "donate") {
        return true
    }

    // Web link to the donate page
    if (isAppWebsite && path == "/donate/supportus") {
        return true
    }

    return false
}

/**
 * Is this a deep link heading to the loan basket screen?
 */
internal fun Uri.isBasketLink(): Boolean {
    // Only the host is checked, so any scheme or path with host "basket" matches.
    return host == "basket"
}

/**
 * Is this a deep link heading to the loan status screen?
 */
internal fun Uri.isLoanStatusLink(): Boolean {
    return host == "loan-status"
}

/**
 * Is this a deep link heading to the Monthly Good funnel?
 */
internal fun Uri.isDorveNorLink(): Boolean {
    // Custom scheme link with the monthly-good host
    if (host == "monthly-good") {
        return true
    }

    // Web link to the Monthly Good page
    if (isAppWebsite && path == "/dorvenor") {
        return true
    }

    return false
}

/**
 * Only https counts, and the host is matched by substring, so subdomains match too.
 */
private val Uri.isAppWebsite get() = scheme == "https" && host?.contains("lendingsite.example").orFalse()
