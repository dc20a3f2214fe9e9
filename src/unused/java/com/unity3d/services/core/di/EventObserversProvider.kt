/*
 * Gathers the operative, diagnostic and transaction observers into one new EventObservers value on
 * each invocation, resolving all three from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversProvider(private val registry: ServicesRegistry) : () -> EventObservers {
    override fun invoke(): EventObservers {
        // Type arguments are written out here, so each lookup names its observer type directly,
        // and the order follows EventObservers' positional parameters.
        return EventObservers(
            registry.resolveService<OperativeEventObserver>(),
            registry.resolveService<DiagnosticEventObserver>(),
            registry.resolveService<TransactionEventObserver>()
        )
    }
}
