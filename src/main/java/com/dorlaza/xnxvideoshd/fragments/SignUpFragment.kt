/*
 * Sign-up screen that hands its fields and its button to watcher and listener classes, each of
 * which receives this fragment. When the view is created it shows the activity's loader, loads a
 * native ad, links the login button to the login screen and bumps the interstitial counter.
 */
package com.dorlaza.xnxvideoshd.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.login.SignUpClickListener
import app.ui.login.SignUpConfirmWatcher
import app.ui.login.SignUpPassWatcher
import app.ui.login.SignUpUserWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.activities.MainActivity

class SignUpFragment : Fragment() {
    val minLength = 3

    /**
     * The cast runs on first use. It throws if the fragment has no host at that moment or if the
     * host is not MainActivity.
     */
    val mainActivity by lazy { activity as MainActivity }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sign_up, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.showLoader()
        mainActivity.loadNativeAd(requireView().findViewById(R.id.adContainer))
        requireView().findViewById<MaterialButton>(R.id.loginBtn).setOnClickListener {
            mainActivity.navigateTo(R.id.action_signup_to_loginFragment)
        }
        mainActivity.incrementInterstitialCounter()
        // A watcher is attached only if the layout's TextInputLayout has an EditText, because
        // editText?. skips the call when there is none.
        requireView().findViewById<TextInputLayout>(R.id.userTxtLayout).editText?.addTextChangedListener(SignUpUserWatcher(this))
        requireView().findViewById<TextInputLayout>(R.id.passTxtLayout).editText?.addTextChangedListener(SignUpPassWatcher(this))
        requireView().findViewById<TextInputLayout>(R.id.passConfirmTxtLayout).editText?.addTextChangedListener(SignUpConfirmWatcher(this))
        requireView().findViewById<MaterialButton>(R.id.signupBtn).setOnClickListener(SignUpClickListener(this))
    }
}
