/*
 * Builds an AndroidSessionRepository on each invoke from seven registry lookups. Four of them are
 * ByteStringDataSource entries told apart only by name; the others are a default
 * NativeConfiguration, a j0 and a SendDiagnosticEvent. Lookups run in statement order and are all
 * passed by name. A failed cast aborts the call before the repository exists.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import gatewayprotocol.v1.NativeConfigurationOuterClass

import sg.j0

internal class SessionRepositoryProvider(private val registry: ServicesRegistry) :
    () -> SessionRepository {
    override fun invoke(): SessionRepository {
        // Each of the four stores shares the ByteStringDataSource class, so the name string alone
        // decides which one fills which parameter. Mixing up "privacy.pb" and "privacy_fsm.pb",
        // for example, would still compile.
        val gatewayCache =
            registry.resolveService(
                ServiceKey(
                    name = "gateway_cache.pb",
                    clazz = ByteStringDataSource::class
                )
            ) as ByteStringDataSource
        val privacy =
            registry.resolveService(
                ServiceKey(
                    name = "privacy.pb",
                    clazz = ByteStringDataSource::class
                )
            ) as ByteStringDataSource
        val privacyFsm =
            registry.resolveService(
                ServiceKey(
                    name = "privacy_fsm.pb",
                    clazz = ByteStringDataSource::class
                )
            ) as ByteStringDataSource
        val nativeConfiguration =
            registry.resolveService(
                ServiceKey(
                    name = "native_configuration.pb",
                    clazz = ByteStringDataSource::class
                )
            ) as ByteStringDataSource
        // The default NativeConfiguration is a protobuf message resolved by class, separate from
        // the stored "native_configuration.pb" byte source above.
        val nativeConfigurationDefaultValue =
            registry.resolveService(ServiceKey(name = "", clazz = NativeConfigurationOuterClass.NativeConfiguration::class)) as NativeConfigurationOuterClass.NativeConfiguration
        val dispatcher =
            registry.resolveService(ServiceKey(name = "io_dispatcher", clazz = j0::class)) as j0
        // Resolving SendDiagnosticEvent may in turn build its repository and request builder, as
        // SendDiagnosticEventProvider shows.
        val sendDiagnosticEvent =
            registry.resolveService(ServiceKey(name = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent

        return AndroidSessionRepository(
            gatewayCache = gatewayCache,
            privacy = privacy,
            privacyFsm = privacyFsm,
            nativeConfiguration = nativeConfiguration,
            nativeConfigurationDefaultValue = nativeConfigurationDefaultValue,
            dispatcher = dispatcher,
            sendDiagnosticEvent = sendDiagnosticEvent
        )
    }
}
