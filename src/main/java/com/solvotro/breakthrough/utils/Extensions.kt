/*
 * Groups a storage-permission check and request with a dimension used by collapsing headers.
 */
package com.solvotro.breakthrough.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solvotro.breakthrough.R

/**
 * Compares against PERMISSION_GRANTED, so a denied and a never-asked permission both give false.
 */
val Context.hasStoragePermission: Boolean
    get() = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED

/** Asks for storage permission with request code 0; the answer arrives in onRequestPermissionsResult. */
fun Fragment.requestStoragePermission() =
    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)

/** The app bar offset over which the collapsing header fades: one collapsed toolbar height. */
val Context.scrollRange: Int
    get() = resources.getDimensionPixelSize(R.dimen.collapsed_toolbar_height)

