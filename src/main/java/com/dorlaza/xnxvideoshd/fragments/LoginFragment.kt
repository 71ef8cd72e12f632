/*
 * Shows the login form and hands this fragment to the watcher and click-listener objects that
 * check its fields and button. On view creation it shows the host's loader, requests a native ad
 * into adContainer and adds one to the host's interstitial screen count. The companion shows the
 * invalid-login dialog with a single OK button.
 */
package com.dorlaza.xnxvideoshd.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.login.DialogDismisser
import app.ui.login.LoginClickListener
import app.ui.login.LoginPassWatcher
import app.ui.login.LoginUserWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.activities.MainActivity
import dev.shreyaspatil.MaterialDialog.MaterialDialog

/**
 * Login form; its checks live in the watcher and click-listener classes, each given this fragment.
 */
class LoginFragment : Fragment() {
    companion object {
        fun showInvalidDialog(fragment: LoginFragment) {
            MaterialDialog.Builder(fragment.requireActivity())
                .setTitle("Invalid Login!")
                .setMessage("The username or password is invalid.")
                .setPositiveButton("OK", DialogDismisser)
                .build()
                .show()
        }
    }

    /**
     * Fields this long or shorter are rejected.
     */
    val minLength = 3

    /**
     * The lazy cast throws if the fragment is not attached or its host is not MainActivity.
     */
    val mainActivity by lazy { activity as MainActivity }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is shown first because loadNativeAd posts hideLoader once its ad chain
        // reports, including when ads are off.
        mainActivity.showLoader()
        mainActivity.loadNativeAd(requireView().findViewById(R.id.adContainer))
        mainActivity.incrementInterstitialCounter()
        // editText may be null, and then no watcher is attached to that field.
        requireView().findViewById<TextInputLayout>(R.id.userTxtLayout).editText?.addTextChangedListener(LoginUserWatcher(this))
        requireView().findViewById<TextInputLayout>(R.id.passTxtLayout).editText?.addTextChangedListener(LoginPassWatcher(this))
        requireView().findViewById<MaterialButton>(R.id.loginBtn).setOnClickListener(LoginClickListener(this))
    }
}
