package format

import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialogs: a plain [DialogFragment] that its dialogs build on.
 */
abstract class BaseDialogFragment : DialogFragment()
