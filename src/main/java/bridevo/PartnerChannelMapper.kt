/*
 * Converts a PartnerChannel to the API's DistributionModel; UNKNOWN reaches the else branch and
 * maps to UNKNOWN__.
 */
package bridevo

import api.schema.DistributionModel

fun PartnerChannel.toApi() = when(this) {
  PartnerChannel.DIRECT -> DistributionModel.direct
  PartnerChannel.FIELD_PARTNER -> DistributionModel.fieldPartner
  PartnerChannel.BOTH -> DistributionModel.both
  else -> DistributionModel.UNKNOWN__
}
