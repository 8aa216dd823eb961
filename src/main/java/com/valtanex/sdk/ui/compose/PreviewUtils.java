/*
 * Supplies sample objects for Compose previews: a singleton holding light and dark theme labels, a
 * holder that reaches the Koin container, and composable getters for a sample user, slider buff
 * and stream-winner buff. getDummyUser, getSliderBuff and getStreamWinnerBuff each open a
 * replaceable group under a fixed key, start a trace event only while tracing is active, build the
 * value, then end the trace and close the group before returning. Values are rebuilt on every
 * call, and each new DateTime() captures the moment of that call, so timestamps differ between
 * recompositions.
 */
package com.valtanex.sdk.ui.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.v1_2;

import com.valtanex.sdk.data.api.models.auth.AuthUserAccount;
import com.valtanex.sdk.data.api.models.voteable.Layout;
import com.valtanex.sdk.data.api.models.voteable.LocalisationText;
import com.valtanex.sdk.data.api.models.voteable.LocalisationTextColored;
import com.valtanex.sdk.models.buffs.Badge;
import com.valtanex.sdk.models.buffs.BuffAnswerContent;
import com.valtanex.sdk.models.buffs.BuffMetadata;
import com.valtanex.sdk.models.buffs.BuffStatus;
import com.valtanex.sdk.models.buffs.BuffType;
import com.valtanex.sdk.models.buffs.ColoredText;
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes;
import com.valtanex.sdk.models.buffs.SliderContent;
import com.valtanex.sdk.models.buffs.StreamWinnerContent;
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled;
import com.valtanex.sdk.ui.buffs.data.QuestionBuffCompiled;
import com.valtanex.sdk.ui.buffs.data.RatingBuffCompiled;
import com.valtanex.sdk.ui.buffs.data.SliderBuffCompiled;
import com.valtanex.sdk.ui.buffs.data.StreamWinnerBuffCompiled;
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.t_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class PreviewUtils {
    /**
     * Stateless KoinComponent that lets preview code reach the Koin container without being a
     * component itself; every instance resolves through the same default lookup.
     */
    public static final class KoinHolder implements KoinComponent {
        @Override
        @NotNull
        public Koin getKoin() {
            // Java does not inherit the Kotlin interface's default body, so the call is forwarded
            // to KoinComponent.DefaultImpls with this instance.
            return KoinComponent.DefaultImpls.getKoin(this);
        }

        public KoinHolder() {

        }
    }

    /**
     * Shared instance for Java callers; the class has no instance fields, so any instance behaves
     * the same.
     */
    public static final @NotNull PreviewUtils INSTANCE = new PreviewUtils();

    /**
     * Fixed display names for the light and dark theme preview variants.
     */
    public static final @NotNull String lightThemeLabel = "Light Theme";
    public static final @NotNull String darkThemeLabel = "Dark Theme";

    public PreviewUtils() {
    }

    /**
     * Returns a fresh holder on each call; having no fields, any two holders reach Koin the same
     * way.
     */
    public final @NotNull KoinComponent createKoinHolder() {
        return new KoinHolder();
    }

    @Composable
    public final @NotNull AnnouncementBuffCompiled getAnnouncementBuff(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-1466654257);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1466654257, $changed, -1, "com.valtanex.sdk.ui.compose.PreviewUtils.getAnnouncementBuffCompiled (PreviewUtils.kt:30)");
        }
        throw new NotImplementedError();
    }

    public final <T> T createPlaceholder() {
        return (T) (new Object());
    }

    @Composable
    public final @NotNull BuffAnswerCompiled getBuffAnswerState(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(71073515);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(71073515, $changed, -1, "com.valtanex.sdk.ui.compose.PreviewUtils.getBuffAnswerState (PreviewUtils.kt:35)");
        }
        throw new NotImplementedError();
    }

    /**
     * Returns a sample account inside its own replaceable group; the group opened on entry must be
     * closed on the path that returns.
     */
    @Composable
    public final @NotNull AuthUserAccount getDummyUser(final @Nullable Composer $composer, int $changed) {
        // The same integer serves as group key and trace key, and $changed is forwarded so the
        // trace records which inputs changed.
        $composer.startReplaceableGroup(1134049278);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1134049278, $changed, -1, "com.valtanex.sdk.ui.compose.PreviewUtils.getDummyUser (PreviewUtils.kt:22)");
        }

        // Only the fifth and ninth arguments carry text; the remaining fields are null, false or
        // fixed numbers, keeping the sample account minimal.
        AuthUserAccount value = new AuthUserAccount(null, null, null, null, "PreviewUser01", null, null, null,
                "https://api-staging.example/clients/6/authors/preview/photo/original.png",
                false, 751, null);
        // Ends the trace only when tracing is on, mirroring the conditional start so the two calls
        // stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Closes the group opened on entry; returning without it would leave the composer's group
        // stack unbalanced.
        $composer.endReplaceableGroup();
        return value;
    }

    @Composable
    public final @NotNull QuestionBuffCompiled getQuestionBuff(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-1341446067);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1341446067, $changed, -1, "com.valtanex.sdk.ui.compose.PreviewUtils.getQuestionBuffCompiled (PreviewUtils.kt:40)");
        }
        throw new NotImplementedError();
    }

    @Composable
    public final @NotNull RatingBuffCompiled getRatingBuff(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-963209861);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-963209861, $changed, -1, "com.valtanex.sdk.ui.compose.PreviewUtils.getRatingBuffCompiled (PreviewUtils.kt:45)");
        }
        throw new NotImplementedError();
    }

    /**
     * Builds a sample slider buff with four answer options, using the same group and optional
     * trace handling as getDummyUser.
     */
    @Composable
    public final @NotNull SliderBuffCompiled getSliderBuff(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(805734403);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(805734403, $changed, -1, "com.valtanex.sdk.ui.compose.PreviewUtils.getSliderBuffCompiled (PreviewUtils.kt:50)");
        }

        // Attributes lead with 15, 15, 8 and 8, then three DateTimes taken at this call, 100, two
        // flags, ids of 1 and a horizontal layout. Metadata marks the buff as SLIDER in QUESTION
        // status. The content lists answers Option A to Option D, each holding one English
        // LocalisationTextColored wrapped by t_2.k and the value 100, followed by 15, an empty
        // list, one English author text and the English question text. Every id comes from o_2.a
        // applied to the same literal string.
        final SliderBuffCompiled result = new SliderBuffCompiled(
                new DefaultBuffAttributes(15, 15, 8, 8,
                        new DateTime(),
                        new DateTime(), 100,
                        new DateTime(), false,
                        true, 1L, 1L, 1L,
                        Layout.HORIZONTAL),
                new BuffMetadata(androidx.navigation.o_2.a("randomUUID().toString()"),
                        androidx.navigation.o_2.a("randomUUID().toString()"), BuffStatus.QUESTION, BuffType.SLIDER, 1, false,
                        false, 64, null),
                new SliderContent(null, null, CollectionsKt__CollectionsKt.O(new BuffAnswerContent[]{

                        new BuffAnswerContent(androidx.navigation.o_2.a("randomUUID().toString()"),
                                t_2.k(
                                        new LocalisationTextColored("en", "Option A",
                                                "https://qa-assets.example/assets/answer-tile/tile-1.png",
                                                "", null, null, null)), 100, false, 0, null, null),
                        new BuffAnswerContent(androidx.navigation.o_2.a("randomUUID().toString()"),
                                t_2.k(
                                        new LocalisationTextColored("en", "Option B",
                                                "https://qa-assets.example/assets/answer-tile/tile-2.png",
                                                "", null, null, null)), 100, false, 0, null, null),
                        new BuffAnswerContent(androidx.navigation.o_2.a("randomUUID().toString()"),
                                t_2.k(
                                        new LocalisationTextColored("en", "Option C",
                                                "https://qa-assets.example/assets/answer-tile/tile-2.png",
                                                "", null, null, null)), 100, false, 0, null, null),
                        new BuffAnswerContent(androidx.navigation.o_2.a("randomUUID().toString()"),
                                t_2.k(
                                        new LocalisationTextColored("en", "Option D",
                                                "https://qa-assets.example/assets/answer-tile/tile-2.png",
                                                "", null, null, null)), 100, false, 0, null, null)}), 15, null, EmptyList.INSTANCE,
                        t_2.k(
                                new LocalisationText("en", "Demo Broadcaster",
                                        "https://qa-assets.example/assets/author/author-1.png",
                                        "Author", null)),
                        t_2.k(new LocalisationText("en", "Kane fires over. Your thoughts", null, "", null))));

        // Conditional trace end, matching the conditional start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Closes the group before the value is handed back.
        $composer.endReplaceableGroup();
        return result;
    }

    /**
     * Builds a sample stream-winner announcement buff with the same group and trace pattern as the
     * slider getter.
     */
    @Composable
    public final @NotNull StreamWinnerBuffCompiled getStreamWinnerBuff(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-581328116);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-581328116, $changed, -1, "com.valtanex.sdk.ui.compose.PreviewUtils.getStreamWinnerCompiled (PreviewUtils.kt:188)");
        }

        // The four leading attribute values are all 60, with 20 after the call-time DateTimes;
        // metadata uses STREAM_WINNER_ANNOUNCEMENT for both status and type and sets the first
        // flag true, unlike the slider sample. The content carries 60, a Badge of two ColoredText
        // entries coloured by v1_2.a() and v1_2.i(), three empty lists and an empty string.
        final StreamWinnerBuffCompiled result = new StreamWinnerBuffCompiled(
                new DefaultBuffAttributes(60, 60, 60, 60,
                        new DateTime(), new DateTime(), 20,
                        new DateTime(),
                        false, true,
                        1L, 1L, 1L, Layout.HORIZONTAL
                ),
                new BuffMetadata(
                        androidx.navigation.o_2.a("randomUUID().toString()"), androidx.navigation.o_2.a("randomUUID().toString()"),
                        BuffStatus.STREAM_WINNER_ANNOUNCEMENT,
                        BuffType.STREAM_WINNER_ANNOUNCEMENT, 1, true,
                        false, 64, null
                ),
                new StreamWinnerContent(60,
                        new Badge(
                                new ColoredText("test1", v1_2.a(), null),
                                new ColoredText("test2", v1_2.i(), null), null, 4, null
                        ), EmptyList.INSTANCE,
                        EmptyList.INSTANCE, EmptyList.INSTANCE, "")
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Pairs with the group opened at entry before the buff is returned.
        $composer.endReplaceableGroup();
        return result;
    }
}
