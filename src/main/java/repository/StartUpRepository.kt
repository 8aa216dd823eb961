package repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup
import lu.elletec.newmedia.rtl.repositories.ApiService

/**
 * Gives its callers the startup API service, whose startup data goes through StartupDeserializer.
 */
class StartUpRepository @Inject constructor(@ApiStartup val api: ApiService)
