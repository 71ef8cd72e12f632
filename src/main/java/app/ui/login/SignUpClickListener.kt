/*
 * Validates the sign-up form on click. It navigates to homeFragment after the activity's animation
 * only when all three checks pass: the username and the password are each longer than minLength
 * after trimming, and the password equals its confirmation.
 */
package app.ui.login

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.fragments.SignUpFragment

class SignUpClickListener(private val fragment: SignUpFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val userName = fragment.requireView().findViewById<TextInputLayout>(R.id.userTxtLayout).editText?.text.toString().trim()
        val pass = fragment.requireView().findViewById<TextInputLayout>(R.id.passTxtLayout).editText?.text.toString().trim()
        val passConfirm = fragment.requireView().findViewById<TextInputLayout>(R.id.passConfirmTxtLayout).editText?.text.toString().trim()

        val userNameTxt = fragment.requireView().findViewById<TextInputLayout>(R.id.userTxtLayout)
        val passTxt = fragment.requireView().findViewById<TextInputLayout>(R.id.passTxtLayout)
        val passConfirmTxt = fragment.requireView().findViewById<TextInputLayout>(R.id.passConfirmTxtLayout)

        var isUserNameValid = true
        var isPasswordValid = true
        var isPasswordMatched = true

        // The empty check is already covered by the length check whenever minLength is zero or
        // more. With minLength 3, "abc" is rejected and "abcd" accepted.
        if (userName == "" || userName.count() <= fragment.minLength) {
            userNameTxt.error = "Please insert a valid username!"
            isUserNameValid = false
        }

        if (pass == "" || pass.count() <= fragment.minLength) {
            passTxt.error = "Please insert a valid password!"
            isPasswordValid = false
        }

        // A mismatch overwrites any length error already set on the password field, so only the
        // mismatch message shows there. For example, "abcd" against "abce" puts the mismatch text
        // on both fields.
        if (pass != passConfirm) {
            passTxt.error = "Password doesn't match!"
            passConfirmTxt.error = "Password doesn't match!"
            isPasswordMatched = false
        }

        if (isUserNameValid && isPasswordValid && isPasswordMatched) {
            fragment.mainActivity.playAnimation {
                fragment.mainActivity.navigateTo(R.id.homeFragment)
            }
        }

    }

}
