package lu.elletec.newmedia.rtl.ui.main;

import org.jetbrains.annotations.NotNull;

/**
 * Keys of events for the main view model.
 */
public final class MainViewModelEvents {
    /**
     * The string values are the keys. The constant names are not.
     */
    @NotNull
    public static final String LOOSE_FOCUS = "MainViewModel.loose_focus";

    @NotNull
    public static final String FROM_BACKGROUND = "MainViewModel.from_background";
}
