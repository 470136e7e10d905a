package app.remoteconfig

/**
 * Smallest amount a loan share can be bought in; its default of 25 is the app's standard share.
 */
fun getLoanAmountLimit(config: RemoteConfig): Long = config.getLong("loan_amount_limit") ?: 25

/**
 * Amount a loan row offers before the lender picks one; the same standard share by default.
 */
fun getDefaultAmount(config: RemoteConfig): Long = config.getLong("default_loan_amount") ?: 25
