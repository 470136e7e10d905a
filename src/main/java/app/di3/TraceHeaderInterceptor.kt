package app.di3

import javax.inject.Qualifier

/**
 * Marks the Interceptor that adds the trace id header, apart from the unqualified one.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TraceHeaderInterceptor
