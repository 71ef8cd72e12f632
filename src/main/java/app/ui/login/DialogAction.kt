package app.ui.login

import com.dorlaza.xnxvideoshd.R

/**
 * Invoked with no arguments. Passes the rate-app dialog id and null to the outer activity's
 * navController.
 */
class DialogAction(val owner: Holder) : () -> Unit {
    override fun invoke() {
        owner.outer.navController.navigate(R.id.dialog_rate_app, null)
    }

}
