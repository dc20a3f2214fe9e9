/*
 * Returns CommonIsOMActivated as the IsOMActivated implementation, creating one per invocation
 * around a single dependency resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

internal class IsOMActivatedProvider(private val registry: ServicesRegistry) : () -> IsOMActivated {
    override fun invoke(): IsOMActivated {
        return CommonIsOMActivated(
            registry.resolveService()
        )
    }
}
