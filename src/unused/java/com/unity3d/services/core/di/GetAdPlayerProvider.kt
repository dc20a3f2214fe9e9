/*
 * Builds the CommonGetAdPlayer implementation behind the GetAdPlayer type, resolving seven
 * dependencies from the registry on every invocation. The repositories, the ad viewer request
 * executor and the diagnostics sender are looked up under the empty name, while the dispatcher
 * uses "default_dispatcher".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher

internal class GetAdPlayerProvider(private val registry: ServicesRegistry) : () -> GetAdPlayer {
    /**
     * Arguments are positional, so this order must follow the CommonGetAdPlayer constructor, with
     * the AdPlayerScope and OpenMeasurementRepository coming last.
     */
    override fun invoke(): GetAdPlayer = CommonGetAdPlayer(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", ExecuteAdViewerRequest::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        // The registered ad player scope serves as the coroutine scope
        registry.resolveService(ServiceKey("", AdPlayerScope::class)),
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)),
    )
}
