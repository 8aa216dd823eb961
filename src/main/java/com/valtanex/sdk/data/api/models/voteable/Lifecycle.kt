/*
 * Lists voteable lifecycle kinds, each tied to its service string by StringEnumValue.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.StringEnumValue

enum class Lifecycle {
    @StringEnumValue("VOTEABLE_LIFECYCLE_POLL") POLL,
    @StringEnumValue("VOTEABLE_LIFECYCLE_POPULAR_VOTE") POPULAR_VOTE,
    @StringEnumValue("VOTEABLE_LIFECYCLE_PREDICTION") PREDICTION,
    @StringEnumValue("VOTEABLE_LIFECYCLE_QUIZ") QUIZ,
    /**
     * LifecycleAdapter returns this value whenever the input matches no annotation string.
     */
    @StringEnumValue("VOTEABLE_LIFECYCLE_UNSPECIFIED") UNSPECIFIED
}
