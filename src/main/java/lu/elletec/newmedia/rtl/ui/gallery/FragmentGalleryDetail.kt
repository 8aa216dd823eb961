/*
 * Shows one photo gallery as a swipeable pager, with a counter, a photo caption and a gallery
 * description that can be toggled. The gallery comes from the arguments, either as a whole object
 * or as an id that the view model fetches. Either way it reaches showGallery through the view
 * model's gallery observer, which builds the adapter and registers the page callback. The page
 * callback then fills the per-photo texts and reports each new position to analytics. The
 * view-bound state (binding, callback registration, currentPosition) is torn down in
 * onDestroyView.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.databinding.FragmentGalleryDetailBinding
import lu.elletec.newmedia.rtl.databinding.WidgetPagerItemGalleryDetailBinding

@AndroidEntryPoint
class FragmentGalleryDetail : GalleryDetailFragmentBase() {

    private var _binding: FragmentGalleryDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private val viewModel: GalleryViewModel by viewModels()
    private lateinit var adapter: PhotoPagerAdapter
    /**
     * Last page handled by pageChangeCallback; -1 means none yet, so the first selection after a
     * new view is always processed.
     */
    private var currentPosition = -1

    var gallery: Gallery? = null
    var galleryId: String? = null
    var label: String? = null

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ARG_GALLERY_ID and ARG_GALLERY_KEY hold the same string, so both reads use one entry.
        // That entry holds a Gallery when built by createWithGallery and a String when built by
        // createWithId.
        gallery = requireArguments().getParcelable(ARG_GALLERY_ID) as Gallery?
        galleryId = requireArguments().getString(ARG_GALLERY_ID)
        label = requireArguments().getString(ARG_LABEL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        _binding = null
        currentPosition = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenName = "fotoen"

        setupMenu()

        viewModel.gallery.observe(viewLifecycleOwner) {
            showGallery(it)
        }

        // A gallery passed in is posted straight to the view model; otherwise it is fetched by id.
        // Both paths end in the observer above.
        if (gallery == null && galleryId != null) {
            viewModel.requestGallery(galleryId!!, label)
        } else {
            viewModel.postGallery(gallery!!)
        }
    }

    private fun showGallery(gallery: Gallery) {
        val title = gallery.title
        val galleryId = gallery.id
        this.gallery = gallery

        val text = SpannableString(
            getString(
                R.string.format_gallery_description,
                gallery.title,
                gallery.description
            )
        )
        // A SpannableString is never null, so only blankness decides here; a blank text also
        // removes the button that would toggle it.
        if (!text.isNullOrBlank()) {
            // The bold span covers the first title-length characters, which assumes the format
            // string starts with the title. For a title "Rain", characters 0 to 4 are bold.
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                gallery.title?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.galleryDescriptionText.text = text
            binding.galleryDescriptionText.movementMethod = ScrollingMovementMethod()
        } else {
            binding.infoButton.visibility = View.GONE
        }

        adapter = PhotoPagerAdapter(gallery)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Bundle.getInt returns 0 when the key is absent, so galleries opened by id start at the
        // first photo.
        binding.viewPager.setCurrentItem(requireArguments().getInt(ARG_SELECTED_IMAGE), false)

        binding.infoButton.setOnClickListener { toggleDescription() }
        binding.gridButton.setOnClickListener { navigateToGalleryGrid(gallery = gallery) }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Skips repeat callbacks for the page already shown, so the texts and the analytics
            // event are not produced twice for one position.
            if (currentPosition == position) return

            currentPosition = position

            // getPhoto returns null for out-of-range positions. In that case the texts are left
            // unchanged, but the analytics call below still runs.
            val photo = adapter.getPhoto(position)
            photo?.let {
                if (!it.description.isNullOrBlank()) {
                    binding.descriptionText.text = photo.description
                    binding.descriptionText.visibility = View.VISIBLE
                } else {
                    binding.descriptionText.visibility = View.GONE
                }

                // The position is zero-based, so the third of ten photos gives the counter
                // arguments 3 and 10. A non-blank photo title is appended after a space.
                var info = getString(R.string.format_gallery_counter, position + 1, adapter.photos.size)
                if (!photo.title.isNullOrBlank()) {
                    info = "$info ${photo.title}"
                }
                binding.infoText.text = info

                refreshPageInfo()
            }

            gallery?.let { analyticsHelper.trackGallerySelect(gallery = it, position = position) }
        }
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and is
        // active only while the view is at least STARTED.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears any items already in the menu before inflating this screen's own menu.
                menu.clear()
                menuInflater.inflate(R.menu.menu_gallery_detail, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menu_gallery_share -> {
                        gallery?.let { shareText(it.link) }
                        // Returns true even with no gallery loaded, so the share item is consumed
                        // either way.
                        true
                    } else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    /**
     * Lays the info panel out again for the texts of the page just selected.
     */
    private fun refreshPageInfo() {
        binding.infoContainer.requestLayout()
    }

    private fun toggleDescription() {
        if (binding.galleryDescriptionText.visibility == View.VISIBLE) {
            binding.galleryDescriptionText.visibility = View.GONE
        } else {
            // Opens the description only when it has text; a blank description stays hidden.
            if (binding.galleryDescriptionText.text.isNotBlank()) {
                binding.galleryDescriptionText.visibility = View.VISIBLE
            }
        }
    }

    class PhotoPagerAdapter(gallery: Gallery) : RecyclerView.Adapter<PhotoPagerAdapter.PhotoViewHolder>() {
        val photos = gallery.items
        val galleryId = gallery.title

        fun getPhoto(position: Int): Photo? {
            // Returns null for negative or too-large positions instead of throwing, unlike the
            // direct indexing in onBindViewHolder.
            return if (position >= 0 && position < photos.size) {
                photos[position]
            } else {
                null
            }
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val photo = photos[position]
            // A blank URL sets the placeholder directly, so a recycled holder does not keep the
            // image of an earlier photo.
            if (!photo.imageUrl.isNullOrBlank()) {
                Glide.with(holder.binding.root)
                    .load(photo.imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.binding.image)
            } else {
                holder.binding.image.setImageResource(R.drawable.placeholder)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val itemBinding = WidgetPagerItemGalleryDetailBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PhotoViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            // The pager has exactly one page per gallery item; an empty item list gives an empty
            // pager.
            return photos.size
        }

        /**
         * Provide a reference to the type of views that you are using
         * (custom ViewHolder)
         */
        class PhotoViewHolder(val binding: WidgetPagerItemGalleryDetailBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val ARG_GALLERY_ID = "FragmentGalleryDetail.argument_gallery_id"
        const val ARG_GALLERY_KEY = "FragmentGalleryDetail.argument_gallery_id"
        const val ARG_SELECTED_IMAGE = "FragmentGalleryDetail.selected_image"
        const val ARG_LABEL = "FragmentGalleryDetail.label"

        @JvmStatic
        fun createWithId(galleryId: String, label: String? = null): FragmentGalleryDetail {
            val fragment = FragmentGalleryDetail()
            val args = bundleOf(
                ARG_GALLERY_KEY to galleryId,
                ARG_LABEL to label
            )
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun createWithGallery(gallery: Gallery, selectedImage: Int): FragmentGalleryDetail {
            val fragment = FragmentGalleryDetail()
            val args = bundleOf(
                ARG_GALLERY_ID to gallery,
                ARG_SELECTED_IMAGE to selectedImage
            )
            fragment.arguments = args
            return fragment
        }
    }
}
