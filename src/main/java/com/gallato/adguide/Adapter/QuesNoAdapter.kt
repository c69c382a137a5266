/*
 * Lists question labels Q1 to Q5 in a RecyclerView whose item count is Positions, so higher
 * numbers are hidden rather than left out.
 */
package com.gallato.adguide.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.R

class QuesNoAdapter(var Positions: Int): RecyclerView.Adapter<QuesNoAdapter.QuesNoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuesNoViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.sample_show_ques_no, parent, false)
        return QuesNoViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuesNoViewHolder, position: Int) {
        // Item p shows Q(p+1) only when p+1 <= 5; with Positions = 8, items 0 to 4 show Q1 to Q5
        // and items 5 to 7 are GONE, while Positions = 3 shows just Q1 to Q3.
        if (5>=(position+1)){
            holder.cardquesno.visibility=View.VISIBLE
            holder.tvQuesno.setText("Q${(position+1)}")
        }
        else{
            holder.cardquesno.visibility=View.GONE
        }
    }

    override fun getItemCount(): Int {
        return Positions
    }
    class QuesNoViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var tvQuesno: TextView
        var cardquesno: CardView
        init {
            tvQuesno=itemView.findViewById(R.id.tvQuesno)
            cardquesno=itemView.findViewById(R.id.cardquesno)
        }
    }
}
