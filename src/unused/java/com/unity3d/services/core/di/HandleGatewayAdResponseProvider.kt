/*
 * Wires up the HandleGatewayAndroidAdResponse implementation of HandleGatewayAdResponse, resolving
 * eleven dependencies on each invocation. It draws on the ad and campaign repositories, the web
 * view container and bridge use cases, device info, invocation handling, diagnostics, the
 * operative event API, the latest web view configuration, the ad player scope and GetAdPlayer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

internal class HandleGatewayAdResponseProvider(private val registry: ServicesRegistry) : () -> HandleGatewayAdResponse {
    /**
     * GetAdPlayer and AndroidGetWebViewContainerUseCase are types that other providers in this
     * package construct, so resolving them here may build further services in turn; keep this
     * order aligned with the constructor.
     */
    override fun invoke(): HandleGatewayAdResponse = HandleGatewayAndroidAdResponse(
        registry.resolveService(ServiceKey("", AdRepository::class)),
        registry.resolveService(ServiceKey("", AndroidGetWebViewContainerUseCase::class)),
        registry.resolveService(ServiceKey("", GetWebViewBridgeUseCase::class)),
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey("", HandleInvocationsFromAdViewer::class)),
        registry.resolveService(ServiceKey("", CampaignRepository::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetOperativeEventApi::class)),
        registry.resolveService(ServiceKey("", GetLatestWebViewConfiguration::class)),
        registry.resolveService(ServiceKey("", AdPlayerScope::class)),
        registry.resolveService(ServiceKey("", GetAdPlayer::class)),
    )
}
