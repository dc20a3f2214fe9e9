/*
 * Supplies a new AndroidAdRepository, typed as AdRepository, each time this stateless singleton
 * function object is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidAdRepository

internal object AdRepositoryProvider : () -> AdRepository {
    override fun invoke(): AdRepository = AndroidAdRepository()
}
