/*
 * Returns whatever UnityAdsModule.sdkMetrics produces each time it is invoked, without any
 * registry lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class SdkMetricsSenderProvider(private val module: UnityAdsModule) : () -> SDKMetricsSender {
    override operator fun invoke(): SDKMetricsSender = module.sdkMetrics()
}
