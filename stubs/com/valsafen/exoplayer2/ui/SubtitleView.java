// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Nullable;

import com.valsafen.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current cues: each text cue as a line of white text at the bottom, pictures as given.
 */
public final class SubtitleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Cue> cues = new ArrayList<>();

    public SubtitleView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param cues The cues to show; null shows none.
     */
    public void onCues(@Nullable List<Cue> cues) {
        this.cues = cues == null ? new ArrayList<Cue>() : new ArrayList<>(cues);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(getHeight() / 20f);
        float y = getHeight() - paint.getTextSize();
        for (Cue cue : cues) {
            if (cue.bitmap != null) {
                canvas.drawBitmap(cue.bitmap, null, new android.graphics.RectF(getWidth() * cue.position,
                        getHeight() * cue.line, getWidth() * (cue.position + cue.size),
                        getHeight() * cue.line + getWidth() * cue.size * cue.bitmap.getHeight() / cue.bitmap.getWidth()), paint);
            } else if (cue.text != null) {
                canvas.drawText(cue.text.toString(), getWidth() / 2f, y, paint);
                y -= paint.getTextSize() * 1.2f;
            }
        }
    }
}
