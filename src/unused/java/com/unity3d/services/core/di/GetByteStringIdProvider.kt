/*
 * Returns a new AndroidGenerateByteStringId, typed as GetByteStringId, from a stateless singleton
 * on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.GetByteStringId

internal object GetByteStringIdProvider : () -> GetByteStringId {
    override fun invoke(): GetByteStringId = AndroidGenerateByteStringId()
}
