/*
 * Each invocation yields a new AndroidOmFinishSession, exposed as OmFinishSession, whose two
 * constructor arguments come from the registry by their inferred types.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

internal class OmFinishSessionProvider(private val registry: ServicesRegistry) : () -> OmFinishSession {
    override fun invoke(): OmFinishSession {
        return AndroidOmFinishSession(
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
