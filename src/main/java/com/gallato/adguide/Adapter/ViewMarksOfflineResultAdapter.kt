/*
 * Shows student exam result records in a RecyclerView, one row per record. onCreateViewHolder
 * inflates a row and wraps it in a holder that looks up its nine text views once. onBindViewHolder
 * then copies the fields of the record at the given position into those views. getItemCount
 * reports the list size, so the row count follows whatever list the adapter holds.
 */
package com.gallato.adguide.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallato.adguide.Models.StudentsByExamListItem
import com.gallato.adguide.R

class ViewMarksOfflineResultAdapter(var context: Context, var studentsByExamListItem: List<StudentsByExamListItem>) :
    RecyclerView.Adapter<ViewMarksOfflineResultAdapter.ViewMarksOfflineResultViewHolder>() {


    /**
     * Looks up each view once when a row is created, so rebinding a recycled row only sets text;
     * the inflated layout must contain all nine ids.
     */
    class ViewMarksOfflineResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvStudentCode: TextView
        lateinit var tvStudentName: TextView
        lateinit var tvSubjectName: TextView
        lateinit var tvMobileNumber: TextView
        lateinit var tvAbsent: TextView
        lateinit var tvTotalmarks: TextView
        lateinit var tvPassmarks: TextView
        lateinit var tvObtainedMarks: TextView
        lateinit var tvResult: TextView
        init {
            tvStudentCode=itemView.findViewById(R.id.tvStudentCode)
            tvStudentName=itemView.findViewById(R.id.tvStudentName)
            tvSubjectName=itemView.findViewById(R.id.tvSubjectName)
            tvMobileNumber=itemView.findViewById(R.id.tvMobileNumber)
            tvAbsent=itemView.findViewById(R.id.tvAbsent)
            tvTotalmarks=itemView.findViewById(R.id.tvTotalmarks)
            tvPassmarks=itemView.findViewById(R.id.tvPassmarks)
            tvObtainedMarks=itemView.findViewById(R.id.tvObtainedMarks)
            tvResult=itemView.findViewById(R.id.tvResult)

        }

    }

    init {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewMarksOfflineResultViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params but leaves adding
        // the view to RecyclerView.
        var view = LayoutInflater.from(context).inflate(R.layout.sample_offline_exam_resesult, parent, false)
        return ViewMarksOfflineResultViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewMarksOfflineResultViewHolder, position: Int) {
       var listdata = studentsByExamListItem[position]

        holder.tvStudentCode.text = listdata.studenT_CODE
        holder.tvStudentName.text = listdata.studenT_NAME
        holder.tvSubjectName.text = listdata.topiC_OR_SUBJECT_NAME
        holder.tvMobileNumber.text = listdata.mobilE_NUMBER
        holder.tvAbsent.text = listdata.studenT_ATTENDANCE
        // Prepending an empty string turns each mark value into its text form, so a total of 100
        // is shown as "100".
        holder.tvTotalmarks.text = "" + listdata.totaL_MARKS
        holder.tvPassmarks.text = "" + listdata.pasS_MARKS
        holder.tvObtainedMarks.text = "" + listdata.obtaineD_MARKS
        holder.tvResult.text = listdata.exaM_RESULT
    }

    /**
     * Replacing the list through the var property changes this count, but rows refresh only after
     * a notify call.
     */
    override fun getItemCount(): Int {
        return studentsByExamListItem.size
    }

}
