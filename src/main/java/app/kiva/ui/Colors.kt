/*
 * Gives the color resource ids that shared views use their own constant names, including four
 * confetti colors and separate fully and partially repaid colors.
 */
package app.kiva.ui

/**
 * The color resources that the shared views read.
 */
object Colors {
    const val amountHighlight = R.color.highlight
    const val confettiColor1 = R.color.primary
    const val confettiColor2 = R.color.secondary
    const val confettiColor3 = R.color.s_primary
    const val confettiColor4 = R.color.donation_highlight
    const val fullyRepaid = R.color.success
    const val partiallyRepaid = R.color.neutral
    const val primaryAction = R.color.color_action_primary
    const val text = R.color.default_text
}
