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
    // gets set in the onCreateView method
    private var binding: ViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = getBindingInflater().invoke(inflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept. Call getBinding only between
        // onCreateView and onDestroyView.
        binding = null
    }

    // Final, so subclasses cannot override it. The progress view is hidden on every start.
    final override fun onStart() {
        super.onStart()
        updateProgress(false)
    }

    fun getBinding() = binding as B

    // The progress view is always hidden, whatever is passed in
    open fun updateProgress(show: Boolean) {
        view?.findViewById<View>(R.id.progress)?.setViewVisible(false)
    }

    abstract fun getBindingInflater(): (LayoutInflater) -> B
}
