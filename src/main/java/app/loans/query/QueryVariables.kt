/*
 * Shared contract for query variables: each implementation exposes a nullable count and offset.
 */
package app.loans.query

interface QueryVariables {
  val count: Int?
  val offset: Int?
}
