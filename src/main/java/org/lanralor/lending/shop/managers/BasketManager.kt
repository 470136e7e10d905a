/*
 * Keeps a primary basket ID in preferences and sends basket, item and credit operations to the
 * webservice repository, mostly inside withContext on the main dispatcher. The stored ID is the
 * shared state: createBasket and saveBasketId write it, getStoredBasketId and
 * requirePrimaryBasketId read it, and isCheckoutEnabled and clearBasket remove it.
 * getOrCreatePrimaryBasketId creates and stores a basket when no ID is stored. On
 * InvalidBasketError, fetchOrCreatePrimaryBasket and createUpdateBasketItem call refreshBasket,
 * which drops the ID and starts a new basket. fetch feeds the refreshable base class, whose
 * resultFlow backs observeBasket; fetchBasket and clearBasket write mutableState directly.
 */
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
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


    /**
     * Tracks a Checkout event for the stored ID, or an empty string when none is stored, then
     * removes the ID so the next getOrCreatePrimaryBasketId creates a new basket; it returns true
     * every time.
     */
    override fun isCheckoutEnabled(): Boolean {
        // The event is built before the removal on the next line, so it carries the ID being
        // discarded.
        eventManager.trackEvent(TAG, BasketEvent(getStoredBasketId() ?: "", BasketEvent.BasketEventType.Checkout))
        preferences.remove(basketIdKey)
        return true
    }

    /**
     * Any Throwable from fetchOrCreatePrimaryBasket becomes a Failure through
     * ApiError.fromThrowable rather than propagating.
     */
    override suspend fun fetch(): Result2<Basket> {
        return try {
            Result2.Success(fetchOrCreatePrimaryBasket())
        } catch (e: Throwable) {
            Result2.Failure(ApiError.fromThrowable(e))
        }
    }

    override suspend fun removeCreditByType(creditType: CreditType, amount: Int?, basketId: String?): CreditInfo {
        return withContext(dispatcherProvider.mainDispatcher) {
            // The when has only an else branch, so it just uses the explicit basketId or else the
            // stored one; with neither, requirePrimaryBasketId throws before any request is sent.
            val operationResult = when (val primaryBasketId = basketId ?: requirePrimaryBasketId()) {
                else -> webservice.removeCreditByType(primaryBasketId, creditType, amount)
            }

            // Success or Partial whose value is true yields CreditInfo; a false or missing value,
            // or any other result kind, throws what errorOrDefault returns for the given message.
            return@withContext when {
                operationResult is Result2.Success || operationResult is Result2.Partial -> {
                    if (operationResult.valueOrNull == true) {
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
        return withContext(dispatcherProvider.mainDispatcher) {
            /**
             * Creating the basket also replaces the stored primary basket ID
             * before the new basket is fetched.
             */
            webservice.fetchBasket(createBasket())
        }
    }

    override suspend fun setPrimaryBasketId(basketId: String) {
        withContext(dispatcherProvider.mainDispatcher) {
            saveBasketId(basketId)
        }
    }

    override suspend fun fetchBasketWithId(basketId: String): Basket {
        return withContext(dispatcherProvider.mainDispatcher) {
            webservice.fetchBasket(basketId)
        }
    }

    override suspend fun addCreditByType(
        creditType: CreditType,
        redemptionCode: String?,
        basketId: String?
    ): CreditInfo {
        return withContext(dispatcherProvider.mainDispatcher) {
            // The basket is chosen the same way as in removeCreditByType, and the result is
            // checked the same way below.
            val operationResult = when (val primaryBasketId = basketId ?: requirePrimaryBasketId()) {
                else -> webservice.addCreditByType(primaryBasketId, creditType, redemptionCode)
            }

            return@withContext when {
                operationResult is Result2.Success || operationResult is Result2.Partial -> {
                    if (operationResult.valueOrNull == true) {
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
     * Five seconds; this value, refreshKey and requiresAuth are read by the base class, and
     * clearBasket also removes refreshKey from preferences.
     */
    override val maxAgeMillis: Long = 5000
    override val refreshKey = "refresh_threshold_BasketManager"
    override val name = BasketManager::class.java.simpleName
    override val requiresAuth: Boolean = false

    /**
     * Creates a basket, stores its ID as the primary basket ID and tracks the event.
     */
    suspend fun createBasket(): String {
        return withContext(dispatcherProvider.mainDispatcher) {
            val basketId: String = webservice.createBasket()
            // The ID is stored before the event is tracked, so the event's basket is already the
            // primary one.
            saveBasketId(basketId)
            eventManager.trackEvent(TAG, BasketEvent(basketId, BasketEvent.BasketEventType.ViewBasket))
            basketId
        }
    }

    override suspend fun fetchOrCreatePrimaryBasket(): Basket {
        return withContext(dispatcherProvider.mainDispatcher) {
            // Only InvalidBasketError is recovered here; other errors from fetching or creating
            // the basket propagate to the caller.
            try {
                return@withContext webservice.fetchBasket(getOrCreatePrimaryBasketId())
            } catch (exc: InvalidBasketError) {
                refreshBasket()
            }
        }
    }

    /**
     * Throws RuntimeException when no ID is stored, and getOrCreatePrimaryBasketId relies on that
     * exception to fall back to createBasket.
     */
    fun requirePrimaryBasketId(): String {
        val basketId = getStoredBasketId()
        if (basketId == null) {
            throw RuntimeException("Null basket id!")
        } else {
            return basketId
        }
    }

    /**
     * Reads and saveBasketId synchronize on this instance.
     */
    @Synchronized
    fun getStoredBasketId(): String? {
        return preferences.getStringPreference(basketIdKey)
    }

    override suspend fun getOrCreatePrimaryBasketId(): String {
        return withContext(dispatcherProvider.mainDispatcher) {
            try {
                // Any Exception here leads to createBasket, which stores the new ID, so later
                // calls reuse it instead of creating again.
                requirePrimaryBasketId()
            } catch (exc: Exception) {
                createBasket()
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, with no withContext of its own.
     */
    suspend fun postBasketItem(loanId: Int, amount: BigDecimal, basketId: String): BasketItem {
        return webservice.reserveLoanWithDonation(loanId, amount, false, basketId)
    }

    suspend fun refreshBasket(): Basket {
        return withContext(dispatcherProvider.mainDispatcher) {
            // Called for its side effect of tracking Checkout and removing the stored ID; its
            // return value is ignored before createBasket stores the new one.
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
        return withContext(dispatcherProvider.mainDispatcher) {
            // An explicit basketId takes precedence; otherwise the primary basket is used, created
            // first if none is stored.
            return@withContext webservice.updateDonation(basketId ?: getOrCreatePrimaryBasketId(), amount, anonymous)
        }
    }

    override suspend fun createUpdateBasketItem(loanId: Int, amount: BigDecimal): BasketItem {
        return withContext(dispatcherProvider.mainDispatcher) {
            // On InvalidBasketError the item is posted once more to a freshly created basket; a
            // second failure propagates.
            try {
                return@withContext postBasketItem(loanId, amount, getOrCreatePrimaryBasketId())
            } catch (e: InvalidBasketError) {
                val refreshedBasket = refreshBasket()
                return@withContext postBasketItem(loanId, amount, refreshedBasket.basketId)
            }
        }
    }

    /**
     * Unlike createBasket, this neither stores the new ID nor tracks an event, so the primary
     * basket stays as it is.
     */
    override suspend fun createNewBasket(): String {
        return withContext(dispatcherProvider.mainDispatcher) {
            return@withContext webservice.createBasket()
        }
    }

    /**
     * Null state, such as after clearBasket, is skipped rather than emitted.
     */
    override fun observeBasket(): Flow<Result2<Basket>> = resultFlow.filterNotNull()

    /**
     * The last basket fetched, or null before the first fetch.
     */
    override suspend fun getBasketState(): Basket? = cachedValue

    /**
     * Loads the basket with this ID and publishes it to observeBasket; a failure is published too.
     */
    override suspend fun fetchBasket(basketId: String) {
        // The try expression's value is assigned, so both success and failure replace the
        // published state.
        mutableState.value = try {
            Result2.Success(fetchBasketWithId(basketId))
        } catch (e: Throwable) {
            Result2.Failure(ApiError.fromThrowable(e))
        }
    }

    override suspend fun fetchBasketSummary(basketId: String): Basket = fetchBasketWithId(basketId)

    /**
     * A basket of its own for a single checkout (such as a donation), not the primary basket.
     */
    override suspend fun getCheckoutToken(): String = createNewBasket()

    /**
     * The item id is passed as the loanId.
     */
    override suspend fun updateItemAmount(id: Int, amount: BigDecimal): BasketItem = createUpdateBasketItem(id, amount)

    /**
     * May create and store a new basket when none is stored.
     */
    override suspend fun getCurrentBasketId(): String = getOrCreatePrimaryBasketId()

    /**
     * How many items of the last fetched basket carry this id; null when none does.
     */
    override suspend fun getItemQuantity(id: Int): Int? = cachedValue?.items?.count { it.id == id }?.takeIf { it > 0 }

    /**
     * Drops the stored basket ID, its refresh time and the published basket.
     */
    override fun clearBasket() {
        preferences.remove(basketIdKey)
        preferences.remove(refreshKey)
        // Setting null makes observeBasket emit nothing until the next fetch.
        mutableState.value = null
    }

    /**
     * Uses only the stored ID and throws RuntimeException when none is stored; the Int comes
     * straight from webservice.reserveLoan.
     */
    override suspend fun removeBasketItem(loanId: Int): Int {
        return withContext(dispatcherProvider.mainDispatcher) {
            return@withContext webservice.reserveLoan(loanId, requirePrimaryBasketId())
        }
    }
}
