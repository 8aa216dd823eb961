/*
 * Makes a view ride along with the soft keyboard instead of jumping to its new position when the
 * layout changes for the keyboard. onPrepare records the view's screen Y before the new layout.
 * onStart measures it again after the layout and turns the difference into a translation that
 * holds the view at its old spot. onProgress shrinks that translation to zero as the keyboard
 * animation advances, and onEnd clears it. The methods share startScreenY, translationOffset and
 * the screenLocation buffer, so onPrepare must run before onStart for the offset to be right.
 */
package ui.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import com.google.android.material.animation.AnimationUtils;

public class ImeTranslationCallback extends WindowInsetsAnimationCompat.Callback {
    /**
     * Reused two-slot buffer for getLocationOnScreen, so no array is allocated per callback; index
     * 1 holds the Y coordinate.
     */
    public final int[] screenLocation = new int[2];
    public final View view;
    public int startScreenY, translationOffset;

    public ImeTranslationCallback(View view) {
        // Dispatch mode 0 is the library's stop mode, so the animation is handled at this view and
        // is not dispatched on to its children.
        super(0);
        this.view = view;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        // Clears any translation left over once the animation finishes or is cancelled, so the
        // view rests at its laid-out position.
        view.setTranslationY(0);
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        view.getLocationOnScreen(screenLocation);
        startScreenY = screenLocation[1];
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> animations) {
        // Only the first animation whose type mask includes the keyboard type drives the
        // translation; other inset animations leave the view alone, and the insets are returned
        // unchanged.
        for (WindowInsetsAnimationCompat anim : animations) {
            if ((anim.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // With an offset of 400, a fraction of 0 gives 400, 0.5 gives 200 and 1 gives 0,
                // so the view glides from its old spot to its new one.
                view.setTranslationY(AnimationUtils.lerp(translationOffset, 0, anim.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }

    @NonNull
    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation, @NonNull WindowInsetsAnimationCompat.BoundsCompat bounds) {
        view.getLocationOnScreen(screenLocation);
        int dY = screenLocation[1];
        // Example: Y is 1200 before the keyboard layout and 800 after, so the offset is 400 and
        // the view is drawn 400 pixels lower, exactly where it was; a view that moved down gets a
        // negative offset.
        translationOffset = startScreenY - dY;
        view.setTranslationY(translationOffset);
        return bounds;
    }
}
