/*
 * Holds a field partner's id, descriptive text, and risk and cost figures; every field except the
 * integer id is nullable.
 */
package app.basket2

data class FieldPartner(
    val id: Int,
    val name: String?,
    val imageUrl: String?,
    val description: String?,
    val riskRating: Double?,
    val delinquencyRate: Double?,
    val loansAtRisk: Double?,
    val defaultRate: Double?,
    val currencyExchangeLossRate: Double?,
    val avgCost: Int?,
    val avgBorrowerCostType: String?,
    val avgProfitability: Double?
)
