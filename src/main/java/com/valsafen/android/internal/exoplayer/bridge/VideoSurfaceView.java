/*
 * Sizes a SurfaceView so video keeps its aspect ratio inside the space offered. A video listener
 * stores the decoded width and height, then asks for a new layout. onMeasure fits the largest box
 * of that ratio into the offered size, and the centered FrameLayout gravity places it.
 */
package com.valsafen.android.internal.exoplayer.bridge;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.valsafen.exoplayer2.SimpleExoPlayer;

class VideoSurfaceView extends SurfaceView {
    private final SimpleExoPlayer player;

    /**
     * Both are 0 until the first size report, and onMeasure treats 0 as an unknown size.
     */
    private int videoWidth;
    private int videoHeight;

    public VideoSurfaceView(Context context, SimpleExoPlayer player) {
        super(context);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER;
        this.setLayoutParams(lp);

        this.player = player;
        this.player.addVideoListener(
                new SimpleExoPlayer.VideoListener() {
                    public void onRenderedFirstFrame() {}

                    public void onVideoSizeChanged(
                            int width,
                            int height,
                            int unappliedRotationDegrees,
                            float pixelWidthHeightRatio
                    ) {
                        videoWidth = width;
                        videoHeight = height;
                        // requestLayout reruns onMeasure with the new ratio; invalidate redraws
                        // the view.
                        requestLayout();
                        invalidate();
                    }
                });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get actual size
        if (videoHeight != 0 && videoWidth != 0) {
            // Fills the width first and drops to height only if that overflows, with integer
            // division. A 1920x1080 video offered 1080x1920 gets height 1080*1080/1920 = 607, so
            // 1080x607. Offered 1920x800, the height of 1080 is too tall, so width = 800*1920/1080
            // = 1422, giving 1422x800.
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            int height = maxWidth * videoHeight / videoWidth;
            int width = maxWidth;
            if (height > maxHeight) {
                width = maxHeight * videoWidth / videoHeight;
                height = maxHeight;
            }
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        } else {
            // Used until the listener reports a non-zero width and height.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY)
            );
        }
    }
}
