/*
 * Creates an AndroidMediationRepository on each invoke, backed by the MediationDataSource resolved
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

internal class MediationRepositoryProvider(private val registry: ServicesRegistry) : () -> MediationRepository {
    override fun invoke(): MediationRepository {
        val mediationDataSource = registry.resolveService(ServiceKey(name = "", clazz = MediationDataSource::class)) as MediationDataSource
        // Passed by position, the data source has to match the repository constructor's first
        // parameter.
        return AndroidMediationRepository(mediationDataSource)
    }
}
