/*
 * Supplies criteria labels by reading Android string resources, mostly through the delegated
 * StringProvider and in two cases through the Context directly. Each range label first turns its
 * RangeStep into text with a StepLabels instance. It then substitutes that text for the "range"
 * token of a template through StyledText. The enum-based labels pick one resource for each named
 * value and share one fallback resource for every other value.
 */
package criteria.labels

import android.content.Context
import app.resources2.AndroidStringProvider
import app.resources2.StringProvider
import bridevo.FundingFilter
import bridevo.Gender
import bridevo.PartnerChannel
import core.StyledText
import ranges.RangeStep
import res.R

class CriteriaLabels(private val context: Context) :
    CriteriaLabelProvider,
    StringProvider by AndroidStringProvider(context) {
    /**
     * Built once per instance from the same Context, and supplies the step text for every range
     * label below.
     */
    private val stepLabels = StepLabels(context)

    override fun getAnyLabel(): String = getString(R.string.r)

    override fun getNoneLabel(): String = getString(R.string.b)

    override fun getUnknownLabel(): String = getString(R.string.j)

    override fun getPromoEligibleLabel(): String = context.getString(R.string.v)

    override fun getNewLabel(): String = getString(R.string.i)

    override fun getNewCountriesLabel(): String =context.getString(R.string.s)

    override fun getOtherLabel(): String = getString(R.string.t)

    override fun getOptionalLabel(): String = getString(R.string.k)

    override fun getPendingLabel(): String = getString(R.string.h)

    override fun getVerifiedLabel(): String = getString(R.string.p)

    override fun getEnabledLabel(): String = getString(R.string.z)

    override fun getDefaultLabel(): String = getString(R.string.o)

    /**
     * This is the only range label that uses the reversed step mapping. LOW yields the text
     * StepLabels gives HIGH, HIGH yields LOW's text, and MEDIUM is unchanged.
     */
    override fun getMinRangeLabel(step: RangeStep): String {
        val stepLabel = getReversedStepLabel(step)
        val template = getString(R.string.q)
        // The step text replaces the "range" token in the template, and buildString returns the
        // result as a plain String.
        return StyledText.begin(template)
            .addToken("range", stepLabel)
            .buildString()
    }

    override fun getMaxRangeLabel(step: RangeStep): String {
        val stepLabel = getStepLabel(step)
        val template = getString(R.string.d)
        return StyledText.begin(template)
            .addToken("range", stepLabel)
            .buildString()
    }

    override fun getAverageRangeLabel(step: RangeStep): String {
        val stepLabel = getStepLabel(step)
        val template = getString(R.string.a)
        return StyledText.begin(template)
            .addToken("range", stepLabel)
            .buildString()
    }

    override fun getSumRangeLabel(step: RangeStep): String {
        val stepLabel = getStepLabel(step)
        val template = getString(R.string.u)
        return StyledText.begin(template)
            .addToken("range", stepLabel)
            .buildString()
    }

    override fun getCountRangeLabel(step: RangeStep): String {
        val stepLabel = getStepLabel(step)
        val template = getString(R.string.A)
        return StyledText.begin(template)
            .addToken("range", stepLabel)
            .buildString()
    }

    override fun getDefaultRangeLabel(step: RangeStep): String {
        val stepLabel = getStepLabel(step)
        val template = getString(R.string.c)
        return StyledText.begin(template)
            .addToken("range", stepLabel)
            .buildString()
    }

    /**
     * Any FundingFilter other than FUNDED and FUNDRAISING falls through to the shared fallback
     * resource.
     */
    override fun getStatusLabel(status: FundingFilter): String {
        val resId =
            when (status) {
                FundingFilter.FUNDED -> R.string.C
                FundingFilter.FUNDRAISING -> R.string.D
                else -> R.string.B
            }
        return getString(resId)
    }

    /**
     * Any Gender other than FEMALE and MALE gets the fallback resource.
     */
    override fun getGenderLabel(gender: Gender): String {
        val resId =
            when (gender) {
                Gender.FEMALE -> R.string.m
                Gender.MALE -> R.string.n
                else -> R.string.l
            }
        return getString(resId)
    }

    /**
     * Any PartnerChannel other than DIRECT and FIELD_PARTNER gets the fallback resource.
     */
    override fun getModelLabel(model: PartnerChannel): String {
        val resId =
            when (model) {
                PartnerChannel.DIRECT -> R.string.f
                PartnerChannel.FIELD_PARTNER -> R.string.g
                else -> R.string.e
            }
        return getString(resId)
    }

    /**
     * Public forwarders to StepLabels; the reversed variant goes through StepLabels' min-range
     * mapping.
     */
    fun getStepLabel(step: RangeStep): String = stepLabels.getStepLabel(step)

    fun getReversedStepLabel(step: RangeStep): String = stepLabels.getMinRangeLabel(step)
}
