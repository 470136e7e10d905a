package org.lanralor.lending.loandetails

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.testing.LocalBackend
import org.lanralor.lending.testing.await
import org.lanralor.lending.testing.holdsText
import org.lanralor.lending.testing.semanticsNodes
import org.robolectric.RobolectricTestRunner

/**
 * The trustee section of a direct loan's borrower profile (J28), opened from the loan's web link.
 * A class of its own: Compose's main dispatcher outlives a test, and a later test's page may then
 * never recompose.
 */
@RunWith(RobolectricTestRunner::class)
class TrusteeSectionTest {

    /** The section shows the loan's endorsement after the trustee's own text. */
    @Test
    fun directLoansTrusteeSectionShowsTheEndorsement() {
        val activity = openLoan(1019)

        // The section is far down the page: the page is scrolled until it shows.
        await {
            val nodes = semanticsNodes(activity.window.decorView)
            nodes.firstOrNull { holdsText(it, "A reliable owner with loyal customers.") }
                ?: null.also { nodes.firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f) }
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalBackend.stop()
    }
}
