// Stand-in for the obfuscated name of Lottie's KeyPath (com.airbnb.lottie.model.KeyPath), e_2.
package p4

/** KeyPath. */
typealias e_2 = com.airbnb.lottie.model.KeyPath
