/*
 * Obtains the ByteStringDataSource from the module's privacyDataStore method rather than a
 * constructor, feeding it the DataStore registered under "privacy.pb".
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class ByteStringDataSourceProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource = module.privacyDataStore(
        registry.resolveService(ServiceKey("privacy.pb", DataStore::class))
    )
}
