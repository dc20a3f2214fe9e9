/*
 * Creates a new OperativeEventObserver per invocation from five registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.OperativeEventObserver

internal class OperativeEventObserverProvider(
    private val registry: ServicesRegistry
) : () -> OperativeEventObserver {
    override fun invoke(): OperativeEventObserver {
        // The second argument is the dispatcher registered as default_dispatcher; the rest are
        // resolved by the type Kotlin infers for each positional parameter.
        return OperativeEventObserver(
            registry.resolveService(),
            registry.resolveService(named = "default_dispatcher"),
            registry.resolveService(),
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
