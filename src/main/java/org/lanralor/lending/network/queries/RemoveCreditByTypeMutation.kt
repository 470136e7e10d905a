/*
 * Describes a GraphQL mutation that removes a credit of the given type from the basket named by
 * basketId, optionally narrowed to one credit by creditId. serializeVariables passes this object
 * to RemoveCreditByTypeMutationAdapter to write the variables. The reply is read through
 * RemoveCreditByTypeDataAdapter into Data and then Shop.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.RemoveCreditByTypeDataAdapter
import app.graphql.adapters.RemoveCreditByTypeMutationAdapter
import h5.b0_2
import h5.b_2
import h5.d_2
import h5.e0_2
import h5.g0_2
import h5.p_2
import l5.g_2
import api.schema.CreditType

public data class RemoveCreditByTypeMutation(
    public val basketId: String,
    public val creditType: CreditType,
    public val creditId: g0_2<Int>,
) : b0_2<RemoveCreditByTypeMutation.Data> {
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = "RemoveCreditByType"

    public override fun id(): String = "5bdbd2a92aa63e584bef1bbabb7455effd41f21de0c10fd95d418ca8f53143f6"

    public override fun adapter(): b_2<Data> = d_2.d(RemoveCreditByTypeDataAdapter)

    public override fun serializeVariables(writer: g_2,
        customScalarAdapters: p_2): Unit {
    RemoveCreditByTypeMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    public  data class Data(
        public val shop: Shop?,
    ) : e0_2.a_2

    public  data class Shop(
        public val removeCreditByType: Boolean?,
    )

    public companion object {
        public val OPERATION_DOCUMENT: String
            get() =
                "mutation RemoveCreditByType(\$basketId: String!, \$creditType: CreditTypeEnum!, \$creditId: Int) { shop(basketId: \$basketId) { removeCreditByType(creditType: \$creditType, creditId: \$creditId) } }"
    }
}
