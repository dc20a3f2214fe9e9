/*
 * Assembles an AndroidGetWebViewContainerUseCase on each call from the context, web view client
 * and diagnostics sender registered under the empty name, plus two named dispatchers.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidGetWebViewContainerUseCaseProvider(private val registry: ServicesRegistry) : () -> AndroidGetWebViewContainerUseCase {
    /**
     * Both dispatchers share the CoroutineDispatcher type, so only the name in each ServiceKey
     * tells them apart; swapping the names would swap the two arguments.
     */
    override fun invoke(): AndroidGetWebViewContainerUseCase = AndroidGetWebViewContainerUseCase(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("", AndroidWebViewClient::class)),
        registry.resolveService(ServiceKey("", SendWebViewClientErrorDiagnostics::class)),
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
    )
}
