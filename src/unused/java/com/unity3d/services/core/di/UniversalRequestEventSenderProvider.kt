/*
 * Creates a new UniversalRequestEventSender on each invocation, passing two registry lookups whose
 * types are inferred from the constructor's positional parameters.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.UniversalRequestEventSender

internal class UniversalRequestEventSenderProvider(private val registry: ServicesRegistry) : () -> UniversalRequestEventSender {
    override fun invoke(): UniversalRequestEventSender {
        return UniversalRequestEventSender(
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
