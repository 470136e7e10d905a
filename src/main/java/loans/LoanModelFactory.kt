package loans

import android.content.Context

/**
 * Holds the application context that loan models are built with; the application initialises it
 * first thing at start.
 */
object LoanModelFactory {

    lateinit var appContext: Context
        private set

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }
}
