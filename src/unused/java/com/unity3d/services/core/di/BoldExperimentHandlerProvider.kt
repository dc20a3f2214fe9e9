/*
 * Builds an AndroidBoldExperimentHandler on every invoke, pulling its two collaborators from the
 * ServicesRegistry passed to the constructor. Nothing is kept between calls, so each call returns
 * a new handler.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.BoldExperimentHandler

import sg.j0

internal class BoldExperimentHandlerProvider(private val registry: ServicesRegistry) : () -> BoldExperimentHandler {
    override fun invoke(): BoldExperimentHandler {
        // The name "gateway_cache.pb" picks one of several ByteStringDataSource entries that share
        // this class, and the cast throws ClassCastException if the registry returns another type.
        val gatewayCache = registry.resolveService(ServiceKey(name = "gateway_cache.pb", clazz = ByteStringDataSource::class)) as ByteStringDataSource
        val dispatcher = registry.resolveService(ServiceKey(name = "io_dispatcher", clazz = j0::class)) as j0

        return AndroidBoldExperimentHandler(gatewayCache = gatewayCache, dispatcher = dispatcher)
    }
}
