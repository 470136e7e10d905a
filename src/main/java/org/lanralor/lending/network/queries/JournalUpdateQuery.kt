/*
 * Describes a GraphQL query that fetches an update of the current user, chosen by a required
 * MyUpdatesSearchFilters value. It selects both the summary fields of journalUpdateFragment and
 * the body, translated body and image URL of journalUpdateDetailsFragment. serializeVariables
 * passes this instance to JournalUpdateQueryAdapter, which writes filters.
 * JournalUpdateDataAdapter reads the reply into the Data tree, whose shape matches the selection
 * in OPERATION_DOCUMENT.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.JournalUpdateDataAdapter
import app.graphql.adapters.JournalUpdateQueryAdapter
import app.loan.JournalUpdateDetailsFragment
import app.loan.JournalUpdateFragment as JournalUpdateFragment2
import h5.b_2
import h5.d_2
import h5.e0_2
import h5.i0_2
import h5.p_2
import l5.g_2
import api.schema.MyUpdatesSearchFilters

/**
 * filters is non-null, which matches the non-null MyUpdatesSearchFilters! variable declared in the
 * document.
 */
data class JournalUpdateQuery(val filters: MyUpdatesSearchFilters) : i0_2<JournalUpdateQuery.Data> {
    override fun id(): String = "3bbf7ffa3fad56f002933d33625f0e7e4b3933b22f65251419f5a575d25d9a30"

    override fun name(): String = "JournalUpdate"

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): b_2<Data> = d_2.d(JournalUpdateDataAdapter, false, 1, null)

    override fun serializeVariables(writer: g_2, customScalarAdapters: p_2) =
        JournalUpdateQueryAdapter.toJson(writer, customScalarAdapters, this)

    data class Data(
        val my: My?
    ) : e0_2.a_2

    data class My(
        val updates: Updates?
    )

    /**
     * Unlike EvveNorQuery, no totalCount is selected. The document fixes limit to 1, so values is
     * expected to hold at most one entry.
     */
    data class Updates(
        val values: List<Value?>?
    )

    /**
     * Each Value pairs the __typename with both fragment spreads, so reading the details never
     * needs a second request.
     */
    data class Value(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Both fragments are spread on each Update. The journalUpdateFragment text must stay
         * identical to the one in EvveNorQuery because both parse into
         * JournalUpdateFragment2.
         */
        data class Fragments(
            val journalUpdateFragment: JournalUpdateFragment2,
            val journalUpdateDetailsFragment: JournalUpdateDetailsFragment
        )
    }

    companion object {
        val OPERATION_DOCUMENT: String
            get() =
                "query JournalUpdate(\$filters: MyUpdatesSearchFilters!) { my { updates(filters: \$filters, limit: 1) { values { __typename ...journalUpdateFragment ...journalUpdateDetailsFragment } } } }  fragment journalUpdateFragment on Update { id date subject subjectTranslated loan { id name image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { country { name } } } }  fragment journalUpdateDetailsFragment on Update { body bodyTranslated image { url(customSize: \"w960\") } }"
    }
}
