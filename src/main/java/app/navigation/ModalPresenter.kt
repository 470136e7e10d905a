package app.navigation

import android.net.Uri

/**
 * A base interface to display modal dialogs outside of the standard navigation host fragment
 */
interface ModalPresenter {

    /**
     * Indicates if a modal is already being shown
     */
    val isModalShowing: Boolean

    /**
     * Initiate a modal dialog fragment
     */
    fun showModal(id: Int)

    /**
     * Ask a [ModalPresenter] to open the given [deepLink]
     */
    fun openDeepLink(deepLink: Uri)


    /**
     * Hide/dismiss the modal dialog fragment
     */
    fun dismiss()
}
