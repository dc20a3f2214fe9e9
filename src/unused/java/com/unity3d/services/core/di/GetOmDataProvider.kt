/*
 * Supplies GetOmData through CommonGetOmData, built fresh on each invocation from one
 * registry-resolved dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

internal class GetOmDataProvider(private val registry: ServicesRegistry) : () -> GetOmData {
    override fun invoke(): GetOmData {
        return CommonGetOmData(
            registry.resolveService()
        )
    }
}
