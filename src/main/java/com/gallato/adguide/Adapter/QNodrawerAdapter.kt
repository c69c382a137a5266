/*
 * Lists question labels for a drawer, numbered from Q6 onward, with Positions giving both the item
 * count and the highest label shown.
 */
package com.gallato.adguide.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.R

class QNodrawerAdapter(var Positions: Int):RecyclerView.Adapter<QNodrawerAdapter.QNodrawerViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QNodrawerViewHolder {
         val view= LayoutInflater.from(parent.context).inflate(R.layout.sample_show_ques_no_drawer, parent, false)
        return QNodrawerViewHolder(view)
    }

    override fun onBindViewHolder(holder: QNodrawerViewHolder, position: Int) {
        // Item p becomes Q(p+6) and is visible only while p+6 <= Positions; with Positions = 8,
        // items 0 to 2 show Q6 to Q8 and items 3 to 7 are GONE. Both branches set visibility, so a
        // recycled holder never keeps its old visibility.
        if (Positions>=(position+6)){
            holder.consQuesno.visibility=View.VISIBLE
            holder.tvQuesno.setText("Q${(position+6)}")
        }
        else{
            holder.consQuesno.visibility=View.GONE
        }
    }

    override fun getItemCount(): Int {
        return Positions
    }
    class QNodrawerViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        var tvQuesno: TextView
        var consQuesno: ConstraintLayout
        init {
            tvQuesno=itemView.findViewById(R.id.tvQuesno)
            consQuesno=itemView.findViewById(R.id.consQuesno)
        }
    }
}
