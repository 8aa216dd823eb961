package reactions

import androidx.compose.ui.graphics.ImageBitmap
import com.valtanex.sdk.domain.model.ReactionSize
import com.valtanex.sdk.domain.model.ReactionSpeed

/**
 * A reaction to animate on screen: duration in ms, direction is the horizontal start position
 * (0..1), isMine marks the viewer's own reaction.
 */
data class ReactionData(
    val id: String,
    val duration: Int,
    val imageUrl: String,
    val bitmap: ImageBitmap?,
    val size: ReactionSize,
    val speed: ReactionSpeed,
    val direction: Float,
    val isMine: Boolean,
)
