/*
 * Describes one GraphQL query that fetches loans related to a given loan by topic, paged by offset
 * and limit. The four constructor properties are the query's variables: serializeVariables hands
 * the whole object to RelatedLoansQueryAdapter to write them. adapter() wraps
 * RelatedLoansDataAdapter to read the reply into Data. Data, Lend, Loan, RelatedLoansByTopic and
 * Value nest in the same order as the selection set in OPERATION_DOCUMENT, so a change to one must
 * be matched in the other.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.RelatedLoansDataAdapter
import app.graphql.adapters.RelatedLoansQueryAdapter
import app.loan.LoanFragment
import h5.b_2
import h5.d_2
import h5.e0_2
import h5.i0_2
import h5.p_2
import l5.g_2
import api.schema.Topic

/**
 * As a data class, two queries with the same loan id, paging values and topic list compare equal.
 */
public data class RelatedLoansQuery(
    public val loanId: Int,
    public val offset: Int,
    public val limit: Int,
    public val topics: List<Topic>,
) :
        i0_2<RelatedLoansQuery.Data> {
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = "RelatedLoans"

    public override fun id(): String = "4730753350bbbe23346386239d510232b016b103f64e14e5f661a0ef70eb76db"

    public override fun adapter(): b_2<Data> = d_2.d(RelatedLoansDataAdapter)

    public override fun serializeVariables(writer: g_2,
        customScalarAdapters: p_2): Unit {
    RelatedLoansQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    public  data class Data(
        public val lend: Lend?,
    ) : e0_2.a_2

    public  data class Lend(
        public val loan: Loan?,
    )

    public  data class Loan(
        public val relatedLoansByTopics: List<RelatedLoansByTopic >,
    )

    public  data class RelatedLoansByTopic(
        public val values: List<Value?>?,
    )

    public  data class Value(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public  data class Fragments(
            public val loanFragment: LoanFragment,
        )
    }

    public companion object {
        public val OPERATION_DOCUMENT: String
            get() =
                "query RelatedLoans(\$loanId: Int!, \$offset: Int!, \$limit: Int!, \$topics: [TopicEnum!]!) { lend { loan(id: \$loanId) { relatedLoansByTopics(topics: \$topics, offset: \$offset, limit: \$limit) { values { __typename ...loanFragment } } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
    }
}
