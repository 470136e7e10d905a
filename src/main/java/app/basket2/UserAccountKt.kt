/*
 * Derives a display name and data-sharing state from a UserAccount, and builds one from a query
 * result.
 */
package app.basket2

import app.util.ifBothNonNull
import org.lanralor.lending.network.queries.UserAccountQuery

/**
 * Both names are joined by a space; otherwise whichever one exists is returned, or null.
 */
fun UserAccount.fullName(): String? =
    ifBothNonNull(firstName, lastName) { first, last -> "$first $last" } ?: firstName ?: lastName

/**
 * A null flag counts as not opted out.
 */
fun UserAccount.isDataSharingDisabled(): Boolean =
    piiSharingOptOut == true || cookieOptOut == true

/**
 * Returns null if my, lender, fragments or lenderFragment is missing; a missing userAccount just
 * leaves the personal fields null.
 */
fun UserAccountQuery.Data.toUserAccount(): UserAccount? {
    val my = my ?: return null
    val lender = my.lender ?: return null
    val fragments = lender.fragments ?: return null
    val lenderFragment = fragments.lenderFragment ?: return null
    val userAccount = my.userAccount
    return UserAccount(
        serverId = lenderFragment.id,
        publicId = lenderFragment.publicId,
        userName = lenderFragment.name,
        imageUrl = lenderFragment.image?.url,
        email = userAccount?.email,
        firstName = userAccount?.firstName,
        lastName = userAccount?.lastName,
        donateRepayments = userAccount?.donateRepayments,
        isPublic = userAccount?.public,
        piiSharingOptOut = userAccount?.piiSharingOptOut,
        cookieOptOut = userAccount?.cookieOptOut
    )
}
