/*
 * Maps Gender to the API's GenderEnum; UNKNOWN falls through to UNKNOWN__.
 */
package bridevo

import api.schema.GenderEnum

fun Gender.toApi() = when (this) {
  Gender.MALE -> GenderEnum.male
  Gender.FEMALE -> GenderEnum.female
  else -> GenderEnum.UNKNOWN__
}
