package com.gallato.adguide.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.gallato.adguide.Models.ExamByBatchList
import com.gallato.adguide.R

/**
 * Shows each item's examName in spinner_layout, for the closed spinner and its drop-down rows
 * alike, as MethodClass.SpinnerAdapter does.
 */
class SpinnerExamByBatchAdapter(context: Context?, list: List<ExamByBatchList>) :
    ArrayAdapter<ExamByBatchList>(context!!, 0, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    fun createItemView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val view = recycledView ?: LayoutInflater.from(context).inflate(R.layout.spinner_layout, parent, false)
        getItem(position)?.let {
            view.findViewById<TextView>(R.id.tv).text = it.examName
        }
        return view
    }
}
