package app.kiva.ui

/**
 * The drawable resources that the shared views read.
 */
object Drawables {
    const val closeIcon = R.drawable.ic_close
    const val confetti = R.drawable.confetti
    const val defaultErrorImage = R.drawable.default_error_image
    const val loadingImage = R.drawable.loading_image
    const val placeholder = R.drawable.image_placeholder
    const val serverErrorImage = R.drawable.server_error_image
}
