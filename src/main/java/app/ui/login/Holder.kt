package app.ui.login

import com.dorlaza.xnxvideoshd.activities.MainActivity

/**
 * Gives DialogAction the activity whose dialogHolder navigates.
 */
class Holder(val outer: MainActivity)
