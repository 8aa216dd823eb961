/*
 * Builds the Koin lookup key for a definition from a class and qualifier, always keyed against the
 * root scope qualifier.
 */
package com.valtanex.sdk.di;

import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class KoinDefinitionKt {
    public static final String getDefinitionKey(ScopeRegistry.Companion registryCompanion, KClass clazz, Qualifier qualifier) {
        return BeanDefinitionKt.indexKey(clazz, qualifier, ScopeRegistry.Companion.getRootScopeQualifier());
    }
}
