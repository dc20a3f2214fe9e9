/*
 * Builds AndroidOmImpressionOccurred behind the OmImpressionOccurred type on every invocation,
 * passing two registry lookups in the constructor's parameter order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

internal class OmImpressionOccurredProvider(private val registry: ServicesRegistry) : () -> OmImpressionOccurred {
    override fun invoke(): OmImpressionOccurred {
        return AndroidOmImpressionOccurred(
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
