/*
 * Supplies Material button colours and button text styles for several button kinds by reading the
 * Buff theme through the current Composer. Each per-kind method reads that kind's container and
 * content colours from BuffTheme and hands them to one of two general methods, buttonColors or
 * buttonTextStyle. It also passes a $default mask that tells the general method which arguments to
 * replace with theme-derived values. The general methods resolve defaults in parameter order, so a
 * derived disabled colour always follows the enabled colour that was finally chosen. Every method
 * opens a replaceable group on the Composer with its own fixed key and closes it before returning,
 * and it traces that work only while tracing is active.
 */
package l8;

import androidx.compose.material.ButtonColors;
import androidx.compose.material.l_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.v1_2;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.i_2;

import com.valtanex.sdk.ui.theme.BuffTheme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default button colours and button text styles taken from the Buff theme.
 * In every method, bit n of {@code $default} means "use the default for parameter n".
 */
public final class BuffButtonDefaults {

    /**
     * Shared instance through which the per-kind methods are reached. The class keeps no state of
     * its own, so any instance behaves the same.
     */
    @NotNull
    public static final BuffButtonDefaults INSTANCE = new BuffButtonDefaults(0);

    /**
     * Public no-argument constructor with an empty body, so instances made with it are
     * interchangeable with INSTANCE.
     */
    public BuffButtonDefaults() {
    }

    /**
     * Colours for announcement buttons. The enabled pair is the theme's announcement container and
     * content colours, and buttonColors derives both disabled colours from that pair.
     */
    @Composable
    @NotNull
    public final ButtonColors announcementButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        // The group opened here is closed by endReplaceableGroup just before the return. No exit
        // lies between them, so each call leaves the Composer's groups balanced.
        $composer.startReplaceableGroup(1533867269);
        // traceEventStart and traceEventEnd are both guarded by isTraceInProgress, so a call
        // either traces both ends or neither. The key and name affect tracing only.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1533867269, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.announcementButtonColors (BuffButtonDefaults.kt:54)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        long container$iv = this_$iv.getColors($composer, 6).buttons.announcement.container;
        long content$iv = this_$iv.getColors($composer, 6).buttons.announcement.content;
        // Mask 12 sets bits 4 and 8, so the two 0L disabled arguments are ignored and derived from
        // the announcement colours. $changed << 12 & 57344 moves this method's bits 1–3 into bits
        // 13–15 of the callee's $changed; for example, $changed 6 becomes 24576.
        buttonColors = buttonColors(container$iv, content$iv, 0L, 0L, $composer, $changed << 12 & 57344, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Text style for announcement buttons. enabled becomes true when bit 1 of $default is set, and
     * the announcement content colour serves as the enabled text colour.
     */
    @Composable
    @NotNull
    public final TextStyle announcementButtonTextStyle(boolean enabled, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle buttonTextStyle;
        $composer.startReplaceableGroup(2034544199);
        if (($default & 1) != 0) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2034544199, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.announcementButtonTextStyle (BuffButtonDefaults.kt:106)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        // Mask 28 sets bits 4, 8 and 16, so buttonTextStyle derives the disabled colour and picks
        // its own font weight and alignment, ignoring the 0L, null and 0 passed. The $changed
        // expression keeps bits 1–3 and moves bits 4–6 up to 16–18. For $changed 54, 54 & 14 is 6
        // and (54 << 12) & 458752 is 196608, giving 196614.
        buttonTextStyle = buttonTextStyle(enabled, this_$iv.getColors($composer, 6).buttons.announcement.content, 0L, null, 0, $composer, $changed & 14 | ($changed << 12) & 458752, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonTextStyle;
    }

    /**
     * General colour builder behind every per-kind colours method. Bits 1 and 2 of $default swap
     * in the theme's primary container and content colours, and bits 4 and 8 swap in derived
     * disabled colours. The four resolved colours are passed to l_2.a.a, and its ButtonColors is
     * returned.
     */
    @Composable
    @NotNull
    public final ButtonColors buttonColors(long containerColor, long contentColor, long containerColorDisabled, long contentColorDisabled, @Nullable Composer $composer, int $changed, int $default) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(-1278885468);
        // Container and content are resolved before the disabled values, so a derived disabled
        // colour is based on the final enabled colour, whether it came from the theme or the
        // caller.
        if (($default & 1) != 0) {
            containerColor = BuffTheme.INSTANCE.getColors($composer, 6).buttons.primary.container;
        }
        if (($default & 2) != 0) {
            contentColor = BuffTheme.INSTANCE.getColors($composer, 6).buttons.primary.content;
        }
        // Disabled colours default to the enabled ones at 38% alpha
        long containerColorDisabled2 = ($default & 4) != 0 ? v1_2.w(containerColor, 0.38f, 0.0f, 0.0f, 0.0f, 14, null) : containerColorDisabled;
        // With bit 8 clear, the caller's contentColorDisabled is used as given, even when bit 2
        // replaced contentColor with the theme colour.
        long contentColorDisabled2 = ($default & 8) != 0 ? v1_2.w(contentColor, 0.38f, 0.0f, 0.0f, 0.0f, 14, null) : contentColorDisabled;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1278885468, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.buttonColors (BuffButtonDefaults.kt:13)");
        }
        int defaultsFlags = l_2.m;
        // 8190 is 0x1FFE, so $changed & 8190 keeps bits 1–12 and drops bit 0 and every bit from 13
        // up. l_2.m shifted left by 12 is then ORed in.
        buttonColors = l_2.a.a(containerColor, contentColor, containerColorDisabled2, contentColorDisabled2, $composer, ($changed & 8190) | (defaultsFlags << 12), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * General text-style builder behind every per-kind text-style method. It starts from the
     * theme's button text style and overrides colour, font weight and text alignment. Bits 1, 2,
     * 4, 8 and 16 of $default pick defaults for enabled, color, colorDisabled, fontWeight and
     * textAlign in that order.
     */
    @Composable
    @NotNull
    public final TextStyle buttonTextStyle(boolean enabled, long color, long colorDisabled, @Nullable FontWeight fontWeight, int textAlign, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle textStyle;
        $composer.startReplaceableGroup(-992233865);
        // Bit 1 forces enabled to true, whatever value the caller passed.
        boolean enabled2 = ($default & 1) != 0 ? true : enabled;
        // Bit 2 discards the passed colour and reads the theme's primary content colour instead.
        if (($default & 2) != 0) {
            color = BuffTheme.INSTANCE.getColors($composer, 6).buttons.primary.content;
        }
        // This runs after color is resolved, so with mask 28 and a caller colour the derived
        // disabled colour follows that caller colour. With bit 4 clear, the given colorDisabled is
        // used unchanged.
        long colorDisabled2 = ($default & 4) != 0 ? v1_2.w(color, 0.38f, 0.0f, 0.0f, 0.0f, 14, null) : colorDisabled;
        FontWeight fontWeight2;
        // With bit 8 clear, the caller's fontWeight is passed on as given, and it may be null.
        if (($default & 8) != 0) {
            fontWeight2 = FontWeight.h();
        } else {
            fontWeight2 = fontWeight;
        }
        // With bit 16 clear, the caller's textAlign int is used as given.
        if (($default & 0x10) != 0) {
            textAlign = i_2.a();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-992233865, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.buttonTextStyle (BuffButtonDefaults.kt:66)");
        }
        // Only enabled2 decides between color and colorDisabled2. For example, enabled false with
        // mask 30 gives the colour derived from the theme's primary content colour. The other
        // arguments, including 245754 and the trailing null, go to TextStyle.e unchanged.
        textStyle = TextStyle.e(BuffTheme.INSTANCE.getTypography($composer, 6).buttons.textStyle, enabled2 ? color : colorDisabled2, 0L, fontWeight2, null, null, null, null,
                0L, null, null, null, 0L, null, null, i_2.h(textAlign), null, 0L, null, 245754, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return textStyle;
    }

    /**
     * Colours for call-to-action buttons. The theme's cta container and content colours form the
     * enabled pair, and buttonColors derives the disabled ones.
     */
    @Composable
    @NotNull
    public final ButtonColors ctaButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(-1640659464);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1640659464, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.ctaButtonColors (BuffButtonDefaults.kt:36)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        long container$iv = this_$iv.getColors($composer, 6).buttons.cta.container;
        long content$iv = this_$iv.getColors($composer, 6).buttons.cta.content;
        // Same mask 12 and $changed shift as the announcement colours. Only the two enabled
        // colours come from here.
        buttonColors = buttonColors(container$iv, content$iv, 0L, 0L, $composer, $changed << 12 & 57344, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Text style for cta buttons, using the cta content colour as the enabled text colour. enabled
     * defaults to true when bit 1 is set.
     */
    @Composable
    @NotNull
    public final TextStyle ctaButtonTextStyle(boolean enabled, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle buttonTextStyle;
        $composer.startReplaceableGroup(1232582132);
        if (($default & 1) != 0) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1232582132, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.ctaButtonTextStyle (BuffButtonDefaults.kt:94)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        // Mask 28 leaves the disabled colour, font weight and alignment to buttonTextStyle, with
        // the disabled colour derived from the cta content colour.
        buttonTextStyle = buttonTextStyle(enabled, this_$iv.getColors($composer, 6).buttons.cta.content, 0L, null, 0, $composer, $changed & 14 | ($changed << 12) & 458752, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonTextStyle;
    }

    /**
     * Colours for danger buttons, taken from the theme's danger container and content colours.
     * Both disabled colours are derived by buttonColors.
     */
    @Composable
    @NotNull
    public final ButtonColors dangerButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(-1093934039);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1093934039, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.dangerButtonColors (BuffButtonDefaults.kt:48)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        long container$iv = this_$iv.getColors($composer, 6).buttons.danger.container;
        long content$iv = this_$iv.getColors($composer, 6).buttons.danger.content;
        buttonColors = buttonColors(container$iv, content$iv, 0L, 0L, $composer, $changed << 12 & 57344, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Text style for danger buttons, with the danger content colour as the enabled text colour.
     * enabled defaults to true when bit 1 is set.
     */
    @Composable
    @NotNull
    public final TextStyle dangerButtonTextStyle(boolean enabled, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle buttonTextStyle;
        $composer.startReplaceableGroup(78982819);
        if (($default & 1) != 0) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(78982819, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.dangerButtonTextStyle (BuffButtonDefaults.kt:100)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        // With mask 28, a disabled danger button shows the colour derived from the danger content
        // colour, not a separate theme value.
        buttonTextStyle = buttonTextStyle(enabled, this_$iv.getColors($composer, 6).buttons.danger.content, 0L, null, 0, $composer, $changed & 14 | ($changed << 12) & 458752, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonTextStyle;
    }

    /**
     * Colours for expand buttons, taken from the theme's expand container and content colours,
     * with derived disabled colours.
     */
    @Composable
    @NotNull
    public final ButtonColors expandButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(441914962);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(441914962, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.expandButtonColors (BuffButtonDefaults.kt:42)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        long container$iv = this_$iv.getColors($composer, 6).buttons.expand.container;
        long content$iv = this_$iv.getColors($composer, 6).buttons.expand.content;
        buttonColors = buttonColors(container$iv, content$iv, 0L, 0L, $composer, $changed << 12 & 57344, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Primary colours are built entirely from buttonColors defaults. Nothing is read from the
     * theme here.
     */
    @Composable
    @NotNull
    public final ButtonColors primaryButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(1977082310);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1977082310, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.primaryButtonColors (BuffButtonDefaults.kt:21)");
        }
        // Mask 15 sets all four bits, so the four 0 arguments are ignored. The enabled pair comes
        // from the theme's primary colours, and the disabled pair is derived from them.
        buttonColors = buttonColors(0, 0, 0, 0, $composer, $changed << 12 & 57344, 15);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Text style for primary buttons. Only enabled comes from the caller; everything else is
     * defaulted.
     */
    @Composable
    @NotNull
    public final TextStyle primaryButtonTextStyle(boolean enabled, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle buttonTextStyle;
        $composer.startReplaceableGroup(-1715792282);
        if (($default & 1) != 0) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1715792282, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.primaryButtonTextStyle (BuffButtonDefaults.kt:79)");
        }
        // Mask 30 also sets bit 2, so the colour is the theme's primary content colour read inside
        // buttonTextStyle. The passed 0 colour is never used.
        buttonTextStyle = buttonTextStyle(enabled, 0, 0, null, 0, $composer, $changed & 14 | ($changed << 12) & 458752, 30);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonTextStyle;
    }

    /**
     * Colours for secondary buttons, taken from the theme's secondary container and content
     * colours, with derived disabled colours.
     */
    @Composable
    @NotNull
    public final ButtonColors secondaryButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(-298196588);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-298196588, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.secondaryButtonColors (BuffButtonDefaults.kt:24)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        long container$iv = this_$iv.getColors($composer, 6).buttons.secondary.container;
        long content$iv = this_$iv.getColors($composer, 6).buttons.secondary.content;
        buttonColors = buttonColors(container$iv, content$iv, 0L, 0L, $composer, $changed << 12 & 57344, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Text style for secondary buttons, with the secondary content colour as the enabled text
     * colour. enabled defaults to true when bit 1 is set.
     */
    @Composable
    @NotNull
    public final TextStyle secondaryTextStyle(boolean enabled, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle buttonTextStyle;
        $composer.startReplaceableGroup(1723091206);
        if (($default & 1) != 0) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1723091206, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.secondaryTextStyle (BuffButtonDefaults.kt:82)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        buttonTextStyle = buttonTextStyle(enabled, this_$iv.getColors($composer, 6).buttons.secondary.content, 0L, null, 0, $composer, $changed & 14 | ($changed << 12) & 458752, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonTextStyle;
    }

    /**
     * Colours for share buttons, taken from the theme's share container and content colours, with
     * derived disabled colours.
     */
    @Composable
    @NotNull
    public final ButtonColors shareButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(1435473993);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1435473993, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.shareButtonColors (BuffButtonDefaults.kt:60)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        long container$iv = this_$iv.getColors($composer, 6).buttons.share.container;
        long content$iv = this_$iv.getColors($composer, 6).buttons.share.content;
        buttonColors = buttonColors(container$iv, content$iv, 0L, 0L, $composer, $changed << 12 & 57344, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Text style for share buttons, with the share content colour as the enabled text colour.
     * enabled defaults to true when bit 1 is set.
     */
    @Composable
    @NotNull
    public final TextStyle shareButtonTextStyle(boolean enabled, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle buttonTextStyle;
        $composer.startReplaceableGroup(742692483);
        if (($default & 1) != 0) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(742692483, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.shareButtonTextStyle (BuffButtonDefaults.kt:112)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        buttonTextStyle = buttonTextStyle(enabled, this_$iv.getColors($composer, 6).buttons.share.content, 0L, null, 0, $composer, $changed & 14 | ($changed << 12) & 458752, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonTextStyle;
    }

    /**
     * Colours for tertiary buttons, taken from the theme's tertiary container and content colours,
     * with derived disabled colours.
     */
    @Composable
    @NotNull
    public final ButtonColors tertiaryButtonColors(@Nullable Composer $composer, int $changed) {
        ButtonColors buttonColors;
        $composer.startReplaceableGroup(1748794650);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1748794650, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.tertiaryButtonColors (BuffButtonDefaults.kt:30)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        long container$iv = this_$iv.getColors($composer, 6).buttons.tertiary.container;
        long content$iv = this_$iv.getColors($composer, 6).buttons.tertiary.content;
        buttonColors = buttonColors(container$iv, content$iv, 0L, 0L, $composer, $changed << 12 & 57344, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonColors;
    }

    /**
     * Text style for tertiary buttons, with the tertiary content colour as the enabled text
     * colour. enabled defaults to true when bit 1 is set.
     */
    @Composable
    @NotNull
    public final TextStyle tertiaryButtonTextStyle(boolean enabled, @Nullable Composer $composer, int $changed, int $default) {
        TextStyle buttonTextStyle;
        $composer.startReplaceableGroup(1524946066);
        if (($default & 1) != 0) {
            enabled = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1524946066, $changed, -1, "com.valtanex.sdk.ui.theme.defaults.BuffButtonDefaults.tertiaryButtonTextStyle (BuffButtonDefaults.kt:88)");
        }
        BuffTheme this_$iv = BuffTheme.INSTANCE;
        buttonTextStyle = buttonTextStyle(enabled, this_$iv.getColors($composer, 6).buttons.tertiary.content, 0L, null, 0, $composer, $changed & 14 | ($changed << 12) & 458752, 28);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonTextStyle;
    }

    /**
     * Constructor used to build INSTANCE. Its int argument is ignored and the body is empty.
     */
    public BuffButtonDefaults(int marker) {
    }
}
