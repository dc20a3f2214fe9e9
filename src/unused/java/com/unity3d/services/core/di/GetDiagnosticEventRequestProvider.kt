/*
 * Each invocation constructs a new GetDiagnosticEventRequest from its single dependency, looked up
 * in the registry by the parameter's inferred type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestProvider(private val registry: ServicesRegistry) : () -> GetDiagnosticEventRequest {
    override fun invoke(): GetDiagnosticEventRequest {
        return GetDiagnosticEventRequest(
            registry.resolveService()
        )
    }
}
