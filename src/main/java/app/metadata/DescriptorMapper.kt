/*
 * Translates the nested enum values from the app.proto types into the f_2, d0_2 and m1_2 enums.
 * Each method is a stateless when-expression, so the methods do not depend on one another or on
 * call order.
 */
package app.metadata

import gm.m1_2
import app.proto.c_2
import app.proto.k_2
import app.proto.q_2
import app.proto.s_2
import pk.d0_2
import pk.f_2

object DescriptorMapper {

    /**
     * A null kind, or any constant not listed, falls back to f_2.CLASS.
     */
    fun mapClassKind(kind: c_2.c_3?): f_2 = when (kind) {
        c_2.c_3.CLASS -> f_2.CLASS
        c_2.c_3.INTERFACE -> f_2.INTERFACE
        c_2.c_3.ENUM_CLASS -> f_2.ENUM_CLASS
        c_2.c_3.ENUM_ENTRY -> f_2.ENUM_ENTRY
        c_2.c_3.ANNOTATION_CLASS -> f_2.ANNOTATION_CLASS
        // Companion objects and plain objects both become f_2.OBJECT, so that difference is lost
        // after mapping.
        c_2.c_3.COMPANION_OBJECT, c_2.c_3.OBJECT -> f_2.OBJECT
        else -> f_2.CLASS
    }

    /**
     * A null modality, or any unlisted one, becomes d0_2.FINAL.
     */
    fun mapModality(modality: k_2?): d0_2 = when (modality) {
        k_2.ABSTRACT -> d0_2.ABSTRACT
        k_2.OPEN -> d0_2.OPEN
        k_2.SEALED -> d0_2.SEALED
        else -> d0_2.FINAL
    }

    fun mapProjection(projection: q_2.b_2.c_2): m1_2 {
        return when (projection) {
            q_2.b_2.c_2.IN -> m1_2.IN_VARIANCE
            q_2.b_2.c_2.INV -> m1_2.INVARIANT
            q_2.b_2.c_2.OUT -> m1_2.OUT_VARIANCE
            // STAR has no m1_2 counterpart, so callers must handle star projections before calling
            // this.
            q_2.b_2.c_2.STAR -> throw IllegalArgumentException(
                "Only IN, OUT and INV are supported. Actual argument: $projection"
            )
        }
    }

    /**
     * There is no else branch, so this when must cover every s_2.c_2 constant for the code to
     * compile.
     */
    fun mapVariance(variance: s_2.c_2): m1_2 {
        return when (variance) {
            s_2.c_2.IN -> m1_2.IN_VARIANCE
            s_2.c_2.INV -> m1_2.INVARIANT
            s_2.c_2.OUT -> m1_2.OUT_VARIANCE
        }
    }
}
