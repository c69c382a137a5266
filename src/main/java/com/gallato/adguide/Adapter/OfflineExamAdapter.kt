/*
 * Shows a list of ExamByBatchList entries in a RecyclerView, one sample_offline_exam row per
 * entry, with the row count always equal to the list size. Each holder looks up its five TextViews
 * once when it is created, and binding then writes into the cached subject view.
 */
package com.gallato.adguide.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.Models.ExamByBatchList
import com.gallato.adguide.R

class OfflineExamAdapter(var context:Context,var examByBatchLists:List<ExamByBatchList>):
    RecyclerView.Adapter<OfflineExamAdapter.OfflineExamViewHolder>() {
    class OfflineExamViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        lateinit var tvBATCH:TextView
        lateinit var tvSUBJECT:TextView
        lateinit var tvEXAMDATE:TextView
        lateinit var tvTOTALMARKS:TextView
        lateinit var tvPASSMARKS:TextView
        init {
            tvBATCH=itemView.findViewById(R.id.tvBATCH)
            tvSUBJECT=itemView.findViewById(R.id.tvSUBJECT)
            tvEXAMDATE=itemView.findViewById(R.id.tvEXAMDATE)
            tvTOTALMARKS=itemView.findViewById(R.id.tvTOTALMARKS)
            tvPASSMARKS=itemView.findViewById(R.id.tvPASSMARKS)
        }
    }
    /**
     * Runs once while the adapter is being constructed, so it happens before any RecyclerView
     * holds this adapter.
     */
    init {
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineExamViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.sample_offline_exam, parent, false)
        return OfflineExamViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return examByBatchLists.size
    }

    /**
     * Only the subject view is filled, with examName; the other four cached views are not written
     * here.
     */
    override fun onBindViewHolder(holder: OfflineExamViewHolder, position: Int) {
        holder.tvSUBJECT.text = examByBatchLists[position].examName
    }
}
