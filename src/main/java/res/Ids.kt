package res

/**
 * The view ids that the shared views look up.
 */
object Ids {
    const val learnMoreLink = R.id.learn_more_link
}
