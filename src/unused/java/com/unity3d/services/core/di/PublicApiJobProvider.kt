/*
 * Obtains the public API Job from the module's publicApiJob, passing it one registry-resolved
 * dependency on each invocation.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.Job

internal class PublicApiJobProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> Job {
    override fun invoke(): Job {
        return module.publicApiJob(registry.resolveService())
    }
}
