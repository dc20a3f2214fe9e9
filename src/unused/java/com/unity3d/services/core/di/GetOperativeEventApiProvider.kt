/*
 * Each invocation builds a new GetOperativeEventApi from two registry lookups whose types Kotlin
 * infers from the constructor's positional parameters.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetOperativeEventApi

internal class GetOperativeEventApiProvider(private val registry: ServicesRegistry) : () -> GetOperativeEventApi {
    override fun invoke(): GetOperativeEventApi {
        return GetOperativeEventApi(
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
