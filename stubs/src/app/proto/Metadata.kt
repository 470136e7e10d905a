// Stand-in for the obfuscated names of kotlin-reflect's metadata enums
// (kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf) that DescriptorMapper imports from
// app.proto; the nested names are type aliases of the nested enums.
package app.proto

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/** ProtoBuf.Class, with c_3 = Class.Kind. */
class c_2 private constructor() {
    typealias c_3 = ProtoBuf.Class.Kind
}

/** ProtoBuf.Modality. */
typealias k_2 = ProtoBuf.Modality

/** ProtoBuf.Type, with b_2 = Type.Argument and b_2.c_2 = Argument.Projection. */
class q_2 private constructor() {
    class b_2 private constructor() {
        typealias c_2 = ProtoBuf.Type.Argument.Projection
    }
}

/** ProtoBuf.TypeParameter, with c_2 = TypeParameter.Variance. */
class s_2 private constructor() {
    typealias c_2 = ProtoBuf.TypeParameter.Variance
}
