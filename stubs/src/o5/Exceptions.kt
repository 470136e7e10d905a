// Stand-in for the obfuscated names of Apollo Kotlin 3's exceptions
// (com.apollographql.apollo3.exception).
package o5

typealias c_2 = com.apollographql.apollo3.exception.ApolloHttpException

typealias d_2 = com.apollographql.apollo3.exception.ApolloNetworkException
