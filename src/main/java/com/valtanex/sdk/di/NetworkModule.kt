package com.valtanex.sdk.di

import org.koin.dsl.module

// The whole network graph is declared by NetworkModuleDefinition.
val networkModule = module(moduleDeclaration = NetworkModuleDefinition.INSTANCE)
