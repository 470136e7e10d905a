/*
 * Converts the lender object of UserStatsQuery, which holds a member-since date and two counts, to
 * and from JSON. All three fields are required: each is read into an underscored temporary and
 * checked with !! once the loop ends. toJson writes them in list order with the same adapters:
 * DateAdapter for the date and IntAdapter for both counts.
 */
package app.graphql.adapters

import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsLenderAdapter : Adapter<UserStatsQuery.Lender> {
    private val FIELD_NAMES =
        listOf(
            "memberSince",
            "loanCount",
            "inviteeCount",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserStatsQuery.Lender {
        var _memberSince: Date? = null
        var _loanCount: Int? = null
        var _inviteeCount: Int? = null

        // The fields may arrive in any order, and the loop stops at the first selectName result
        // outside 0..2, so the checks must wait until after it.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _memberSince = DateAdapter.fromJson(reader, customScalarAdapters)
                1 -> _loanCount = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _inviteeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any missing field throws NullPointerException here. For example, {"loanCount": 4,
        // "inviteeCount": 0} fails on memberSince before a Lender is built.
        val memberSince = _memberSince!!
        val loanCount = _loanCount!!
        val inviteeCount = _inviteeCount!!

        return UserStatsQuery.Lender(
            memberSince,
            loanCount,
            inviteeCount,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserStatsQuery.Lender,
    ) {
        writer.name("memberSince")
        DateAdapter.toJson(writer, customScalarAdapters, value.memberSince)
        writer.name("loanCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.loanCount)
        writer.name("inviteeCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.inviteeCount)
    }
}
