/*
 * Injects the push messaging service from the singleton graph. AppComponent's service builder
 * creates this component with the service, and injectKivaFirebaseMessagingService hands over the
 * shared pushNotificationManager and logger. Both are lazy, so this injection builds them if
 * nothing has yet.
 */
package app.di

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent
import org.lanralor.lending.notifications.KivaFirebaseMessagingService
import org.lanralor.lending.notifications.KivaFirebaseMessagingServiceInjector
import org.lanralor.lending.notifications.KivaFirebaseMessagingServiceMembersInjector

/**
 * The component of one service, built by Hilt's service component manager: injects the push
 * messaging service.
 */
class ServiceComponentImpl(val app: AppComponent, val service: Service) :
    ServiceComponent,
    GeneratedComponent,
    KivaFirebaseMessagingServiceInjector {

    override fun injectKivaFirebaseMessagingService(kivaFirebaseMessagingService: KivaFirebaseMessagingService) {
        KivaFirebaseMessagingServiceMembersInjector.setDependency(kivaFirebaseMessagingService, app.pushNotificationManager)
        KivaFirebaseMessagingServiceMembersInjector.setDependency(kivaFirebaseMessagingService, app.logger)
    }
}
