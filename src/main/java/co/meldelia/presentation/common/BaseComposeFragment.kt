package co.meldelia.presentation.common

import androidx.viewbinding.ViewBinding

/**
 * Base for fragments whose screen is drawn with Compose inside their binding's ComposeView.
 */
abstract class BaseComposeFragment<VM : BaseViewModel, B : ViewBinding>(layoutId: Int) :
    BaseFragment<VM, B>(layoutId)
