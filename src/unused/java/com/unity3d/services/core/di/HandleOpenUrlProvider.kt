/*
 * Creates an AndroidHandleOpenUrl on each invoke, passing it the Android Context resolved from the
 * registry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.HandleOpenUrl

internal class HandleOpenUrlProvider(private val registry: ServicesRegistry) : () -> HandleOpenUrl {
    override fun invoke(): HandleOpenUrl {
        // The registry must hold a Context under this key, or the cast throws.
        val context = registry.resolveService(ServiceKey(name = "", clazz = Context::class)) as Context
        return AndroidHandleOpenUrl(context)
    }
}
