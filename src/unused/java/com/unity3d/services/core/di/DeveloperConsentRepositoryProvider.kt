/*
 * Wires the registry's DeveloperConsentDataSource into a new AndroidDeveloperConsentRepository on
 * every invoke. Repeated calls therefore return separate repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

internal class DeveloperConsentRepositoryProvider(private val registry: ServicesRegistry) : () -> DeveloperConsentRepository {
    override fun invoke(): DeveloperConsentRepository {
        // If the registry entry has another type, construction fails here with a
        // ClassCastException.
        val developerConsent = registry.resolveService(ServiceKey(name = "", clazz = DeveloperConsentDataSource::class)) as DeveloperConsentDataSource
        return AndroidDeveloperConsentRepository(developerConsent = developerConsent)
    }
}
