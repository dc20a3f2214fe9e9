/*
 * Creates an AndroidCampaignRepository on each invoke, handing it the GetSharedDataTimestamps
 * resolved from the registry given to the constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class CampaignRepositoryProvider(private val registry: ServicesRegistry) : () -> CampaignRepository {
    override fun invoke(): CampaignRepository {
        val getSharedDataTimestamps = registry.resolveService(ServiceKey(name = "", clazz = GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
        // The argument is passed by position, so the constructor's first parameter must remain the
        // timestamps dependency.
        return AndroidCampaignRepository(getSharedDataTimestamps)
    }
}
