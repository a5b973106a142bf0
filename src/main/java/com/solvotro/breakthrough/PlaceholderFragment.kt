/*
 * Shows the placeholder layout as a fragment with no state or logic.
 */
package com.solvotro.breakthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class PlaceholderFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    // False leaves attaching the view to the fragment manager.
    return inflater.inflate(R.layout.fragment_placeholder, container, false)
  }
}
