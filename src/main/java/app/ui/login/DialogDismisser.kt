package app.ui.login

import l.g.a.c
import l.g.a.e.a

object DialogDismisser : l.g.a.c.a {
    override fun a(dialog: a, viewId: Int) {
        try {
            // Any failure, such as a wrong dialog type or a null inner dialog, is swallowed, so
            // dismissing never throws.
            val shownDialog = (dialog as c).a
                ?: throw NullPointerException("Called method on null Dialog. Create dialog using `Builder` before calling on Dialog")
            shownDialog.dismiss()
        } catch (e: Exception) {

        }
    }

}
