package app.kiva.ui

/**
 * The colour resources that the shared views and text providers read.
 */
object Colors {
    const val amountHighlight = R.color.amount_highlight
    const val confettiColor1 = R.color.confetti_color_1
    const val confettiColor2 = R.color.confetti_color_2
    const val confettiColor3 = R.color.confetti_color_3
    const val confettiColor4 = R.color.confetti_color_4
    const val fullyRepaid = R.color.fully_repaid
    const val partiallyRepaid = R.color.partially_repaid
    const val primaryAction = R.color.color_action_primary
    const val text = R.color.default_text
}
