/*
 * Builds an AndroidSendDiagnosticEvent on each invoke from the registry's
 * DiagnosticEventRepository and GetDiagnosticEventRequest. Those are the same repository type that
 * DiagnosticEventRepositoryProvider constructs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class SendDiagnosticEventProvider(private val registry: ServicesRegistry) : () -> SendDiagnosticEvent {
    override fun invoke(): SendDiagnosticEvent {
        // The repository is resolved first, so a failed cast here skips the request-builder
        // lookup.
        val repository = registry.resolveService(ServiceKey(name = "", clazz = DiagnosticEventRepository::class)) as DiagnosticEventRepository
        val diagnosticEventRequest = registry.resolveService(ServiceKey(name = "", clazz = GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest

        return AndroidSendDiagnosticEvent(diagnosticEventRepository = repository, diagnosticEventRequest = diagnosticEventRequest)
    }
}
