// Stand-in for the obfuscated names of kotlin-reflect's descriptor enums
// (kotlin.reflect.jvm.internal.impl.descriptors).
package pk

/** Modality. */
typealias d0_2 = kotlin.reflect.jvm.internal.impl.descriptors.Modality

/** ClassKind. */
typealias f_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
