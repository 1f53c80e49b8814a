/*
 * Bottom sheet that asks the user to confirm marking all emails of one classification as read.
 * Tapping yes shows the progress bar and asks the activity-scoped DashboardVM to mark them on the
 * server, observing the reply for the view's lifetime. On success it refreshes brands, sets the
 * filter text and marks the local rows READ; on failure it shows the response message. viewModel
 * is only set in onViewCreated, so clicks and markAsRead depend on the view having been created
 * first.
 */
package unnamed

import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.CustomTextView
import com.melremex.admenotapp.dashboard.DashboardVM
import com.melremex.admenotapp.data.CustomResponse
import com.melremex.admenotapp.databinding.FragmentMarkClassificationWiseEmailReadBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MarkClassificationReadDialog() : BottomSheetDialogFragment(), View.OnClickListener {
    // Kept in the arguments, so the system can recreate the dialog with the no-argument constructor.
    constructor(classification: String, classificationName: String) : this() {
        arguments = Bundle().apply {
            putString("classification", classification)
            putString("classificationName", classificationName)
        }
    }
    /**
     * Throws if the dialog was created without the two-argument constructor, because the argument
     * would be missing.
     */
    val classification: String get() = requireArguments().getString("classification")!!
    private val classificationName: String get() = requireArguments().getString("classificationName")!!
    /**
     * Null until onViewCreated runs; every later use forces it with !!.
     */
    private var viewModel: DashboardVM? = null
    fun markAsRead() {
        setLoading(true)
        // The observer first returns early when the fragment is no longer added, since
        // requireContext and requireView would throw then.
        viewModel!!.markClassificationWiseEmailsAsRead2(classification)
            .observe(viewLifecycleOwner, Observer { response: CustomResponse ->
                if (!isAdded) return@Observer
                if (response.isSuccessful) {
                    setLoading(false)
                    viewModel!!.refreshBrands2(true)
                    viewModel!!.setFilterText(classification)
                    // The local database is updated only after the server reports success, so a
                    // failed request leaves local rows unchanged.
                    markEmailsReadLocally()
                } else {
                    Logger2.showMessage(requireContext(),response.message)
                    setLoading(false)
                }
            })
    }

    private fun markEmailsReadLocally() {
        // Every email of this classification in the local emailDao gets the status "READ".
        DatabaseProvider.getInstance(requireContext()).getDatabase(requireContext()).emailDao()
            .markClassificationWiseEmailsAsRead(classification, "READ")
    }
    private fun expandView(view: View) {
        val layoutParams = view.layoutParams
        // MATCH_PARENT height lets the sheet fill its parent instead of its content height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }
    private fun setLoading(loading: Boolean) {
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.pbar)
        // INVISIBLE rather than GONE keeps the bar's layout space, so the layout does not shift
        // while loading.
        progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }


    companion object {
        val TAG: String = MarkClassificationReadDialog::class.java.simpleName
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Cancel only sets subscription pending on the view model; it does not dismiss the
            // dialog here.
            R.id.cancel_tv -> viewModel!!.setSubscriptionPending(true)
            R.id.yes_tv -> markAsRead()
            else -> throw NullPointerException()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the rounded bottom-sheet theme before the dialog is created, because
        // onCreateDialog reads theme.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = RoundCornerDialog(
            requireContext(),
            theme
        )
        // The sheet view is looked up when the dialog is shown; if it is not found, the sheet
        // keeps its default height and state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as RoundCornerDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<View>(io.intercom.android.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                expandView(bottomSheet)
                // Forces the sheet straight to its expanded state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent; only its root is returned and no binding is
        // kept.
        val binding: FragmentMarkClassificationWiseEmailReadBinding =
            FragmentMarkClassificationWiseEmailReadBinding.inflate(
                inflater
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this dialog shares the same DashboardVM instance with other
        // fragments of that activity; the title then inserts classificationName.
        viewModel = ViewModelProvider(requireActivity()).get(
            DashboardVM::class.java
        )
        (view.findViewById<View>(ViewIds.title_tv) as CustomTextView).text = getString(
            R.string.label_are_you_sure_mark_all_contd,
            classificationName
        )
        (view.findViewById<View>(ViewIds.yes_tv) as CustomTextView).setOnClickListener(this)
        (view.findViewById<View>(ViewIds.cancel_tv) as CustomTextView).setOnClickListener(this)
    }
}
