/*
 * Constructs a new GetOperativeEventRequest per invocation, filling its four constructor
 * parameters in order with type-inferred registry lookups; none uses a named qualifier.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestProvider(private val registry: ServicesRegistry) : () -> GetOperativeEventRequest {
    override fun invoke(): GetOperativeEventRequest {
        return GetOperativeEventRequest(
            registry.resolveService(),
            registry.resolveService(),
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
