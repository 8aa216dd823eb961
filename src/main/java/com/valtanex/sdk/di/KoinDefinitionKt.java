package com.valtanex.sdk.di;

import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;

public final class KoinDefinitionKt {
    /**
     * Builds the lookup key for a class and qualifier pair; the companion argument is never read.
     */
    public static final String getDefinitionKey(org.koin.core.registry.a_2.a_3 registryCompanion, KClass clazz, Qualifier qualifier) {
        return org.koin.core.definition.a_2.c(clazz, qualifier, org.koin.core.registry.a_2.a());
    }
}
