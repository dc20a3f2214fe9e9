/*
 * Constructs a TransactionEventManager on every invoke from seven registry lookups. These are an
 * n0_2 named "transaction_scope", a StoreMonitor, the transaction data and request builders, the
 * TransactionEventRepository, a byte-string store named "iap_transaction.pb" and a
 * SendDiagnosticEvent. The lookups run top to bottom, so the first failed cast stops the rest.
 * Every value is passed to the constructor by name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor

import sg.n0_2

internal class TransactionEventManagerProvider(private val registry: ServicesRegistry) :
    () -> TransactionEventManager {
    override fun invoke(): TransactionEventManager {
        // "transaction_scope" names a specific n0_2 entry, separate from any scope built by
        // CoroutineScopeProvider.
        val transactionScope =
            registry.resolveService(
                ServiceKey(
                    name = "transaction_scope",
                    clazz = n0_2::class
                )
            ) as n0_2
        // The StoreMonitor is bound to the constructor parameter getStoreImpressionValue, so the
        // local name follows that parameter rather than the type.
        val getStoreImpressionValue =
            registry.resolveService(ServiceKey(name = "", clazz = StoreMonitor::class)) as StoreMonitor
        val getTransactionData =
            registry.resolveService(ServiceKey(name = "", clazz = GetTransactionData::class)) as GetTransactionData
        val getTransactionRequest =
            registry.resolveService(ServiceKey(name = "", clazz = GetTransactionRequest::class)) as GetTransactionRequest
        val transactionEventRepository =
            registry.resolveService(ServiceKey(name = "", clazz = TransactionEventRepository::class)) as TransactionEventRepository
        // "iap_transaction.pb" selects the transaction store among the ByteStringDataSource
        // entries, just as the session provider selects its four stores by name.
        val transactionLocalStorage =
            registry.resolveService(ServiceKey(name = "iap_transaction.pb", clazz = ByteStringDataSource::class)) as ByteStringDataSource
        val sendDiagnosticEvent =
            registry.resolveService(ServiceKey(name = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent

        // Named arguments keep the seven dependencies matched to their parameters whatever the
        // statement order above.
        return TransactionEventManager(
            transactionScope = transactionScope,
            getStoreImpressionValue = getStoreImpressionValue,
            getTransactionData = getTransactionData,
            getTransactionRequest = getTransactionRequest,
            transactionEventRepository = transactionEventRepository,
            transactionLocalStorage = transactionLocalStorage,
            sendDiagnosticEvent = sendDiagnosticEvent)
    }
}
