/*
 * Exposes GetTransactionData as GetAndroidTransactionData, constructed anew on every invocation
 * with one dependency pulled from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataProvider(private val registry: ServicesRegistry) : () -> GetTransactionData {
    override fun invoke(): GetTransactionData {
        return GetAndroidTransactionData(
            registry.resolveService()
        )
    }
}
