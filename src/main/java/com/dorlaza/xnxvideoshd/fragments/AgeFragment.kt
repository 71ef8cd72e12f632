/*
 * Collects a birth date as day, month and year, and moves to the gender screen only once all three
 * parse to integers in range. Each field gets a watcher that clears its error on typing and a
 * focus listener that checks that one field when focus leaves. The Next button runs the same
 * checks on all three together. Before the listeners are attached, the host MainActivity shows its
 * loader, fills the ad container and bumps its interstitial counter.
 */
package com.dorlaza.xnxvideoshd.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.activities.MainActivity

class AgeFragment : Fragment() {

    /**
     * Cast on first use, so the fragment must be attached to a MainActivity; any other host throws
     * ClassCastException here.
     */
    private val mainActivity by lazy { activity as MainActivity }

    /**
     * Works with the focus listener in attachValidator: that listener sets the error, and this
     * watcher drops it on the next keystroke, so an error never outlives an edit.
     */
    private class ClearErrorWatcher(private val layout: TextInputLayout) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            layout.error = null // remove the red error as soon as user starts typing
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    // Validator function – checks all 3 fields + shows errors
    private fun validateInputs(onValid: () -> Unit) {

        val dayInput = requireView().findViewById<TextInputLayout>(R.id.dayTxtLayout)
        val monthInput = requireView().findViewById<TextInputLayout>(R.id.monthTxtLayout)
        val yearInput = requireView().findViewById<TextInputLayout>(R.id.yearTxtLayout)

        // If editText is null the string becomes "null" and parsing gives null, which the checks
        // below treat as invalid. For example, "32" parses to 32 and fails the day range.
        val day = dayInput.editText?.text.toString().toIntOrNull()
        val month = monthInput.editText?.text.toString().toIntOrNull()
        val year = yearInput.editText?.text.toString().toIntOrNull()

        // Every check runs even after one fails, so all bad fields show their message at once.
        var valid = true

        if (day == null || day !in 1..31) {
            dayInput.error = "Please Insert Valid Day!"
            valid = false
        }

        if (month == null || month !in 1..12) {
            monthInput.error = "Please Insert Valid Month!"
            valid = false
        }

        if (year == null || year !in 1900..2019) {
            yearInput.error = "Please Insert Valid Year!"
            valid = false
        }

        if (valid) onValid()
    }

    // Attach listeners to a field's EditText (fieldId: 1 = day, 2 = month, 3 = year)
    private fun attachValidator(
        layout: TextInputLayout,
        message: String,
        fieldId: Int
    ) {
        layout.editText?.addTextChangedListener(ClearErrorWatcher(layout))

        // Validate when the field loses focus
        layout.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The value is read again through the fieldId lookup rather than from layout. For
                // an id outside 1 to 3, value is null and isValid is false, so the message is
                // shown.
                val value = when (fieldId) {
                    1 -> requireView().findViewById<TextInputLayout>(R.id.dayTxtLayout).editText?.text.toString().toIntOrNull()
                    2 -> requireView().findViewById<TextInputLayout>(R.id.monthTxtLayout).editText?.text.toString().toIntOrNull()
                    3 -> requireView().findViewById<TextInputLayout>(R.id.yearTxtLayout).editText?.text.toString().toIntOrNull()
                    else -> null
                }
                // A null value is in no range, so empty or non-numeric text counts as invalid.
                val isValid = when (fieldId) {
                    1 -> value in 1..31
                    2 -> value in 1..12
                    3 -> value in 1900..2019
                    else -> false
                }
                // A valid value leaves any existing error in place; clearing is done only by
                // ClearErrorWatcher.
                if (!isValid) layout.error = message
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_age, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity.showLoader()

        mainActivity.loadNativeAd(requireView().findViewById<RelativeLayout>(R.id.adContainer))

        mainActivity.incrementInterstitialCounter()

        // Captured once here and used later inside the click callback.
        val navController: NavController = Navigation.findNavController(view)


        // Attach validators
        attachValidator(requireView().findViewById(R.id.dayTxtLayout), "Please Insert Valid Day!", 1)
        attachValidator(requireView().findViewById(R.id.monthTxtLayout), "Please Insert Valid Month!", 2)
        attachValidator(requireView().findViewById(R.id.yearTxtLayout), "Please Insert Valid Year!", 3)

        // Next button
        requireView().findViewById<MaterialButton>(R.id.nextBtn).setOnClickListener {
            // The animation and the navigation start only after every field passes.
            validateInputs {
                mainActivity.playAnimation {
                    navController.navigate(R.id.action_ageFragment_to_genderFragment)
                }
            }
        }
    }
}
