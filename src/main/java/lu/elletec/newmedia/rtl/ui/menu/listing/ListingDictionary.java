/*
 * Static registry that maps listing type keys to an item class, and maps each key's hashCode to a
 * layout resource and a view holder class. Item classes register themselves through add from their
 * static blocks. The static block here loads EmptyItem and MenuItem so that their entries exist
 * before the first lookup. Every lookup of an unregistered key or id falls back to the entries
 * stored under "empty".
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class ListingDictionary {

    // Keys that link to the item and view holder
    private static final String EMPTY_KEY = "empty";

    // Dictionary
    private static final HashMap<String, Class<? extends ListingItem>> CLASS_DICTIONARY = new HashMap<>();
    private static final SparseIntArray LAYOUT_DICTIONARY = new SparseIntArray();
    private static final SparseArray<Class<? extends RecyclerView.ViewHolder>> VIEWHOLDER_DICTIONARY = new SparseArray<>();

    // Add dictionary classes to loader
    static {
        // Force loading of certain classes to ensure they register before first run
        try {
            // Static fields initialise in textual order, so the maps above already exist when the
            // add calls triggered by these loads reach them.
            Class.forName(EmptyItem.class.getName());
            Class.forName(MenuItem.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void add(@NonNull final String key, @NonNull final Class<? extends ListingItem> itemClass,
                           @NonNull final Class<? extends RecyclerView.ViewHolder> viewHolderClass, @LayoutRes final int layoutRes) {
        CLASS_DICTIONARY.put(key, itemClass);
        // getId is called after the class map put, so the new key resolves to its own hashCode and
        // not to the empty fallback.
        LAYOUT_DICTIONARY.put(getId(key), layoutRes);
        VIEWHOLDER_DICTIONARY.put(getId(key), viewHolderClass);
    }

    public static Class<? extends ListingItem> getClassFor(@NonNull final String key) {
        return hasClassFor(key) ? CLASS_DICTIONARY.get(key) : CLASS_DICTIONARY.get(EMPTY_KEY);
    }

    /**
     * An unregistered key returns "empty".hashCode(), which leads getLayoutFor and
     * getViewHolderFor to the empty entries.
     */
    public static int getId(@NonNull final String key) {
        return hasClassFor(key) ? key.hashCode() : EMPTY_KEY.hashCode();
    }

    public static int getLayoutFor(final int id) {
        return hasLayoutFor(id) ? LAYOUT_DICTIONARY.get(id) : LAYOUT_DICTIONARY.get(EMPTY_KEY.hashCode());
    }

    public static Class<? extends RecyclerView.ViewHolder> getViewHolderFor(final int id) {
        return hasViewHolderFor(id) ? VIEWHOLDER_DICTIONARY.get(id) : VIEWHOLDER_DICTIONARY.get(EMPTY_KEY.hashCode());
    }

    private static boolean hasClassFor(@NonNull final String key) {
        return CLASS_DICTIONARY.containsKey(key);
    }

    private static boolean hasLayoutFor(final int id) {
        // Uses -1 as the marker for an absent id because plain get returns 0 for a missing id.
        return LAYOUT_DICTIONARY.get(id, -1) != -1;
    }

    private static boolean hasViewHolderFor(final int id) {
        return VIEWHOLDER_DICTIONARY.get(id) != null;
    }

}
