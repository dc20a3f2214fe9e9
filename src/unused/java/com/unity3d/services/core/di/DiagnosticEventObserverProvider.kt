/*
 * Builds a new DiagnosticEventObserver on each invocation from six registry lookups; five take
 * their type from the constructor parameter.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver

internal class DiagnosticEventObserverProvider(private val registry: ServicesRegistry) : () -> DiagnosticEventObserver {
    override fun invoke(): DiagnosticEventObserver {
        // Arguments are positional, so the lookup named default_dispatcher must stay third.
        return DiagnosticEventObserver(
            registry.resolveService(),
            registry.resolveService(),
            registry.resolveService(named = "default_dispatcher"),
            registry.resolveService(),
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
