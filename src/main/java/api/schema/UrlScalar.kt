/*
 * Declares the Url custom scalar for Apollo, mapping its values to kotlin.String.
 */
package api.schema

import com.apollographql.apollo3.api.CustomScalarType

class UrlScalar {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            name = "Url",
            className = "kotlin.String"
        )
    }
}
