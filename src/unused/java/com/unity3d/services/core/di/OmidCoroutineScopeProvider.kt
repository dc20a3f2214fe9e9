/*
 * Delegates scope creation to the module's omidCoroutineScope, feeding it one type-inferred
 * dependency plus the services registered under the sdk and public_job names.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineScope

internal class OmidCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return module.omidCoroutineScope(
            registry.resolveService(),
            registry.resolveService(named = "sdk"),
            registry.resolveService(named = "public_job")
        )
    }
}
