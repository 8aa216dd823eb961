package repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.repositories.ApiService

/**
 * Gives its callers the API service it was built with.
 */
class GalleryRepository @Inject constructor(val api: ApiService)
