/*
 * Supplies the Load type as an AndroidLoad, resolving eight collaborators on each call: a
 * dispatcher, the ad request and ad player config request builders, a request policy, the gateway
 * response handler, the session and ad repositories, and the gateway client.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

internal class LoadProvider(private val registry: ServicesRegistry) : () -> Load {
    /**
     * The request policy is fetched under "ad_req", so a GetRequestPolicy registered under another
     * name would not be picked up here.
     */
    override fun invoke(): Load = AndroidLoad(
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        registry.resolveService(ServiceKey("", GetAdRequest::class)),
        registry.resolveService(ServiceKey("", GetAdPlayerConfigRequest::class)),
        registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)),
        registry.resolveService(ServiceKey("", HandleGatewayAdResponse::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", GatewayClient::class)),
        registry.resolveService(ServiceKey("", AdRepository::class)),
    )
}
