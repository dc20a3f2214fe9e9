/*
 * Creates an AndroidWebViewClient on each invocation, wiring in the two asset loader factories and
 * the cached asset lookup resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class AndroidWebViewClientProvider(private val registry: ServicesRegistry) : () -> AndroidWebViewClient {
    /**
     * The lookups happen when invoke runs, not when the provider is constructed.
     */
    override fun invoke(): AndroidWebViewClient = AndroidWebViewClient(
        registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)),
        registry.resolveService(ServiceKey("", GetAdAssetLoader::class)),
        registry.resolveService(ServiceKey("", GetCachedAsset::class)),
    )
}
