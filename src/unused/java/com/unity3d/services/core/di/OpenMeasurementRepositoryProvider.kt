/*
 * Builds an AndroidOpenMeasurementRepository on each invoke from two registry lookups: a j0 and an
 * OmidManager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository

import sg.j0

internal class OpenMeasurementRepositoryProvider(private val registry: ServicesRegistry) :
    () -> OpenMeasurementRepository {
    override operator fun invoke(): OpenMeasurementRepository =
        AndroidOpenMeasurementRepository(
            registry.resolveService(
                ServiceKey(
                    name = "main_dispatcher",
                    clazz = j0::class
                )
            ) as j0,
            registry.resolveService(ServiceKey(name = "", clazz = OmidManager::class)) as OmidManager
        )
}
