/*
 * Produces an n0_2 by delegating to UnityAdsModule.initCoroutineScope, which receives three values
 * resolved from the registry. How those values are combined is decided by the module.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import sg.k0_2
import sg.n0_2
import sg.z1_2

internal class CoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> n0_2 {
    override operator fun invoke(): n0_2 = module.initCoroutineScope(
        dispatchers = registry.resolveService(ServiceKey(name = "", clazz = ISDKDispatchers::class)) as ISDKDispatchers,
        sdkJob = registry.resolveService(ServiceKey(name = "sdk", clazz = k0_2::class)) as k0_2,
        publicJob = registry.resolveService(ServiceKey(name = "public_job", clazz = z1_2::class)) as z1_2
    )
}
