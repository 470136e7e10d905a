package remoteconfig

import app.remoteconfig.RemoteConfig

/**
 * The amount in dollars that a quick lend puts in the basket: remote config
 * "default_loan_amount", 25 when unset.
 */
fun RemoteConfig.getDefaultLoanAmount(): Double = getDouble("default_loan_amount") ?: 25.0
