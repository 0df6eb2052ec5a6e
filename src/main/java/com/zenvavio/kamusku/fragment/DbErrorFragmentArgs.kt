/*
 * Rebuilds the navigation argument from the Bundle a destination receives.
 */
package com.zenvavio.kamusku.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * DbErrorFragment's navigation argument (nav_graph: dbErrorFragment, errorMessage), read by navArgs().
 */
data class DbErrorFragmentArgs(val errorMessage: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DbErrorFragmentArgs {
            // The class loader is set before reading so that the bundle can unparcel its contents.
            bundle.classLoader = DbErrorFragmentArgs::class.java.classLoader
            // errorMessage has no default, so a bundle without it, or with null or a non-string
            // under that key, throws IllegalArgumentException.
            val errorMessage = bundle.getString("errorMessage")
                ?: throw IllegalArgumentException("Argument \"errorMessage\" is missing and does not have an android:defaultValue")
            return DbErrorFragmentArgs(errorMessage)
        }
    }
}
