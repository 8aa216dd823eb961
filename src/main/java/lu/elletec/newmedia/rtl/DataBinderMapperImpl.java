/*
 * Resolves data-binding layouts for one layout, widget_listing_item_gallery, and builds
 * GalleryListingItemBinding for it. getLayoutId turns a root view's tag into a layout resource id
 * through LayoutIds. getDataBinder turns that resource id into a local constant through
 * layoutIdsByView, then checks the view's tag before creating the binding. convertBrIdToString
 * names binding variable ids through BrIds, and collectDependencies adds the base adapters mapper
 * so its layouts are resolved too.
 */
package lu.elletec.newmedia.rtl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GalleryListingItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Must stay above zero, because getDataBinder reads 0, which SparseIntArray returns for
     * unknown keys, as "not handled here".
     */
    public static final int LAYOUT_GALLERY_ITEM = 1;

    /**
     * Keyed by layout resource id and valued by the local constant, so any resource id other than
     * the gallery item layout reads back as 0.
     */
    public static final SparseIntArray layoutIdsByView;
    static {
        layoutIdsByView = new SparseIntArray(1);
        layoutIdsByView.put(R.layout.widget_listing_item_gallery, LAYOUT_GALLERY_ITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localBrId) {
        // SparseArray.get returns null for missing keys, so any id other than 0 or 1 yields null.
        return BrIds.brIdNames.get(localBrId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or any tag not in layoutIdsByTag, yields 0, meaning no known layout.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdsByView.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_GALLERY_ITEM: {
                    // Only this exact tag string is accepted; any other non-null tag on a view of
                    // this layout throws rather than returning null.
                    if ("layout/widget_listing_item_gallery_0".equals(tag)) {
                        return new GalleryListingItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_listing_item_gallery is invalid. Received: " + tag);
                }
            }
        }
        // Layout ids not listed in layoutIdsByView, which read back as 0, fall through to null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // For the multi-root form, a known layout id only has its first view's tag checked, and
        // null is still returned.
        int localizedLayoutId = layoutIdsByView.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    public static class BrIds {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(2);
        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "galleryCategory");
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);
        static {
            layoutIdsByTag.put("layout/widget_listing_item_gallery_0", R.layout.widget_listing_item_gallery);
        }
    }
}
