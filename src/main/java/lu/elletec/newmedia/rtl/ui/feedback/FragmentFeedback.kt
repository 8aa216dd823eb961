/*
 * Shows and submits the feedback form. The view binding lives only between `onCreateView` and
 * `onDestroyView`. `onViewCreated` wires the send button and observes three view-model streams
 * with the view's lifecycle. Loaded categories fill the spinner and enable sending. `submit`
 * checks the fields, hands them to the view model and disables the button. A server response shows
 * its text and leaves the screen, while an error shows a toast and re-enables the button when
 * categories are present.
 */
package lu.elletec.newmedia.rtl.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.databinding.FragmentFeedbackBinding
import util.ActivityHelper

/**
 * Feedback form: a category from the loaded list, name, e-mail and message, all required.
 */
@AndroidEntryPoint
class FragmentFeedback : HiltFeedbackFragment() {

    private var binding: FragmentFeedbackBinding? = null
    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view exists, so the name is available to the base fragment for the whole
        // screen.
        screenName = "feedback"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is gone keeps the destroyed views from being held.
        // LiveData observers tied to `viewLifecycleOwner` are removed at that point, so they do
        // not reach the cleared binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clicked view is passed on so that `submit` can disable exactly that button.
        binding!!.sendButton.setOnClickListener { submit(it) }

        viewModel.categories.observe(viewLifecycleOwner) { populateCategories(it) }
        // The answer of the server ends the screen.
        viewModel.response.observe(viewLifecycleOwner) {
            ActivityHelper.showMessageToast(context, it)
            navigateBack()
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error) {
                ActivityHelper.showErrorToast(context)
                // Allow another attempt once a category can be picked.
                binding!!.sendButton.isEnabled = binding!!.categorySpinner.adapter != null
            }
        }
    }

    private fun populateCategories(categories: List<String>) {
        // Each new category list replaces the spinner's adapter, so a reload shows only the latest
        // list.
        binding!!.categorySpinner.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            categories
        )
        // The send button stays disabled until a category can be picked.
        binding!!.sendButton.isEnabled = true
    }

    private fun submit(view: View) {
        // Read from the spinner's current selection; the button only becomes enabled after an
        // adapter has been set.
        val category = binding!!.categorySpinner.selectedItem.toString()
        val name = binding!!.nameEditText.text.toString()
        val email = binding!!.emailEditText.text.toString()
        val message = binding!!.messageEditText.text.toString()

        // Only completely empty fields are rejected; text made of spaces counts as given.
        if (name.isEmpty() || email.isEmpty() || message.isEmpty()) {
            ActivityHelper.showToast(context, R.string.feedback_toast_missing_values)
            return
        }

        viewModel.sendFeedback(category, name, email, message)
        // The button stays disabled while the request runs, so a second tap cannot send it twice.
        // An error re-enables it; a response closes the screen.
        view.isEnabled = false
    }
}
