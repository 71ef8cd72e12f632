/*
 * Single shared holder for a native init(context) call, whose native library is loaded when the
 * companion is initialized.
 */
package com.dorlaza.xnxvideoshd.utility

import android.content.Context

class Holder {

    external fun init(context: Context)

    companion object {

        @get:JvmName("instanceValue")
        private val instance: Holder by lazy { Holder() }

        init {
            // This runs once, before getInstance can return, so the native init method is bound
            // before anyone can call it.
            System.loadLibrary("library")
        }

        fun getInstance(): Holder {
            return instance
        }
    }

}
