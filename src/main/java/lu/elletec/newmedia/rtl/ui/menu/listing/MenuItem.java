/*
 * Menu entry that Gson parses and a RecyclerView shows at three depths. The static block registers
 * the keys menuroot, menuparent and menuitem, which all share this item class but each have their
 * own view holder and layout. Tree data (id, parent id, level, open state) lives in the nested
 * Extended object, and getId, getLevel, getParent and the expanded accessors delegate to it.
 * Parcelling writes the ListingItem fields first, then title, URL, icon, color and Extended, and
 * the Parcel constructor reads them back in that order. Each view holder stores the bound item and
 * view model so that a click can route the item's URL.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import lu.elletec.newmedia.rtl.R;
import unnamed.MainViewModel;

public class MenuItem extends ListingItem {

    static {
        // Runs on class initialisation, which ListingDictionary forces; re-adding a key replaces
        // its earlier entries.
        ListingDictionary.add("menuroot", MenuItem.class, MenuRootViewHolder.class, R.layout.holder_menu_root);
        ListingDictionary.add("menuparent", MenuItem.class, MenuParentViewHolder.class, R.layout.holder_menu_parent);
        ListingDictionary.add("menuitem", MenuItem.class, MenuChildViewHolder.class, R.layout.holder_menu_child);
    }

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("color")
    private String color;

    @SerializedName("extended")
    private Extended extended;


    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    /**
     * Color is hex without '#', e.g. "FF0000" becomes opaque red; an empty or unparsable value
     * gives 0, which is transparent. A null color also gives 0.
     */
    public int getColor() {
        if (color == null || color.equalsIgnoreCase(""))
            return 0;
        try {
            // parseColor also accepts eight hex digits read as alpha then RGB, so "80FF0000" gives
            // half-transparent red.
            return Color.parseColor("#" + color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(iconUrl);
        parcel.writeString(color);
        // writeParcelable records Extended's class name, and the constructor resolves it with
        // MenuItem's class loader.
        parcel.writeParcelable(extended, i);
    }

    private MenuItem(Parcel in) {
        super(in);
        title = in.readString();
        url = in.readString();
        iconUrl = in.readString();
        color = in.readString();
        extended = in.readParcelable(MenuItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Replaces the string-hash id with Extended's numeric id, so this accessor and the other
     * accessors that delegate to extended need it to be non-null.
     */
    @Override
    public long getId() {
        return extended.getId();
    }

    public int getLevel() {
        return extended.getLevel();
    }

    public long getParent() {
        return extended.getParent();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEpxanded() {
        return extended.getExpanded();
    }

    public void setExpanded(boolean b) {
        extended.setExpanded(b);
    }

    /**
     * Tree position and open state of a menu entry, filled by Gson from id, parentId, level and
     * open; after parsing, only setExpanded changes it.
     */
    public static class Extended implements Parcelable {

        @SerializedName("id")
        private long id;

        @SerializedName("parentId")
        private long parentId;

        @SerializedName("level")
        private int level;

        @SerializedName("open")
        private boolean expanded;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(id);
            parcel.writeLong(parentId);
            parcel.writeInt(level);
            // The boolean is sent as one byte, 1 for true and 0 for false, and the constructor
            // treats only 1 as true.
            parcel.writeByte((byte) (expanded ? 1 : 0));
        }

        private Extended(Parcel in) {
            id = in.readLong();
            parentId = in.readLong();
            level = in.readInt();
            expanded = in.readByte() == 1;
        }

        public static final Creator<Extended> CREATOR = new Creator<Extended>() {
            @Override
            public Extended createFromParcel(Parcel parcel) {
                return new Extended(parcel);
            }

            @Override
            public Extended[] newArray(int i) {
                return new Extended[i];
            }
        };

        public boolean getExpanded() {
            return expanded;
        }

        public long getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public long getParent() {
            return parentId;
        }

        public void setExpanded(boolean b) {
            expanded = b;
        }
    }

    /**
     * Top-level menu row whose indicator colour depends on the row's selected state.
     */
    public static class MenuRootViewHolder extends ListingViewHolder {

        private final View indicator;
        private final TextView title;
        private MenuItem menuItem = null;
        private MainViewModel mainViewModel;

        public MenuRootViewHolder(View view) {
            super(view);
            indicator = view.findViewById(R.id.fragment_menu_item_indicator);
            title = view.findViewById(R.id.fragment_menu_item_title);
        }

        @Override
        public void onClick(View v) {
            // Notifies the listener before routing, so the listener runs even when the item has no
            // URL; getAdapterPosition can be NO_POSITION while the row is being removed.
            handleClick(itemView, getAdapterPosition());
            if (menuItem == null || menuItem.getUrl() == null || menuItem.getUrl().isEmpty())
                return;
            handleContentRoute(mainViewModel, menuItem.getUrl());
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem item, int position) {
            // Kept for onClick, which needs the view model to open the item's URL.
            this.mainViewModel = mainViewModel;
            menuItem = (MenuItem) item;
            // StateListDrawable uses the first state set that matches, so a selected row shows the
            // item colour even though it is also enabled, and an enabled but unselected row shows
            // blue. A colour of 0 makes the selected indicator transparent.
            StateListDrawable indicatorColors = new StateListDrawable();
            indicatorColors.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(((MenuItem) item).getColor()));
            indicatorColors.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(indicator.getResources().getColor(R.color.blue)));
            indicator.setBackground(indicatorColors);
            title.setText(menuItem.getTitle());
        }
    }

    /**
     * Middle-level row with the same click routing and selected/enabled indicator colours as the
     * root holder, bound to its own layout.
     */
    public static class MenuParentViewHolder extends ListingViewHolder {

        private final View indicator;
        private final TextView title;
        private MenuItem menuItem = null;
        private MainViewModel mainViewModel;

        public MenuParentViewHolder(View view) {
            super(view);
            indicator = view.findViewById(R.id.fragment_menu_item_indicator);
            title = view.findViewById(R.id.fragment_menu_item_title);
        }

        @Override
        public void onClick(View v) {
            handleClick(itemView, getAdapterPosition());
            if (menuItem == null || menuItem.getUrl() == null || menuItem.getUrl().isEmpty())
                return;
            handleContentRoute(mainViewModel, menuItem.getUrl());
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem item, int position) {
            this.mainViewModel = mainViewModel;
            menuItem = (MenuItem) item;
            StateListDrawable indicatorColors = new StateListDrawable();
            indicatorColors.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(((MenuItem) item).getColor()));
            indicatorColors.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(indicator.getResources().getColor(R.color.blue)));
            indicator.setBackground(indicatorColors);
            title.setText(menuItem.getTitle());
        }
    }

    /**
     * Leaf row; it extends MenuViewHolder and paints its indicator with the item colour in every
     * state.
     */
    public static class MenuChildViewHolder extends MenuViewHolder {

        private final View indicator;
        private final TextView title;
        private MenuItem menuItem = null;
        private MainViewModel mainViewModel;

        public MenuChildViewHolder(View view) {
            super(view);
            indicator = view.findViewById(R.id.fragment_menu_item_indicator);
            title = view.findViewById(R.id.fragment_menu_item_title);
        }

        @Override
        public void onClick(View v) {
            handleClick(itemView, getAdapterPosition());
            if (menuItem == null || menuItem.getUrl() == null || menuItem.getUrl().isEmpty())
                return;
            handleContentRoute(mainViewModel, menuItem.getUrl());
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem item, int position) {
            this.mainViewModel = mainViewModel;
            menuItem = (MenuItem) item;
            // A missing or unparsable colour gives 0, which leaves the indicator transparent.
            indicator.setBackgroundColor(((MenuItem) item).getColor());
            title.setText(menuItem.getTitle());
        }
    }
}
