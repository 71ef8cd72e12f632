/*
 * Shared click listener that closes the clicked dialog and silently ignores any exception, such as
 * the dialog not being an AbstractDialog.
 */
package app.ui.login

import dev.shreyaspatil.MaterialDialog.AbstractDialog
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface

object DialogDismisser : AbstractDialog.OnClickListener {
    override fun onClick(dialog: DialogInterface, viewId: Int) {
        try {
            (dialog as AbstractDialog).dismiss()
        } catch (e: Exception) {

        }
    }

}
