/*
 * Defines a GraphQL query with no variables that reads the lender profile and account settings
 * under the `my` root field, along with the data classes that hold the response. document(), id()
 * and name() identify the request. adapter() supplies UserAccountDataAdapter, wrapped by
 * Adapters.obj, to build Data, whose My holds an optional Lender and an optional UserAccount.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.UserAccountDataAdapter
import app.loan.LenderFragment
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Operation
import h5.Query
import l5.JsonWriter

/**
 * A query object to get data about the current user's account and personal information.
 *
 */
class UserAccountQuery : Query<UserAccountQuery.Data> {
    companion object {
        /**
         * The lender selection takes its fields from the lenderFragment defined at the end of this
         * same string, so the two parts must stay together.
         */
        val OPERATION_DOCUMENT: String
            get() = "query UserAccount { my { lender { __typename ...lenderFragment } userAccount { email firstName lastName donateRepayments public piiSharingOptOut cookieOptOut } } }  fragment lenderFragment on Lender { id publicId name image { url(presetSize: lender_default) } }"
    }

    data class Data(val my: My?) : Operation.Data

    /**
     * Every instance describes the same request because there are no variables, so equality and
     * hashing depend only on the class.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null && other::class == this::class)
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class My(val lender: Lender?, val userAccount: UserAccount?)

    /**
     * Only public is non-null; every other account field may be absent.
     */
    data class UserAccount(
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val donateRepayments: Boolean?,
        val public: Boolean,
        val piiSharingOptOut: Boolean?,
        val cookieOptOut: Boolean?
    )

    data class Lender(val __typename: String, val fragments: Fragments) {
        data class Fragments(val lenderFragment: LenderFragment)
    }

    override fun document(): String = OPERATION_DOCUMENT
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit
    override fun adapter(): Adapter<Data> = Adapters.obj(UserAccountDataAdapter)
    override fun id(): String = "5a1118c0ff4448875ffe7aa31dadc05a6bc17a716c490df2668d5c9aa74c328a"
    override fun name(): String = "UserAccount"
}
