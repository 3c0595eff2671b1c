/*
 * Holds direct references to the login layout's views: a continue button, a Compose toolbar host,
 * a country code picker, the phone number field with its wrapping layout, and a hint text. Callers
 * then reach these views without searching again. Both inflate overloads end in bind, which
 * resolves every view by id and builds the holder only when all six exist; otherwise it throws and
 * names the first id it could not find. getRoot returns the LinearLayout the layout was inflated
 * into.
 */
package co.meldelia.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.driversapp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the root to LinearLayout, so the layout must start with
     * one.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnContinue;
    @NonNull
    public final ComposeView composeToolbar;
    @NonNull
    public final CountryCodePicker countryCodePicker;
    @NonNull
    public final TextInputLayout inputLayoutPhoneNumber;
    @NonNull
    public final TextInputEditText inputTextPhoneNumber;
    @NonNull
    public final MaterialTextView tvPhoneHint;

    public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnContinue, @NonNull ComposeView composeToolbar, @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputLayout inputLayoutPhoneNumber, @NonNull TextInputEditText inputTextPhoneNumber, @NonNull MaterialTextView tvPhoneHint) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.composeToolbar = composeToolbar;
        this.countryCodePicker = countryCodePicker;
        this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
        this.inputTextPhoneNumber = inputTextPhoneNumber;
        this.tvPhoneHint = tvPhoneHint;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root produce no layout params; use the
        // three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes become matching layout params, but
        // attach is always false here. Attaching is done by hand below, so bind receives the
        // inflated root itself rather than the parent, which inflate returns when it attaches.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View root) {
        // missingId is moved to each id just before its lookup, so the lookup that first returns
        // null leaves its id here for the throw below. Ids are checked alphabetically: with both
        // composeToolbar and tvPhoneHint absent, btnContinue is found, the composeToolbar lookup
        // fails, and the error names composeToolbar.
        int missingId = R.id.btnContinue;
        MaterialButton btnContinue = ViewBindings.findChildViewById(root, R.id.btnContinue);
        if (btnContinue != null) {
            missingId = R.id.composeToolbar;
            ComposeView composeToolbar = ViewBindings.findChildViewById(root, R.id.composeToolbar);
            if (composeToolbar != null) {
                missingId = R.id.countryCodePicker;
                CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(root, R.id.countryCodePicker);
                if (countryCodePicker != null) {
                    missingId = R.id.inputLayoutPhoneNumber;
                    TextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(root, R.id.inputLayoutPhoneNumber);
                    if (inputLayoutPhoneNumber != null) {
                        missingId = R.id.inputTextPhoneNumber;
                        TextInputEditText inputTextPhoneNumber = ViewBindings.findChildViewById(root, R.id.inputTextPhoneNumber);
                        if (inputTextPhoneNumber != null) {
                            missingId = R.id.tvPhoneHint;
                            MaterialTextView tvPhoneHint = ViewBindings.findChildViewById(root, R.id.tvPhoneHint);
                            if (tvPhoneHint != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // LinearLayout.
                                return new FragmentLoginBinding((LinearLayout) root,
                                        btnContinue,
                                        composeToolbar,
                                        countryCodePicker,
                                        inputLayoutPhoneNumber,
                                        inputTextPhoneNumber,
                                        tvPhoneHint);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // package:type/entry name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
