/*
 * Gson-mapped welcome buff: a localised question and author, its answer choices, display duration,
 * participation points and id.
 */
package com.valtanex.sdk.data.api.models.config

import com.valtanex.sdk.data.api.models.voteable.LocalisationTextWrapper
import com.google.gson.annotations.SerializedName

/**
 * The participationPoints JSON key maps to the points property here.
 */
data class WelcomeBuff(
    @SerializedName("answers")
    val answers: List<WelcomeBuffAnswer>,
    @SerializedName("author")
    val author: LocalisationTextWrapper,
    @SerializedName("displayDurationSeconds")
    val displayDurationSeconds: Int,
    @SerializedName("participationPoints")
    val points: Int,
    @SerializedName("question")
    val question: LocalisationTextWrapper,
    @SerializedName("welcomeBuffId")
    val welcomeBuffId: String
)
