/*
 * Clears the confirmation field's error whenever the watched text changes, so a mismatch message
 * from SignUpClickListener goes away once the user edits. The other two callbacks do nothing.
 */
package app.ui.login

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.fragments.SignUpFragment

class SignUpConfirmWatcher(private val fragment: SignUpFragment) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
        // The layout is looked up on every keystroke, so the fragment's view must still exist
        // while this watcher is attached.
        val pass = fragment.requireView().findViewById<TextInputLayout>(R.id.passConfirmTxtLayout)
        pass.error = null
    }

}
