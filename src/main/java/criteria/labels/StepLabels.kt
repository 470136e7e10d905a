/*
 * Turns a RangeStep into its resource text in two orders: getMinRangeLabel swaps the LOW and HIGH
 * resources of getStepLabel and keeps MEDIUM.
 */
package criteria.labels

import android.content.Context
import app.resources2.AndroidStringProvider
import app.resources2.StringProvider
import ranges.RangeStep
import res.R

class StepLabels(private val context: Context) : StringProvider by AndroidStringProvider(context) {

    /**
     * Neither when has an else branch, so each new RangeStep value needs a branch in both methods
     * to compile.
     */
    fun getStepLabel(step: RangeStep): String {
        val resId =
            when (step) {
                RangeStep.LOW -> R.string.x
                RangeStep.MEDIUM -> R.string.y
                RangeStep.HIGH -> R.string.w
            }
        return getString(resId)
    }

    fun getMinRangeLabel(step: RangeStep): String {
        val resId =
            when (step) {
                RangeStep.LOW -> R.string.w
                RangeStep.MEDIUM -> R.string.y
                RangeStep.HIGH -> R.string.x
            }
        return getString(resId)
    }
}
