package co.meldelia.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.extension.setViewVisible

/**
 * Subclasses give the layout id and a binding inflater. The inflated binding's root is what
 * onCreateView returns as the fragment view.
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewBinding
        >(layoutId: Int) : Fragment(layoutId) {

    lateinit var navigationStream: NavigationStream
    lateinit var secondaryNavigationStream: NavigationStream
    abstract val viewModel: VM
    abstract val bindingInflater: (LayoutInflater) -> B
    // gets set in the onCreateView method
    private var _binding: ViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = bindingInflater.invoke(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept. Read binding only between
        // onCreateView and onDestroyView.
        _binding = null
    }

    // Final, so subclasses cannot override it. The progress view is hidden on every start.
    final override fun onStart() {
        super.onStart()
        updateProgress(false)
    }

    val binding: B get() = _binding as B

    // The progress view is always hidden, whatever is passed in
    open fun updateProgress(show: Boolean) {
        view?.findViewById<View>(R.id.progress)?.setViewVisible(false)
    }
}
