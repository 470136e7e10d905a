/*
 * Converts GraphQL lending-action results into LendingAction models and builds a string key for
 * each action. A null anywhere along lend, lendingActions or values makes the whole list null,
 * while individual null entries are dropped. Lender and loan fields are copied from nested query
 * objects, and the share amount is parsed from the query value.
 */
package homedata

import app.basket2.parseDecimal
import app.util.ifBothNonNull
import app.util.orZero
import org.lanralor.lending.network.queries.LendingActionsQuery

/**
 * The lender fields come from the lenderFragment fragment; avatarUrl is null when the fragment has
 * no image.
 */
private fun LendingActionsQuery.Value.toLendingAction(): LendingAction {
    val lenderFragment = lender.fragments.lenderFragment

    return LendingAction(
        lender = Lender(
            id = lenderFragment.id,
            username = lenderFragment.publicId,
            name = lenderFragment.name,
            avatarUrl = lenderFragment.image?.url
        ),
        shareAmount = parseDecimal(shareAmount).orZero(),
        latestSharePurchaseDate = latestSharePurchaseDate,
        loan = loan.let {
            Loan(
                id = it.id,
                imageUrl = it.image.loan_thumbnail_retina,
                borrowerName = it.name,
                geocode = ifBothNonNull(it.geocode.latitude, it.geocode.longitude) { latitude, longitude ->
                    Geocode(latitude, longitude)
                },
                countryName = it.geocode.country?.name,
            )
        },
    )
}

fun LendingActionsQuery.Data.toLendingActions(): List<LendingAction>? =
    lend
        ?.lendingActions
        ?.values
        ?.mapNotNull {
            it?.toLendingAction()
        }

/**
 * Joins the loan id, lender id and purchase time in milliseconds; for loan 42, lender 7 and time
 * 1000 the key is "42-7-1000".
 */
fun LendingAction.createUid() =
    "${loan.id}-${lender.id}-${latestSharePurchaseDate.time}"
