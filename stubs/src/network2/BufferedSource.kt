// Stand-in for the obfuscated name of okio.BufferedSource (network2.e_2).
package network2

typealias e_2 = okio.BufferedSource
