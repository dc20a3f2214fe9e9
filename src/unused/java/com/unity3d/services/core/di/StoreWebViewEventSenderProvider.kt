/*
 * Wraps the registry's IEventSender in a new StoreWebViewEventSender each time it is invoked, with
 * the sender looked up by type under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class StoreWebViewEventSenderProvider(private val registry: ServicesRegistry) : () -> StoreWebViewEventSender {
    override fun invoke(): StoreWebViewEventSender = StoreWebViewEventSender(
        registry.resolveService(ServiceKey("", IEventSender::class))
    )
}
