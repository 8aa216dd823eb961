package com.valsafen.android.internal;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.AspectRatio;

/**
 * Content sizer class to calculate the resized width and height for the AspectRatio wrapped view.
 */
public class ContentSizer {

    private final View view;
    private AspectRatio aspectRatio = AspectRatio.FIT;

    private int contentWidth;
    private int contentHeight;

    /**
     * Create content resizing helper.
     *
     * @param view View object which is resized by a wrapper.
     */
    public ContentSizer(@NonNull View view) {
        this.view = view;
    }

    /**
     * Remove the view from its parent and add it again.
     */
    public void clear() {
        // Removing and re-adding the view forces the parent to lay it out again; if it has no
        // parent, nothing happens.
        ViewGroup parent = (ViewGroup)view.getParent();
        if (parent != null) {
            parent.removeView(view);
            parent.addView(view);
        }
    }

    /**
     * Get the current AspectRatio mode.
     * @return AspectRatio mode.
     */
    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Get the defined measured content height in pixels
     * @return the content height.
     */
    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Get the defined measured content width in pixels.
     * @return the content width.
     */
    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * Calculate the new wrapped view size.
     * @param widthMeasureSpec The current measured width from the layout.
     * @param heightMeasureSpec The current measured height from the layout.
     * @return A pair of new sizes.
     */
    public Pair<Integer, Integer> getSizes(int widthMeasureSpec, int heightMeasureSpec) {
        // With no content size yet, or in FILL mode, the parent's specs are passed through
        // unchanged; this also keeps the divisions below from dividing by zero.
        if ((contentWidth == 0) || (contentHeight == 0) || aspectRatio == AspectRatio.FILL) {
            return Pair.create(widthMeasureSpec, heightMeasureSpec);
        }

        int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The height that keeps the content ratio at the full view width, for example 1080 * 720 /
        // 1280 = 607. Integer division truncates the result.
        int scaledHeight = viewWidth * contentHeight/contentWidth;

        if (aspectRatio == AspectRatio.FIT) {
            // FIT shrinks whichever side would overflow, so the content fits fully inside the
            // view.
            if (scaledHeight > viewHeight) {
                viewWidth = viewHeight * contentWidth/contentHeight;
            }
            else {
                viewHeight = scaledHeight;
            }
            return Pair.create(
                    View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY)
            );
        }
        else {
            // The other mode grows a side so the content covers the view; the result is passed as
            // AT_MOST, not EXACTLY.
            if (scaledHeight > viewHeight) {
                viewHeight = scaledHeight;
            }
            else {
                viewWidth = viewHeight * contentWidth/contentHeight;
            }
            return Pair.create(
                    View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.AT_MOST)
            );
        }
    }

    /**
     * Set the new AspectRatio mode.
     *
     * @param aspectRatio New AspectRatio mode.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
        // Returning early when the mode is unchanged avoids a needless relayout.
        if (this.aspectRatio == aspectRatio) {
            return;
        }
        this.aspectRatio = aspectRatio;
        view.requestLayout();
        view.invalidate();
    }

    /**
     * Set the new content sizing parameters at once.
     *
     * @param aspectRatio New AspectRatio mode.
     * @param contentWidth New content width in pixels.
     * @param contentHeight New content height in pixels.
     */
    public void setParams(final AspectRatio aspectRatio,
                          final int contentWidth,
                          final int contentHeight) {
        // Relayout happens only when one of the three values actually changes.
        if (contentWidth != this.contentWidth ||
                contentHeight != this.contentHeight ||
                aspectRatio != this.aspectRatio) {
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;
            this.aspectRatio = aspectRatio;

            view.requestLayout();
            view.invalidate();
        }
    }

    /**
     * Set the new content width and height.
     *
     * @param contentWidth New content width.
     * @param contentHeight New content height.
     */
    public void setSize(int contentWidth, int contentHeight) {
        // Unlike setParams, this always requests a relayout, even when the size is unchanged.
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;

        view.requestLayout();
        view.invalidate();
    }
}
