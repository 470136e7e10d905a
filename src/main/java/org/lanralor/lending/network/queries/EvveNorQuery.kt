/*
 * Describes a paged GraphQL query for the current user's updates. The instance's offset and limit
 * become the query variables, which EvveNorQueryAdapter writes in serializeVariables, and
 * EvveNorDataAdapter reads the reply into Data. The nested Data, My, Updates and Value classes
 * follow the nesting of the selection in OPERATION_DOCUMENT, so a change to one needs the matching
 * change in the other.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.EvveNorDataAdapter
import app.graphql.adapters.EvveNorQueryAdapter
import app.loan.JournalUpdateFragment as JournalUpdateFragment2
import h5.b_2
import h5.d_2
import h5.e0_2
import h5.g0_2
import h5.i0_2
import h5.p_2
import l5.g_2

/**
 * As a data class, two queries with equal offset and limit compare equal. Both parameters default
 * to g0_2.a_2.b.
 */
data class EvveNorQuery(
    val offset: g0_2<Int?> = g0_2.a_2.b,
    val limit: g0_2<Int?> = g0_2.a_2.b
) : i0_2<EvveNorQuery.Data> {
    override fun id(): String = "00df4627feea59326060a1c885b71259d116f96abb9ef209110d3425fcd29931"

    override fun name(): String = "EvveNor"

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): b_2<Data> = d_2.d(EvveNorDataAdapter, false, 1, null)

    override fun serializeVariables(writer: g_2, customScalarAdapters: p_2) =
        EvveNorQueryAdapter.toJson(writer, customScalarAdapters, this)

    data class Data(
        val my: My?
    ) : e0_2.a_2

    data class My(
        val updates: Updates?
    )

    /**
     * totalCount is returned with every page, so a caller can compare it with the entries fetched
     * so far when choosing the next offset.
     */
    data class Updates(
        val totalCount: Int,
        val values: List<Value?>?
    )

    /**
     * Both values and each of its elements may be null. Every non-null element carries the
     * journalUpdateFragment fields under fragments.
     */
    data class Value(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val journalUpdateFragment: JournalUpdateFragment2
        )
    }

    companion object {
        val OPERATION_DOCUMENT: String
            get() =
                "query EvveNor(\$offset: Int, \$limit: Int) { my { updates(offset: \$offset, limit: \$limit) { totalCount values { __typename ...journalUpdateFragment } } } }  fragment journalUpdateFragment on Update { id date subject subjectTranslated loan { id name image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { country { name } } } }"
    }
}
