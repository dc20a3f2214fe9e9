/*
 * Builds an AndroidDeviceInfoRepository from three device-info data sources and a
 * SessionRepository, all resolved from the registry when invoked. The four lookups run in
 * statement order, so the first failed cast stops the rest. The provider holds only the registry
 * reference and no other state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

internal class DeviceInfoRepositoryProvider(private val registry: ServicesRegistry) : () -> DeviceInfoRepository {
    override fun invoke(): DeviceInfoRepository {
        val staticDeviceInfoDataSource = registry.resolveService(ServiceKey(name = "", clazz = StaticDeviceInfoDataSource::class)) as StaticDeviceInfoDataSource
        val dynamicDeviceInfoDataSource = registry.resolveService(ServiceKey(name = "", clazz = DynamicDeviceInfoDataSource::class)) as DynamicDeviceInfoDataSource
        val privacyDeviceInfoDataSource = registry.resolveService(ServiceKey(name = "", clazz = PrivacyDeviceInfoDataSource::class)) as PrivacyDeviceInfoDataSource
        // This is the only input that is not a data source. SessionRepositoryProvider in this
        // package shows how such a repository is assembled from stored byte strings and a
        // SendDiagnosticEvent.
        val sessionRepository = registry.resolveService(ServiceKey(name = "", clazz = SessionRepository::class)) as SessionRepository

        // Named arguments keep the three similarly typed data sources from being swapped by
        // position.
        return AndroidDeviceInfoRepository(
            staticDeviceInfoDataSource = staticDeviceInfoDataSource,
            dynamicDeviceInfoDataSource = dynamicDeviceInfoDataSource,
            privacyDeviceInfoDataSource = privacyDeviceInfoDataSource,
            sessionRepository = sessionRepository
        )
    }
}
