package theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Reads a view's theme and its materialThemeOverlay style, and wraps the context so the view
 * inflates with that overlay.
 */
public class ThemeOverlayHelper {

    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Reads the theme from inside a {@code <view>} tag inside of a layout file.
     *
     * <p>If both the {@link android.R.attr#theme} and {@link R.attr#theme} attributes are set, this
     * will return {@link android.R.attr#theme}.
     */
    @StyleRes
    public static int readThemeOverlayId(@NonNull Context context, AttributeSet attrs) {
        // Index 0 of the result maps to android:theme and index 1 to the library's theme
        // attribute, matching the array order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidThemeId = typedArray.getResourceId(0, 0);
        int materialThemeId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // Zero means the attribute is unset, so android:theme wins whenever both are set.
        return androidThemeId == 0 ? materialThemeId : androidThemeId;
    }

    /** Reads the {@link R.attr#materialThemeOverlay} from a custom view style. */
    @StyleRes
    public static int readOverlayStyleId(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        // Resolves from the XML attributes first, then defStyleAttr, then defStyleRes; returns 0
        // if no overlay is found anywhere.
        TypedArray styledAttrs =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = styledAttrs.getResourceId(0, 0);
        styledAttrs.recycle();
        return materialThemeOverlayId;
    }

    /**
     * Wraps the context with the theme overlay from the style, unless there is none or the
     * context already carries it.
     */
    @NonNull
    public static Context applyThemeOverlay(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        int themeOverlayId = readOverlayStyleId(context, attrs, defStyleAttr, defStyleRes);
        // Skips wrapping when the context already carries this exact overlay, so nested views
        // don't stack identical wrappers.
        boolean themeChanged =
                !(context instanceof ContextThemeWrapper)
                        || ((ContextThemeWrapper) context).getThemeResId() != themeOverlayId;
        if (themeOverlayId != 0 && themeChanged) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayId);
            // The view's own theme is read from the unwrapped context. It is applied with
            // force=true after the overlay so it overrides the overlay's values.
            int themeId = readThemeOverlayId(context, attrs);
            if (themeId != 0) {
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        return context;
    }
}
