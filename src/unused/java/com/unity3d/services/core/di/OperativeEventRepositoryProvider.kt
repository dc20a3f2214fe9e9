/*
 * Creates a new OperativeEventRepository from a stateless singleton each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository

internal object OperativeEventRepositoryProvider : () -> OperativeEventRepository {
    override operator fun invoke() = OperativeEventRepository()
}
