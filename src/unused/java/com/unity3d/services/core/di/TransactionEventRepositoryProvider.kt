/*
 * Returns a new AndroidTransactionEventRepository, typed as TransactionEventRepository, from a
 * stateless singleton each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository

internal object TransactionEventRepositoryProvider : () -> TransactionEventRepository {
    override operator fun invoke(): TransactionEventRepository = AndroidTransactionEventRepository()
}
