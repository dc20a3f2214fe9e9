/*
 * Constructs a fresh AndroidAttribution on each invocation from three services resolved out of the
 * shared ServicesRegistry, each looked up by type under the empty name.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class AndroidAttributionProvider(private val registry: ServicesRegistry) : () -> AndroidAttribution {
    /**
     * Arguments are positional, so this order must follow the AndroidAttribution constructor:
     * context, dispatchers, then session repository.
     */
    override fun invoke(): AndroidAttribution = AndroidAttribution(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
