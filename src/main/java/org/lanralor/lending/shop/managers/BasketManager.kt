package org.lanralor.lending.shop.managers

import app.analytics2.BasketEvent
import app.callbacks.Availability
import app.basket2.Basket
import app.basket2.BasketItem
import app.basket2.CreditInfo
import app.checkout2.BasketPaymentApi
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.errors.InvalidBasketError
import java.math.BigDecimal
import kotlinx.coroutines.withContext
import app.log.Logger
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import app.basket.data.BasketRepository
import data.result.Result2
import api.schema.CreditType

/**
 * Keeps the primary basket ID in preferences and runs basket operations through the webservice.
 */
class BasketManager(
    private val webservice: BasketRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val eventManager: EventManager,
    private val preferences: PreferencesManager,
    logger: Logger,
    authProvider: Availability
) : RefreshableRepository<Basket>(preferences, logger, authProvider, dispatcherProvider), BasketPaymentApi {
    private val TAG: String = BasketManager::class.java.simpleName

    /**
     * Preference key under which the primary basket ID is stored.
     */
    private val basketIdKey = "BASKET_ID_KEY"

    override val resultFlow = createResultFlow()

    override fun isCheckoutEnabled(): Boolean {
        // The checkout event is tracked before the stored ID is removed, so it still carries the
        // current basket ID.
        eventManager.trackEvent(TAG, BasketEvent(getStoredBasketId() ?: "", BasketEvent.BasketEventType.Checkout))
        // Clearing the stored ID makes the next getOrCreatePrimaryBasketId create a fresh basket.
        // This method always returns true.
        preferences.remove(basketIdKey)
        return true
    }

    override suspend fun fetchData(): Result2<Basket> {
        return try {
            Result2.Success(fetchOrCreatePrimaryBasket())
        } catch (e: Throwable) {
            Result2.Failure(ApiError.fromThrowable(e))
        }
    }

    override suspend fun removeCreditByType(creditType: CreditType, amount: Int?, basketId: String?): CreditInfo {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            // An explicit basketId takes precedence. Without one, a stored primary ID is required,
            // or this throws.
            val operationResult = when (val primaryBasketId = basketId ?: requirePrimaryBasketId()) {
                else -> webservice.removeCreditByType(primaryBasketId, creditType, amount)
            }

            return@withContext when {
                // Success and Partial both count only when their value is true. Anything else
                // throws the carried error or the default message.
                operationResult is Result2.Success || operationResult is Result2.Partial -> {
                    if (operationResult.getValueOrNull() == true) {
                        // The amount is echoed back as given and may be null.
                        CreditInfo(creditType, amount)
                    } else {
                        throw operationResult.errorOrDefault("unknown removeCreditByType failure")
                    }
                }
                else -> throw operationResult.errorOrDefault("unknown removeCreditByType failure")
            }
        }
    }

    override suspend fun createAndFetchNewBasket(): Basket {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            /**
             * Creating the basket also replaces the stored primary basket ID
             * before the new basket is fetched.
             */
            webservice.fetchBasket(createBasket())
        }
    }

    override suspend fun setPrimaryBasketId(basketId: String) {
        withContext(dispatcherProvider.getMainDispatcher()) {
            saveBasketId(basketId)
        }
    }

    override suspend fun fetchBasketWithId(basketId: String): Basket {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            webservice.fetchBasket(basketId)
        }
    }

    override suspend fun addCreditByType(
        creditType: CreditType,
        redemptionCode: String,
        basketId: String?
    ): CreditInfo {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            val operationResult = when (val primaryBasketId = basketId ?: requirePrimaryBasketId()) {
                else -> webservice.addCreditByType(primaryBasketId, creditType, redemptionCode)
            }

            return@withContext when {
                // As in removeCreditByType, a result must be Success or Partial with a true value,
                // or this throws.
                operationResult is Result2.Success || operationResult is Result2.Partial -> {
                    if (operationResult.getValueOrNull() == true) {
                        CreditInfo(creditType, redemptionCode = redemptionCode)
                    } else {
                        throw operationResult.errorOrDefault("unknown addCreditByType failure")
                    }
                }
                else -> throw operationResult.errorOrDefault("unknown addCreditByType failure")
            }
        }
    }

    /**
     * 5000 ms is five seconds.
     */
    override val maxAgeMillis: Long = 5000
    override val refreshPreferenceKey = "refresh_threshold_BasketManager"
    override val name = BasketManager::class.java.simpleName
    override val requiresAuth: Boolean = false

    /**
     * Creates a basket, stores its ID as the primary basket ID and tracks the event.
     */
    suspend fun createBasket(): String {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            val basketId: String = webservice.createBasket()
            saveBasketId(basketId)
            eventManager.trackEvent(TAG, BasketEvent(basketId, BasketEvent.BasketEventType.ViewBasket))
            basketId
        }
    }

    override suspend fun fetchOrCreatePrimaryBasket(): Basket {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            try {
                // Only InvalidBasketError leads to a new basket. Any other exception propagates,
                // and fetchData turns it into a Failure.
                return@withContext webservice.fetchBasket(getOrCreatePrimaryBasketId())
            } catch (exc: InvalidBasketError) {
                refreshBasket()
            }
        }
    }

    fun requirePrimaryBasketId(): String {
        val basketId = getStoredBasketId()
        if (basketId == null) {
            throw RuntimeException("Null basket id!")
        } else {
            return basketId
        }
    }

    /**
     * getStoredBasketId and saveBasketId synchronize on this instance, so their preference reads
     * and writes never interleave.
     */
    @Synchronized
    fun getStoredBasketId(): String? {
        return preferences.getStringPreference(basketIdKey)
    }

    override suspend fun getOrCreatePrimaryBasketId(): String {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            try {
                // requirePrimaryBasketId throws only when no ID is stored, so this catch creates
                // and stores a basket in that case.
                requirePrimaryBasketId()
            } catch (exc: Exception) {
                createBasket()
            }
        }
    }

    suspend fun postBasketItem(loanId: Int, amount: BigDecimal, basketId: String): BasketItem {
        return webservice.reserveLoanWithDonation(loanId, amount, false, basketId)
    }

    suspend fun refreshBasket(): Basket {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            // This records the checkout event for the old basket and drops its ID before a
            // replacement is created and stored.
            isCheckoutEnabled()
            val basketId = createBasket()
            webservice.fetchBasket(basketId)
        }
    }

    @Synchronized
    fun saveBasketId(basketId: String) {
        preferences.savePreference(basketIdKey, basketId)
    }

    override suspend fun updateDonationItem(amount: BigDecimal, anonymous: Boolean, basketId: String?): BasketItem {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            return@withContext webservice.updateDonation(basketId ?: getOrCreatePrimaryBasketId(), amount, anonymous)
        }
    }

    override suspend fun createUpdateBasketItem(loanId: Int, amount: BigDecimal): BasketItem {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            try {
                return@withContext postBasketItem(loanId, amount, getOrCreatePrimaryBasketId())
            } catch (e: InvalidBasketError) {
                // The item is posted again once, to a newly created basket. If that second post
                // fails, the error propagates.
                val refreshedBasket = refreshBasket()
                return@withContext postBasketItem(loanId, amount, refreshedBasket.basketId)
            }
        }
    }

    override suspend fun createNewBasket(): String {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            // Unlike createBasket, this neither stores the new ID as primary nor tracks an event.
            return@withContext webservice.createBasket()
        }
    }

    override suspend fun removeBasketItem(loanId: Int): Int {
        return withContext(dispatcherProvider.getMainDispatcher()) {
            // This needs an already stored ID and throws rather than creating a basket when none
            // exists.
            return@withContext webservice.reserveLoan(loanId, requirePrimaryBasketId())
        }
    }
}
