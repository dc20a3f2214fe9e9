/*
 * Creates an AndroidDiagnosticEventRepository on each invoke, giving it the CoroutineTimer
 * resolved from the constructor's registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.utils.CoroutineTimer

internal class DiagnosticEventRepositoryProvider(private val registry: ServicesRegistry) : () -> DiagnosticEventRepository {
    override fun invoke(): DiagnosticEventRepository {
        // The timer is the repository's only dependency, so a failed lookup here leaves no
        // repository.
        val coroutineTimer = registry.resolveService(ServiceKey(name = "", clazz = CoroutineTimer::class)) as CoroutineTimer
        return AndroidDiagnosticEventRepository(coroutineTimer = coroutineTimer)
    }
}
