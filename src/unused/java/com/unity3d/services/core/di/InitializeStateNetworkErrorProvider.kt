/*
 * Makes an InitializeStateNetworkError task on each invocation, giving it the SDK dispatchers
 * interface resolved from the registry under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class InitializeStateNetworkErrorProvider(private val registry: ServicesRegistry) : () -> InitializeStateNetworkError {
    override fun invoke(): InitializeStateNetworkError = InitializeStateNetworkError(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class))
    )
}
