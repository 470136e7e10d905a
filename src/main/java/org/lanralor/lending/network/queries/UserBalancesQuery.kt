/*
 * Defines a GraphQL query with no variables that reads auto-lending settings, account balances and
 * the outstanding loan amount under the `my` root field, along with the data classes that hold the
 * response. adapter() supplies UserBalancesDataAdapter, wrapped by Adapters.obj, to build Data,
 * whose My holds three optional sections. document(), id() and name() identify the request.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.UserBalancesDataAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Operation
import h5.Query
import l5.JsonWriter
import java.util.Date

/**
 * Query to get the current user basic loan/spending details.
 *
 */
class UserBalancesQuery : Query<UserBalancesQuery.Data> {
    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query UserBalances { my { autolendProfile { cIdleStartTime idleCreditOptIn isEnabled lastManualLoanTime lendAfterDaysIdle } userAccount { firstName balance promoBalance nextPromoExpiration nextExpectedRepaymentDate } userStats { amount_outstanding } } }"
    }

    data class Data(val my: My?) : Operation.Data

    /**
     * Any two instances are the same request because there are no variables, so equality and
     * hashCode use only the class.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null && other::class == this::class)
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class My(
        val autolendProfile: AutolendProfile?,
        val userAccount: UserAccount?,
        val userStats: UserStats?
    )

    /**
     * Money amounts here and in UserAccount are typed as strings, not numbers.
     */
    data class UserStats(val amount_outstanding: String?)

    data class UserAccount(
        val firstName: String?,
        val balance: String?,
        val promoBalance: String?,
        val nextPromoExpiration: Date?,
        val nextExpectedRepaymentDate: Date?
    )

    /**
     * Every field is nullable, so a missing setting arrives as null.
     */
    data class AutolendProfile(
        val cIdleStartTime: Date?,
        val idleCreditOptIn: Boolean?,
        val isEnabled: Boolean?,
        val lastManualLoanTime: Date?,
        val lendAfterDaysIdle: Int?
    )

    override fun document(): String = OPERATION_DOCUMENT
    /**
     * Writes nothing, since the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit
    override fun adapter(): Adapter<Data> = Adapters.obj(UserBalancesDataAdapter)
    override fun id(): String = "102efc23957ae0d690a6b40bea69cdb05e9e771c6ffd454f6176df0234845d1e"
    override fun name(): String = "UserBalances"
}
