/*
 * Redemption error fixed to the already-redeemed code for used gift cards.
 */
package app.errors

class AlreadyRedeemedError(message: String) : RedemptionError(message, "redemptionManager.alreadyRedeemed")
