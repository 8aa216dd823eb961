package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.StringEnumValue

/**
 * Service representation of the answer interface of a voteable's answer.
 *
 * There are 3 presentation layouts:
 * - [PICK_ONE]: stacked options, one answer can be chosen by the user
 * - [DISCRETE_SLIDER]: slider, where user can choose between discrete values
 * - [STAR_SELECT]: user can select the number of stars they want to attribute
 *
 * [UNSPECIFIED] is used when the service value is not recognised.
 *
 * @property PICK_ONE Stacked answer options, user can choose one.
 * @property DISCRETE_SLIDER Discrete slider, the user can pick a value from a certain range.
 * @property STAR_SELECT Star picking, the user can select a number of stars.
 * @property UNSPECIFIED Unspecified layout.
 */
enum class AnswerInterface {
    /**
     * The annotated strings are matched without regard to case by AnswerInterfaceAdapter, so
     * renaming a constant is safe but changing a string is not.
     */
    @StringEnumValue("ANSWER_INTERFACE_PICK_ONE") PICK_ONE,
    @StringEnumValue("ANSWER_INTERFACE_DISCRETE_SLIDER") DISCRETE_SLIDER,
    @StringEnumValue("ANSWER_INTERFACE_STAR_SELECT") STAR_SELECT,
    @StringEnumValue("ANSWER_INTERFACE_UNSPECIFIED") UNSPECIFIED
}
