/*
 * Builds a StoreMonitor on each call around whichever StoreExceptionHandler is registered under
 * the empty name in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class StoreMonitorProvider(private val registry: ServicesRegistry) : () -> StoreMonitor {
    override fun invoke(): StoreMonitor = StoreMonitor(
        registry.resolveService(ServiceKey("", StoreExceptionHandler::class))
    )
}
