/*
 * Builds a LegacyLoadUseCase on each invocation from seven registry services: the main dispatcher,
 * the Load use case, diagnostics, initialization state and awaiting, plus the session and ad
 * repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher

internal class LegacyLoadUseCaseProvider(private val registry: ServicesRegistry) : () -> LegacyLoadUseCase {
    /**
     * Unlike LoadProvider, which takes the default dispatcher, this provider asks for
     * "main_dispatcher"; changing the name would pass a different dispatcher of the same type.
     */
    override fun invoke(): LegacyLoadUseCase = LegacyLoadUseCase(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", Load::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetInitializationState::class)),
        registry.resolveService(ServiceKey("", AwaitInitialization::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", AdRepository::class)),
    )
}
