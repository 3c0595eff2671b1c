/*
 * Runs the phone-number login screen. Once the view exists, it binds the continue button for
 * progress animation, shows a notice dialog and installs a Compose top bar whose close action pops
 * the back stack. After the activity is created, it resets the country picker and phone field,
 * passes the view model's loading and single-event streams to LoginFragmentHandler, and wires the
 * continue button. updateProgress switches a button spinner and a window-wide touch block
 * together.
 */
package co.meldelia.presentation.login.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.fragment.app.viewModels
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.BaseFragment
import co.meldelia.presentation.common.components.toolbar.CloseButton
import co.meldelia.presentation.common.components.toolbar.MainTopBar
import co.meldelia.presentation.common.iconColor
import co.meldelia.presentation.databinding.FragmentLoginBinding
import co.meldelia.presentation.journey.ui.DismissDialogListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginViewModel, FragmentLoginBinding>() {

  override val viewModel: LoginViewModel by viewModels()

  override val bindingInflater: (LayoutInflater) -> FragmentLoginBinding =
    FragmentLoginBinding::inflate

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    binding.countryCodePicker.setCountryForNameCode(viewModel.countryCode)
    // The text watcher is attached further down, so clearing the field here does not hide the hint
    // or reset the error.
    binding.inputTextPhoneNumber.setText("")

    viewModel.loadingState.observe(viewLifecycleOwner) { LoginFragmentHandler(this, 0).invoke(it) }
    viewModel.singleEvent.observe(viewLifecycleOwner) { LoginFragmentHandler(this, 1).invoke(it) }

    binding.inputTextPhoneNumber.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      // Any edit hides the phone hint and drops the input error, so a shown error lasts only until
      // the next keystroke.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.tvPhoneHint.visibility = View.INVISIBLE
        binding.inputLayoutPhoneNumber.isErrorEnabled = false
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    binding.btnContinue.setOnClickListener(LoginButtonClickListener(viewModel, this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // The button must be bound before updateProgress calls showProgress or hideProgress on it.
    bindProgressButton(binding.btnContinue)
    binding.btnContinue.attachTextChangeAnimator()

    val builder = AlertDialog.Builder(this.requireContext())

    builder.setTitle("Important")

    builder.setMessage("This method of logging in to your trips will soon be removed. Please ensure that you speak to your operator about making a driver account.")

    builder.setPositiveButton("Got it", DismissDialogListener(0))

    val dialog = builder.create()
    // The dialog is shown on every onViewCreated, so the notice reappears whenever the view is
    // recreated, such as after returning from the back stack.
    dialog.show()

    binding.composeToolbar.setContent {
      val navIconColor = MaterialTheme.colorScheme.iconColor
      
      MainTopBar(
        leadingSlot = {
          CloseButton { navigationStream.popBackStack() }
        },
        actionsSlot = {


        },
        titleSlot = {},
        onMenuItemClick = { LoginFragmentHandler(this@LoginFragment, 2).invoke(it.action) },
        containerColor = navIconColor
      )
    }
  }

  override fun updateProgress(show: Boolean) {

    // blocks touch input while loading
    if (!show) {
      requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
      // Passing the same flag as the mask changes only the not-touchable bit and leaves the other
      // window flags as they were.
      requireActivity().window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
      )
    }

    if (show) {
      binding.btnContinue.showProgress {
        progressColor = Color.WHITE
      }
    } else {
      // Restores the button label from the string resource once the spinner is removed.
      binding.btnContinue.hideProgress(R.string.button_lable_continue)
    }

  }

}
