/*
 * Shows a menu as a RecyclerView list with footer icons for settings, feedback, mobile reporter
 * and login. The menu data arrives as a parcelable argument set by create, is handed to
 * MenuViewModel in onCreate, and returns as MenuItem lists through menuItems, which is observed
 * once the view exists. Each emission builds a new MenuAdapter with this fragment as its
 * Navigator, so row clicks and footer clicks both end in navigate calls this fragment inherits.
 * The binding exists only between onCreateView and onDestroyView.
 */
package lu.elletec.newmedia.rtl.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.databinding.FragmentMenuBinding
import lu.elletec.newmedia.rtl.ui.base.BaseFragment
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

class FragmentMenu : BaseFragment() {

    companion object {

        /**
         * Resolves to "FragmentMenu.menu" because TAG here is the constant of this package, not
         * the one in the main package.
         */
        const val ARG_MENU_KEY = "$TAG.menu"

        @JvmStatic
        fun create(menuData: MenuData): FragmentMenu {
            return FragmentMenu().apply {
                arguments = bundleOf(ARG_MENU_KEY to menuData)
            }
        }
    }

    private val viewModel : MenuViewModel by viewModels()
    private lateinit var adapter: MenuAdapter
    private var _binding: FragmentMenuBinding? = null

    /**
     * Throws if read outside the view lifecycle, while _binding is null.
     */
    private val binding
        get() = _binding!!

    private fun applyMenuItems(menuItems: List<MenuItem>) {
        adapter = MenuAdapter(menuItems, this)
        binding.menuRecyclerView.layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!
        }
        binding.menuRecyclerView.addItemDecoration(dividerItemDecoration)
        binding.menuRecyclerView.adapter = adapter
    }

    private fun onSettingsClick(view: View) {
        navigateToSettings()
    }

    private fun onFeedbackClick(view: View) {
        navigateToFeedback()
    }

    private fun onReporterClick(view: View) {
        navigateToMobileReporter()
    }

    private fun onLoginClick(view: View) {
        navigateToLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing menu entry in the arguments falls back to an empty MenuData instead of
        // failing.
        viewModel.loadMenuItems(requireArguments().getParcelable<MenuData>(ARG_MENU_KEY) ?: MenuData())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still readable; after the next line,
        // binding would throw.
        binding.menuRecyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.menuItems.observe(viewLifecycleOwner) { items ->
            applyMenuItems(items!!)
        }
        binding.footerSettingsIcon.setOnClickListener(this::onSettingsClick)
        binding.footerFeedbackIcon.setOnClickListener(this::onFeedbackClick)
        binding.footerMobileReporterIcon.setOnClickListener(this::onReporterClick)
        binding.loginImage.setOnClickListener(this::onLoginClick)
    }


}
