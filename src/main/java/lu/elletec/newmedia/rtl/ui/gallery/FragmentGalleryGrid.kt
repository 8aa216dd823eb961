/*
 * Shows a gallery's thumbnails in a three-column vertical grid and adds a share entry to the
 * activity menu. The Gallery comes in as a parcelable argument set by newInstance and is read in
 * onCreate. onViewCreated then builds the menu and the grid from it. The view binding exists only
 * between onCreateView and onDestroyView. A tap on a thumbnail goes through the adapter's listener
 * to navigateToGalleryDetail with the gallery and the tapped position.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.databinding.FragmentGalleryGridBinding
import lu.elletec.newmedia.rtl.databinding.WidgetListingItemGalleryBinding
import lu.elletec.newmedia.rtl.ui.base.BaseFragment

class FragmentGalleryGrid : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * they are destroyed.
     */
    private var _binding: FragmentGalleryGridBinding? = null
    /**
     * Throws NullPointerException if read outside the view lifetime, for example after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreate, before any view exists, so setupMenu and setupGrid can rely on it.
     */
    private lateinit var gallery: Gallery
    private lateinit var adapter: GalleryGridAdapter

    private fun setupGrid(gallery: Gallery) {
        // A new adapter is built each time the view is created; the lambda becomes the adapter's
        // OnImageClickListener.
        adapter = GalleryGridAdapter(gallery) { clicked, position ->
            navigateToGalleryDetail(clicked, position)
        }
        binding.gridImages.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.gridImages.adapter = adapter
    }

    private fun setupMenu(gallery: Gallery) {
        // Tied to viewLifecycleOwner at STARTED, so the provider is removed with the view and a
        // re-created view does not add a second one.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears entries other providers placed earlier, so only the gallery grid menu
                // stays.
                menu.clear()
                menuInflater.inflate(R.menu.menu_gallery_grid, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.menu_gallery_share) {
                    shareText(gallery.shareUrl)
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there are no arguments, and the non-null assertion fails if
        // the key is absent, so the fragment must be created through newInstance.
        gallery = requireArguments().getParcelable(galleryArgumentKey)!!
        gallery.title
        gallery.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped, so the RecyclerView lets go of the
        // adapter and its holders.
        binding.gridImages.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenName = "fotoen"
        setupMenu(gallery)
        setupGrid(gallery)
    }

    companion object FragmentGalleryGridFactory {
        /**
         * The same key is used to write the argument in newInstance and to read it in onCreate.
         */
        const val galleryArgumentKey = "FragmentGalleryGrid.argument_gallery"

        @JvmStatic
        fun newInstance(gallery: Gallery) = FragmentGalleryGrid().apply {
            arguments = bundleOf(galleryArgumentKey to gallery)
        }
    }

    class GalleryGridAdapter(
        private val gallery: Gallery,
        private val listener: OnImageClickListener
    ) : RecyclerView.Adapter<GalleryGridAdapter.GalleryGridViewHolder>() {

        override fun onBindViewHolder(holder: GalleryGridViewHolder, position: Int) {
            // Glide is scoped to the item view, so the request for a recycled holder is replaced;
            // thumbnails are cached on disk, and a load times out after 5000 ms.
            Glide.with(holder.itemView)
                .load(gallery.getItem(position).thumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(5000)
                .into(holder.binding.imageView)
            // The listener is set again on each bind and captures the position this holder was
            // bound at.
            holder.itemView.setOnClickListener { listener.onClick(gallery, position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryGridViewHolder {
            val binding = WidgetListingItemGalleryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GalleryGridViewHolder(binding)
        }

        /**
         * The row count comes straight from the gallery's items array.
         */
        override fun getItemCount() = gallery.getItemCount()

        class GalleryGridViewHolder(
            val binding: WidgetListingItemGalleryBinding
        ) : RecyclerView.ViewHolder(binding.root)

        /**
         * Declared as a fun interface so setupGrid can pass a lambda.
         */
        fun interface OnImageClickListener {
            fun onClick(gallery: Gallery, position: Int)
        }
    }
}
