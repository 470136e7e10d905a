/*
 * Redemption error fixed to the code for an unknown gift card.
 */
package app.errors

class GiftCardNotFoundError(message: String) : RedemptionError(message, "RedemptionCodeHelper.ERROR_REDEMPTION_CODE_NOT_FOUND")
