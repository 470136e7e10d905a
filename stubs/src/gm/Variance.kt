// Stand-in for the obfuscated name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.types.Variance.
package gm

typealias m1_2 = kotlin.reflect.jvm.internal.impl.types.Variance
