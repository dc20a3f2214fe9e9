/*
 * A function-typed provider whose every invocation constructs a new AndroidOmInteraction from two
 * registry lookups, each typed by its matching constructor parameter.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.om.AndroidOmInteraction

/**
 * Binds AndroidOmInteraction, resolving its two dependencies by type.
 */
internal class AndroidOmInteractionProvider(private val registry: ServicesRegistry) : () -> AndroidOmInteraction {
    override fun invoke(): AndroidOmInteraction {
        return AndroidOmInteraction(
            registry.resolveService(),
            registry.resolveService()
        )
    }
}
