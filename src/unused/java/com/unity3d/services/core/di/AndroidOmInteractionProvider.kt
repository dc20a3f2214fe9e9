package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

/**
 * Returns an AndroidOmStartSession under the AndroidOmInteraction type, so this binding yields the
 * start-session behaviour.
 */
internal class AndroidOmInteractionProvider(private val registry: ServicesRegistry) : () -> AndroidOmInteraction {
    override fun invoke(): AndroidOmInteraction {
        return AndroidOmStartSession(
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
