/*
 * Acts as a Trigger that wipes the user's session data when executed. It clears stored
 * credentials, analytics events, Facebook state, the portfolio repositories, notifications, shop
 * data and the user repository, one after another.
 */
package app.di

import auth2.CredentialsStorage
import app.callbacks.Trigger
import app.notifications.NotificationsManager
import org.lanralor.lending.api.portfolio.EvveNorRepository
import org.lanralor.lending.api.portfolio.LenderHistoryRepository
import org.lanralor.lending.api.portfolio.UserBalancesRepository
import org.lanralor.lending.api.portfolio.UserRepaymentsManager
import org.lanralor.lending.api.portfolio.UserStatsRepository
import org.lanralor.lending.auth.FacebookManager
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.shop.managers.ShopManager
import org.lanralor.lending.user.repository.UserRepository

class SessionDataClearer(
    private val credentialsStorage: CredentialsStorage,
    private val eventManager: EventManager,
    private val facebookManager: FacebookManager,
    private val evveNorRepository: EvveNorRepository,
    private val lenderHistoryRepository: LenderHistoryRepository,
    private val notificationsManager: NotificationsManager,
    private val shopManager: ShopManager,
    private val userBalances: UserBalancesRepository,
    private val userRepayments: UserRepaymentsManager,
    private val userRepository: UserRepository,
    private val userStats: UserStatsRepository,
) : Trigger {
    /**
     * Makes eleven clear() calls in a fixed order with no catch around them. If one throws, the
     * clears after it are not run, so any new session store needs its own call added here.
     */
    override fun execute() {
        credentialsStorage.clear()
        eventManager.clear()
        facebookManager.clear()
        evveNorRepository.clear()
        lenderHistoryRepository.clear()
        notificationsManager.clear()
        shopManager.clear()
        userBalances.clear()
        userRepayments.clear()
        userRepository.clear()
        userStats.clear()
    }
}
