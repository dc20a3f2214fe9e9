/*
 * Binds GetTransactionRequest to GetCommonTransactionRequest; callers get the abstract type, and
 * each invocation creates a new instance from one registry lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestProvider(private val registry: ServicesRegistry) : () -> GetTransactionRequest {
    override fun invoke(): GetTransactionRequest {
        return GetCommonTransactionRequest(
            registry.resolveService()
        )
    }
}
