package app.ui.login

import com.dorlaza.xnxvideoshd.R

/**
 * Invoked with no arguments. Passes the rate-app dialog id and null to the outer dialog holder.
 */
class DialogAction(val owner: Holder) : () -> Unit {
    override fun invoke() {
        owner.outer.dialogHolder.navigate(R.id.dialog_rate_app, null)
    }

}
