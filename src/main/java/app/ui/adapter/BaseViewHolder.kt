/*
 * Common holder type that ItemAdapter casts to before asking items to bind.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
