/*
 * Qualifier that marks bindings as ApiStartup, separating them from other injected bindings of the
 * same type.
 */
package lu.elletec.newmedia.rtl.di.qualifiers

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiStartup
