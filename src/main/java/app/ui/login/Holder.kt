package app.ui.login

import com.dorlaza.xnxvideoshd.activities.MainActivity

/**
 * Gives DialogAction the activity whose navController navigates.
 */
class Holder(val outer: MainActivity)
