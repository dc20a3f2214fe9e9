/*
 * Each invocation builds a new TransactionEventObserver from six registry lookups, three of them
 * selected by name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class TransactionEventObserverProvider(private val registry: ServicesRegistry) : () -> TransactionEventObserver {
    override fun invoke(): TransactionEventObserver {
        // Positions two, five and six take the default_dispatcher, other_req and
        // iap_transaction.pb named services, so these arguments must keep their places.
        return TransactionEventObserver(
            registry.resolveService(),
            registry.resolveService(named = "default_dispatcher"),
            registry.resolveService(),
            registry.resolveService(),
            registry.resolveService(named = "other_req"),
            registry.resolveService(named = "iap_transaction.pb")
        )
    }
}
