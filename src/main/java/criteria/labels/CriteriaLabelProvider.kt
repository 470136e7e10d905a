/*
 * Declares the label texts a criteria display needs: fixed labels with no input, range labels
 * built from a RangeStep, and labels chosen by a FundingFilter, Gender or PartnerChannel value.
 */
package criteria.labels

import bridevo.FundingFilter
import bridevo.Gender
import bridevo.PartnerChannel
import ranges.RangeStep

interface CriteriaLabelProvider {
    fun getAnyLabel(): String

    fun getNoneLabel(): String

    fun getUnknownLabel(): String

    fun getPromoEligibleLabel(): String

    fun getNewLabel(): String

    fun getNewCountriesLabel(): String

    fun getOtherLabel(): String

    fun getOptionalLabel(): String

    fun getPendingLabel(): String

    fun getVerifiedLabel(): String

    fun getEnabledLabel(): String

    fun getDefaultLabel(): String

    /**
     * Each range label takes the step whose text fills the label; of these, CriteriaLabels builds
     * only the min label from the reversed step order.
     */
    fun getMinRangeLabel(step: RangeStep): String

    fun getMaxRangeLabel(step: RangeStep): String

    fun getAverageRangeLabel(step: RangeStep): String

    fun getSumRangeLabel(step: RangeStep): String

    fun getCountRangeLabel(step: RangeStep): String

    fun getDefaultRangeLabel(step: RangeStep): String

    fun getStatusLabel(status: FundingFilter): String

    fun getGenderLabel(gender: Gender): String

    fun getModelLabel(model: PartnerChannel): String

}
