/*
 * Converts the userAccount object of UserBalancesQuery. It holds firstName, two Money amounts
 * (balance and promoBalance) kept as String, and two dates (nextPromoExpiration and
 * nextExpectedRepaymentDate) as java.util.Date. Every field is optional, so fromJson fills locals
 * as names arrive and builds the result without assertions. The Money values go through the
 * adapter registered for MoneyScalar.type in customScalarAdapters, and the dates go through
 * DateAdapter. toJson uses the same adapters and writes all five names in list order.
 */
package app.graphql.adapters

import java.util.Date
import api.schema.MoneyScalar
import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import org.lanralor.lending.network.queries.UserBalancesQuery

object UserAccountAdapter : Adapter<UserBalancesQuery.UserAccount> {
    /**
     * selectName maps 0 to 4 onto firstName, balance, promoBalance, nextPromoExpiration and
     * nextExpectedRepaymentDate, matching the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "firstName",
        "balance",
        "promoBalance",
        "nextPromoExpiration",
        "nextExpectedRepaymentDate",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserBalancesQuery.UserAccount {
        // None of these is required, so an absent key leaves its local at null.
        var firstName: String? = null
        var balance: String? = null
        var promoBalance: String? = null
        var nextPromoExpiration: Date? = null
        var nextExpectedRepaymentDate: Date? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    firstName = NullableStringAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                1 -> {
                    // The registered Money adapter turns the JSON value into a String. A JSON null
                    // short-circuits to null through nullable().
                    balance = customScalarAdapters.responseAdapterFor<String>(
                        MoneyScalar.type,
                    ).nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                2 -> {
                    // promoBalance is read with the same adapter as balance, so the two amounts
                    // share one conversion.
                    promoBalance = customScalarAdapters.responseAdapterFor<String>(
                        MoneyScalar.type,
                    ).nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                3 -> {
                    // DateAdapter converts the JSON value to a Date, and nullable() lets a JSON
                    // null come through as null.
                    nextPromoExpiration = DateAdapter.nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                4 -> {
                    // Same conversion as for nextPromoExpiration.
                    nextExpectedRepaymentDate = DateAdapter.nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        // Example: a response naming only firstName yields that name and four null fields.
        return UserBalancesQuery.UserAccount(
            firstName = firstName,
            balance = balance,
            promoBalance = promoBalance,
            nextPromoExpiration = nextPromoExpiration,
            nextExpectedRepaymentDate = nextExpectedRepaymentDate,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserBalancesQuery.UserAccount,
    ) {
        writer.name("firstName")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.firstName,
        )

        writer.name("balance")
        // Looked up again by MoneyScalar.type on each write, as in fromJson.
        customScalarAdapters.responseAdapterFor<String>(
            MoneyScalar.type,
        ).nullable().toJson(
            writer,
            customScalarAdapters,
            value.balance,
        )

        writer.name("promoBalance")
        customScalarAdapters.responseAdapterFor<String>(
            MoneyScalar.type,
        ).nullable().toJson(
            writer,
            customScalarAdapters,
            value.promoBalance,
        )

        writer.name("nextPromoExpiration")
        // A null Date is written as JSON null, and a set one goes back through DateAdapter.
        DateAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.nextPromoExpiration,
        )

        writer.name("nextExpectedRepaymentDate")
        DateAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.nextExpectedRepaymentDate,
        )

    }
}
