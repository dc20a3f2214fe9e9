/*
 * Builds an AndroidLegacyUserConsentRepository on every invoke around the
 * LegacyUserConsentDataSource resolved from the constructor's registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

internal class LegacyUserConsentRepositoryProvider(private val registry: ServicesRegistry) : () -> LegacyUserConsentRepository {
    override fun invoke(): LegacyUserConsentRepository {
        val dataSource = registry.resolveService(ServiceKey(name = "", clazz = LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource
        // The data source is passed by position, so the constructor's first parameter must stay
        // this dependency.
        return AndroidLegacyUserConsentRepository(dataSource)
    }
}
