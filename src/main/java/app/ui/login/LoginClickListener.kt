/*
 * Validates the login form on click. Each field whose trimmed text is too short gets an error
 * message on its TextInputLayout. Only when both fields pass does the activity's animation run and
 * then call LoginFragment.showInvalidDialog.
 */
package app.ui.login

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.fragments.LoginFragment

class LoginClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val userName = this.fragment.requireView().findViewById<TextInputLayout>(R.id.userTxtLayout).editText?.text.toString().trim()
        val pass = this.fragment.requireView().findViewById<TextInputLayout>(R.id.passTxtLayout).editText?.text.toString().trim()

        val userNameTxt = this.fragment.requireView().findViewById<TextInputLayout>(R.id.userTxtLayout)
        val passTxt = this.fragment.requireView().findViewById<TextInputLayout>(R.id.passTxtLayout)

        // A field is rejected when its trimmed length is at most minLength. With a value of 3,
        // "abc" fails and "abcd" passes.
        if(userName.length <= this.fragment.minLength) {
            userNameTxt.error = "Please insert a valid username!"
        }

        if(pass.length <= this.fragment.minLength) {
            passTxt.error = "Please insert a valid password!"
        }

        // Both fields are checked separately above so that both errors can show at once. The
        // dialog is shown from the animation's callback whatever values were entered.
        if(userName.length > this.fragment.minLength && pass.length > this.fragment.minLength) {
            this.fragment.mainActivity.playAnimation {
                LoginFragment.showInvalidDialog(this.fragment)
            }
        }
    }

}
