package res

/**
 * The layouts that the shared views inflate.
 */
object Layouts {
    const val learnMoreCard = R.layout.view_learn_more
}
