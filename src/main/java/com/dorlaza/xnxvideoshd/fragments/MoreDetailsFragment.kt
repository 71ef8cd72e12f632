/*
 * Screen that asks for an email address twice before moving on. When its view is created it asks
 * the activity to show a loader, load a native ad into adContainer and bump the interstitial
 * counter. A watcher on each field clears that field's error as the user types. The next button
 * checks the first field against the platform email pattern, compares it with the confirmation
 * field, and navigates to the download screen only when both checks pass.
 */
package com.dorlaza.xnxvideoshd.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.activities.MainActivity

class MoreDetailsFragment : Fragment() {
    /**
     * An email must be longer than this after trimming, so it needs at least 4 characters, and a
     * 3-character input fails before the pattern is tried.
     */
    private val minEmailLength = 3

    /**
     * The cast runs on first use. It throws if the fragment has no host at that moment or if the
     * host is not MainActivity.
     */
    private val mainActivity by lazy { activity as MainActivity }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.more_details, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.showLoader()
        mainActivity.loadNativeAd(requireView().findViewById(R.id.adContainer))
        mainActivity.incrementInterstitialCounter()
        requireView().findViewById<TextInputLayout>(R.id.emailAddrLayout).editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Clearing the error on every edit removes the message left by the last button
                    // press as soon as the user starts correcting it.
                    requireView().findViewById<TextInputLayout>(R.id.emailAddrLayout).error = null
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        requireView().findViewById<TextInputLayout>(R.id.emailAddrConfirmLayout).editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    requireView().findViewById<TextInputLayout>(R.id.emailAddrConfirmLayout).error =
                        null
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

        requireView().findViewById<MaterialButton>(R.id.nextBtn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var correctPass = true
                    // Both inputs are trimmed, so surrounding spaces affect neither the pattern
                    // check nor the match check.
                    val emailInput =
                        requireView().findViewById<TextInputLayout>(R.id.emailAddrLayout).editText?.text.toString()
                            .trim()
                    val emailConfInput =
                        requireView().findViewById<TextInputLayout>(R.id.emailAddrConfirmLayout).editText?.text.toString()
                            .trim()
                    var correctEmail = false
                    // An input is valid only when it is longer than minEmailLength and also
                    // matches Patterns.EMAIL_ADDRESS. For example, "ab" fails on length, and
                    // "abcd" passes the length check but fails the pattern because it has no @ or
                    // domain.
                    if ((emailInput != "" && emailInput.length > minEmailLength) && Patterns.EMAIL_ADDRESS.matcher(
                            emailInput
                        ).matches()
                    ) {
                        correctEmail = true
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.emailAddrLayout).error =
                            "Please insert a valid email!"
                        correctPass = false
                    }

                    // The mismatch check runs only when the first email is valid, and when it
                    // fails it sets the same message on both fields.
                    if (correctEmail && emailConfInput != emailInput) {
                        correctPass = false
                        requireView().findViewById<TextInputLayout>(R.id.emailAddrConfirmLayout).error =
                            "Email doesn't match!"
                        requireView().findViewById<TextInputLayout>(R.id.emailAddrLayout).error =
                            "Email doesn't match!"
                    }

                    if (correctEmail.not()) {
                        requireView().findViewById<TextInputLayout>(R.id.emailAddrLayout).error =
                            "Please insert a valid email!"
                    }

                    // correctPass is set to false by each failed check, so navigation happens only
                    // for a valid, matching pair. The navigation runs inside the lambda, so it
                    // happens only when playAnimation calls it.
                    if (correctEmail && correctPass) {
                        mainActivity.playAnimation {
                            mainActivity.navigateTo(R.id.action_moreDetailsFragment_to_downloadFragment)
                        }
                    }
                }
            })
    }
}
