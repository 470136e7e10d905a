// Stand-in for the obfuscated name of moshi-kotlin's
// com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory.
package vi

typealias b_2 = com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
