/*
 * Builds an AndroidExecuteAdViewerRequest on each invoke from a registry-resolved j0 and
 * HttpClient, both passed by name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.services.core.network.core.HttpClient

import sg.j0

internal class ExecuteAdViewerRequestProvider(private val registry: ServicesRegistry) : () -> ExecuteAdViewerRequest {
    override fun invoke(): ExecuteAdViewerRequest {
        // It asks for the "io_dispatcher" entry, the same name used by the cache, session and
        // experiment providers.
        val dispatcher = registry.resolveService(ServiceKey(name = "io_dispatcher", clazz = j0::class)) as j0
        val httpClient = registry.resolveService(ServiceKey(name = "", clazz = HttpClient::class)) as HttpClient
        return AndroidExecuteAdViewerRequest(dispatcher = dispatcher, httpClient = httpClient)
    }
}
