/*
 * Hosts a child BaseMailsContainerFragment, found by id in the child fragment manager, along with
 * a header row. onCreateView inflates the binding. onViewCreated then fetches the child fragment
 * and the header buttons, and onDestroyView drops both the binding and the view cache.
 * setFragmentFlag and setupViewPager2 only forward to the child, so they need onViewCreated to
 * have run first. setHeader fills in the title and icon through a small id-to-view cache and hides
 * the options button.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.CustomTextView
import com.melremex.admenotapp.databinding.FragmentGlobalMailsContainerBinding
import com.melremex.admenotapp.detail.BaseMailsContainerFragment

open class BaseGlobalMailsContainerFragment : LogFragment() {
    private var _binding: FragmentGlobalMailsContainerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    lateinit var fragment: BaseMailsContainerFragment
    lateinit var backButton: ImageButton
    lateinit var markAllAsReadButton: ImageButton

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        private val TAG18: String = BaseGlobalMailsContainerFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentGlobalMailsContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The cached views belong to the destroyed hierarchy; if the cache were kept, a new view
        // would be served stale ones.
        clearViewCache()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the container holds no fragment of that type.
        fragment =
            childFragmentManager.findFragmentById(R.id.base_mail_container_fragment) as BaseMailsContainerFragment

        setupHeader()
    }

    private fun setupHeader() {
        backButton = binding.viewHeader.backBtn
        markAllAsReadButton = binding.viewHeader.markAllAsReadBtn
        markAllAsReadButton.visibility = View.VISIBLE
    }

    fun setFragmentFlag(anyNewBrandFragment: Boolean) {
        fragment.updateNewBrandsTab(anyNewBrandFragment)
    }

    fun setupViewPager2(
        newMailsFragment: Fragment,
        allMailsFragment: Fragment,
        bundle: Bundle,
    ) {
        Logger2.log(TAG18 + " setupViewPager() " + bundle.toString())
        fragment.setupViewPager2(newMailsFragment, allMailsFragment, bundle)
    }

    fun setHeader(
        title: String,
        drawable: Drawable,
    ) {
        // Each lookup is cast to a non-null type, so this must run while the view exists and
        // contains all three ids.
        val titleView: TextView = findCachedViewById(R.id.title_tv) as CustomTextView
        titleView.text = title
        (findCachedViewById(R.id.ivHeaderIcon) as ImageView).setImageDrawable(drawable)
        val optionsButton = findCachedViewById(R.id.options_btn) as ImageButton
        optionsButton.visibility = View.GONE
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cachedView = cache[id]
        // An id stored with a null result also counts as a miss, so ids that were not found are
        // searched again on each call.
        if (cachedView == null) {
            // With no view, this returns null and caches nothing.
            val root = view ?: return null
            cachedView = root.findViewById(id)
            cache[id] = cachedView
        }
        return cachedView
    }
}
