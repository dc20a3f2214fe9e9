/*
 * Assembles an AndroidRefresh on every invoke from four registry lookups. These are a j0, a
 * request builder, a request policy and a GatewayClient, all passed to the constructor by name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient

import sg.j0

internal class RefreshProvider(private val registry: ServicesRegistry) : () -> Refresh {
    override fun invoke(): Refresh {
        // It resolves the j0 named "default_dispatcher", which differs from the "io_dispatcher"
        // and "main_dispatcher" entries used elsewhere in this package.
        val defaultDispatcher = registry.resolveService(ServiceKey(name = "default_dispatcher", clazz = j0::class)) as j0
        val getAdDataRefreshRequest = registry.resolveService(ServiceKey(name = "", clazz = GetAdDataRefreshRequest::class)) as GetAdDataRefreshRequest
        // "ad_req" chooses one GetRequestPolicy entry by name, so a different name would wire a
        // different policy into the refresh.
        val getRequestPolicy = registry.resolveService(ServiceKey(name = "ad_req", clazz = GetRequestPolicy::class)) as GetRequestPolicy
        val gatewayClient = registry.resolveService(ServiceKey(name = "", clazz = GatewayClient::class)) as GatewayClient

        return AndroidRefresh(
            defaultDispatcher = defaultDispatcher,
            getAdDataRefreshRequest = getAdDataRefreshRequest,
            getRequestPolicy = getRequestPolicy,
            gatewayClient = gatewayClient
        )
    }
}
