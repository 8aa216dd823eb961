/*
 * Base RecyclerView holder for listing rows. The constructor makes the holder its row's click
 * listener. Subclasses override onClick and call handleClick to notify an optional
 * OnListingClickListener, and bindViewHolder fills the row from an item.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.MainViewModel;

public abstract class ListingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnListingClickListener onClickListener = null;

    public ListingViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    public void handleClick(View view, int position) {
        // With no listener set, the click is dropped silently.
        if(onClickListener == null) return;
        onClickListener.onListingClick(view, position);
    }

    @Override
    public void onClick(View v) {
    }

    public abstract void bindViewHolder(MainViewModel mainViewModel, ListingItem item, int position);

    public void onRelease() {
    }

    public void setOnListingClickListener(OnListingClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnListingClickListener {
        void onListingClick(View view, int clickedPosition);
    }
}
