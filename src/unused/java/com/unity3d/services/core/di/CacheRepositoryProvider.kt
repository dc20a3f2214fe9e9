/*
 * Assembles an AndroidCacheRepository from four registry lookups each time it is invoked. The
 * lookups run in statement order, and a failed cast stops the call before any repository is built.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository

import sg.j0

internal class CacheRepositoryProvider(private val registry: ServicesRegistry) : () -> CacheRepository {
    override fun invoke(): CacheRepository {
        val dispatcher = registry.resolveService(ServiceKey(name = "io_dispatcher", clazz = j0::class)) as j0
        // Both data sources share the CacheDataSource class and differ only by name, so swapping
        // "local" and "remote" would still compile but would reverse the repository's sources.
        val local = registry.resolveService(ServiceKey(name = "local", clazz = CacheDataSource::class)) as CacheDataSource
        val remote = registry.resolveService(ServiceKey(name = "remote", clazz = CacheDataSource::class)) as CacheDataSource
        val context = registry.resolveService(ServiceKey(name = "", clazz = Context::class)) as Context

        return AndroidCacheRepository(dispatcher = dispatcher, local = local, remote = remote, context = context)
    }
}
