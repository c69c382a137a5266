/*
 * Shows an exam as a RecyclerView list with one item per distinct question, each offering four
 * checkboxes that act as a single-choice group. The ticked option for each position is kept in
 * four SparseBooleanArrays, so a recycled view gets back the right tick when it is rebound. Every
 * click goes through fAnsForSubmit. That method matches the option text against the answer rows,
 * builds a pipe-joined answer in ShowTextView's shared fields, and adds it to or removes it from
 * DatabaseHandler. It then rebuilds ShowTextView.getallAns from all stored rows.
 * RecyclerViewDisabler is a separate touch listener that blocks touches on a list while its flag
 * is false.
 */
package com.gallato.adguide.Adapter

import android.content.Context
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.Database.DatabaseHandler
import com.gallato.adguide.HelperInterface
import com.gallato.adguide.Models.AnswerList
import com.gallato.adguide.Models.ShowAnsList
import com.gallato.adguide.Models.ShowQuesList
import com.gallato.adguide.R
import com.gallato.adguide.Utils.ShowTextView

/**
 * The constructor arguments are copied into the mutable fields below in init, and no other setup
 * takes them.
 */
class StartExamAdapter(context: Context, showAnsLists: List<ShowAnsList>, showQuesLists: List<ShowQuesList>, rvques: RecyclerView, helperInterface: HelperInterface) :
    RecyclerView.Adapter<StartExamAdapter.StartExamViewHolder>() {
    var context: Context
    var showQuesLists: List<ShowQuesList>
    /**
     * Answer rows that fAnsForSubmit searches, matching on both the question key and the trimmed
     * option text.
     */
    var showAnsLists: List<ShowAnsList>
    var rvques: RecyclerView
    var helperInterface: HelperInterface


    var answer = ""
    var finalAnsForSubmit = ""

    /**
     * There is one array per option, keyed by adapter position and holding whether that option is
     * ticked. A missing key reads as false, so a question never touched shows all four boxes
     * clear.
     */
    var checkBoxStateArray1 = SparseBooleanArray()
    var checkBoxStateArray2 = SparseBooleanArray()
    var checkBoxStateArray3 = SparseBooleanArray()
    var checkBoxStateArray4 = SparseBooleanArray()

    /**
     * All positions index into this list, not showQuesLists, so the keys in the state arrays refer
     * to positions here.
     */
    var showQuesshortLists : List<ShowQuesList>
    lateinit var ansLists: List<AnswerList>
    var isEnable = false

    /**
     * Created in init and not reassigned in this class, which is what the non-null assertions in
     * fAnsForSubmit depend on.
     */
    var dbcart: DatabaseHandler?

    init {
        this.context = context
        this.showQuesLists = showQuesLists
        this.showAnsLists = showAnsLists
        this.rvques = rvques
        this.helperInterface = helperInterface
        // removes duplicate questions while keeping their order
        showQuesshortLists = LinkedHashSet(this.showQuesLists).toMutableList()

        dbcart = DatabaseHandler(this.context)
        notifyDataSetChanged()

    }



    // holds references to the views of each RecyclerView item
    class StartExamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvQues: TextView = itemView.findViewById(R.id.tvQues)
        var radioChoose1: CheckBox = itemView.findViewById(R.id.radioChoose1)
        var radioChoose2: CheckBox = itemView.findViewById(R.id.radioChoose2)
        var radioChoose3: CheckBox = itemView.findViewById(R.id.radioChoose3)
        var radioChoose4: CheckBox = itemView.findViewById(R.id.radioChoose4)
        var ansradiogroup: RadioGroup = itemView.findViewById(R.id.ansradiogroup)
        var tvNext: TextView = itemView.findViewById(R.id.tvNext)

    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartExamViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Inflate the custom layout
        val view = inflater.inflate(R.layout.sample_ques_paper, parent, false)
        // Return a new holder instance
        return StartExamViewHolder(view)
    }

    /**
     * Sets the text and restores the stored ticks on every bind. It then installs fresh click
     * listeners, so each listener captures the question of the item now shown.
     */
    override fun onBindViewHolder(holder: StartExamViewHolder, position: Int) {

        ansLists = ArrayList<AnswerList>()

        // Passes the total question count, not the bound position, and does so again on every
        // bind.
        helperInterface.getPosition(showQuesshortLists.size)

        val question = showQuesshortLists[position]

        // Position 0 gets the prefix "Q1. ", position 4 gets "Q5. ", and so on.
        holder.tvQues.text = "Q" + (position + 1) + ". "+question.questioN_DESCRIPTION

        holder.radioChoose1.text = question.cHOISE1
        holder.radioChoose2.text = question.cHOISE2
        holder.radioChoose3.text = question.cHOISE3
        holder.radioChoose4.text = question.cHOISE4


        // A recycled holder still shows the previous item's ticks, so each box is reset from its
        // array. This applies on both branches, not only when the stored state is true.
        if (!checkBoxStateArray1[position, false]) {
            holder.radioChoose1.isChecked = false
        } else {
            holder.radioChoose1.isChecked = true
        }
        if (!checkBoxStateArray2[position, false]) {
            holder.radioChoose2.isChecked = false
        } else {
            holder.radioChoose2.isChecked = true
        }
        if (!checkBoxStateArray3[position, false]) {
            holder.radioChoose3.isChecked = false
        } else {
            holder.radioChoose3.isChecked = true
        }
        if (!checkBoxStateArray4[position, false]) {
            holder.radioChoose4.isChecked = false
        } else {
            holder.radioChoose4.isChecked = true
        }

        // All four boxes are cleared first, and the other three options' stored states with them.
        // The clicked one is then toggled against its own stored state: a first click stores true
        // and saves the answer, and a second click on the same option unchecks it, stores false
        // and drops the answer.
        holder.radioChoose1.setOnClickListener {
            holder.radioChoose1.isChecked = true
            holder.radioChoose2.isChecked = false
            holder.radioChoose3.isChecked = false
            holder.radioChoose4.isChecked = false

            // These writes use adapterPosition at click time, so they land on the same keys that
            // the restore step above reads.
            checkBoxStateArray2.put(holder.adapterPosition, false)
            checkBoxStateArray3.put(holder.adapterPosition, false)
            checkBoxStateArray4.put(holder.adapterPosition, false)

            if (!checkBoxStateArray1[holder.adapterPosition, false]) {
                holder.radioChoose1.isChecked = true
                checkBoxStateArray1.put(holder.adapterPosition,true)
            }
            else {
                holder.radioChoose1.isChecked = false
                checkBoxStateArray1.put(holder.adapterPosition,false)
            }

            // The answer lookup only succeeds if this label, once trimmed, equals an answer row's
            // choisE_DESCRIPTION.
            val chooseText = holder.radioChoose1.text.toString()

            fAnsForSubmit(chooseText, question.tBL_MAST_QUESTION_ONLINE_KEY, holder.radioChoose1.isChecked)


        }

        holder.radioChoose2.setOnClickListener {
            holder.radioChoose2.isChecked = true
            holder.radioChoose1.isChecked = false
            holder.radioChoose3.isChecked = false
            holder.radioChoose4.isChecked = false

            checkBoxStateArray1.put(holder.adapterPosition, false)
            checkBoxStateArray3.put(holder.adapterPosition, false)
            checkBoxStateArray4.put(holder.adapterPosition, false)

            if (!checkBoxStateArray2[holder.adapterPosition, false]) {
                holder.radioChoose2.isChecked = true
                checkBoxStateArray2.put(holder.adapterPosition,true)
            }
            else {
                holder.radioChoose2.isChecked = false
                checkBoxStateArray2.put(holder.adapterPosition,false)
            }


            val chooseText = holder.radioChoose2.text.toString()
            // Works like option 1, with option 2's array toggled and the other three cleared.
            fAnsForSubmit(chooseText, question.tBL_MAST_QUESTION_ONLINE_KEY, holder.radioChoose2.isChecked)


        }

        holder.radioChoose3.setOnClickListener {
            holder.radioChoose3.isChecked = true
            holder.radioChoose1.isChecked = false
            holder.radioChoose2.isChecked = false
            holder.radioChoose4.isChecked = false

            checkBoxStateArray1.put(holder.adapterPosition, false)
            checkBoxStateArray2.put(holder.adapterPosition, false)
            checkBoxStateArray4.put(holder.adapterPosition, false)

            if (!checkBoxStateArray3[holder.adapterPosition, false]) {
                holder.radioChoose3.isChecked = true
                checkBoxStateArray3.put(holder.adapterPosition,true)
            }
            else {
                holder.radioChoose3.isChecked = false
                checkBoxStateArray3.put(holder.adapterPosition,false)
            }


            val chooseText = holder.radioChoose3.text.toString()
            // Works like option 1, with option 3's array toggled and the other three cleared.
            fAnsForSubmit(chooseText, question.tBL_MAST_QUESTION_ONLINE_KEY, holder.radioChoose3.isChecked)


        }

        holder.radioChoose4.setOnClickListener {
            holder.radioChoose4.isChecked = true
            holder.radioChoose1.isChecked = false
            holder.radioChoose2.isChecked = false
            holder.radioChoose3.isChecked = false


            checkBoxStateArray1.put(holder.adapterPosition, false)
            checkBoxStateArray2.put(holder.adapterPosition, false)
            checkBoxStateArray3.put(holder.adapterPosition, false)

            if (!checkBoxStateArray4[holder.adapterPosition, false]) {
                holder.radioChoose4.isChecked = true
                checkBoxStateArray4.put(holder.adapterPosition,true)
            }
            else {
                holder.radioChoose4.isChecked = false
                checkBoxStateArray4.put(holder.adapterPosition,false)
            }

            val chooseText = holder.radioChoose4.text.toString()
            // Works like option 1, with option 4's array toggled and the other three cleared.
            fAnsForSubmit(chooseText, question.tBL_MAST_QUESTION_ONLINE_KEY, holder.radioChoose4.isChecked)


        }

    }

    /**
     * The count comes from the deduplicated list, matching the indexes used in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return showQuesshortLists.size
    }


    /**
     * When isEnable is false, intercepting returns true, so RecyclerView sends the gesture to this
     * listener's empty onTouchEvent. Item views and scrolling then get nothing. With the default
     * of true, touches pass through unchanged.
     */
    class RecyclerViewDisabler(var isEnable: Boolean = true) : RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return !isEnable
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    }

    /**
     * Scans the clicked question's answers and keeps the one whose trimmed description equals the
     * clicked option's text. It builds "EXAM_ASSIGN_KEY|STU_DTLS_KEY|questionKey|choiceKey", so
     * keys 5, 7, 12 and 40 give "5|7|12|40". If nothing matches, ShowTextView keeps the values
     * from the previous call. An option that is no longer checked drops the question's answer.
     */
    fun fAnsForSubmit(chooseText: String, questionKey: Int, isChecked: Boolean) {

        if (showAnsLists != null) {

            // Every row is scanned without breaking out, so if several rows match, the last one
            // decides the answer.
            for (showAnsList in showAnsLists) {
                if (showAnsList.tBL_MAST_QUESTION_ONLINE_KEY == questionKey && chooseText.trim() == showAnsList.choisE_DESCRIPTION.trim()) {
                    ShowTextView.answer =  ShowTextView.EXAM_ASSIGN_KEY +"|"+ ShowTextView.STU_DTLS_KEY +"|"+showAnsList.tBL_MAST_QUESTION_ONLINE_KEY.toString() +
                            "|" + showAnsList.tbL_MAST_CHOISE_ONLINE_KEY
                    ShowTextView.QUES_ID = showAnsList.tBL_MAST_QUESTION_ONLINE_KEY.toString()

                }


            }
        }

        // QUES_ID is shared state, so once any earlier click matched, this block still runs even
        // if the current click found no row.
        if (ShowTextView.QUES_ID!="") {

            // The map carries the question key as ans_id and the full pipe-joined answer.
            val batchMap = HashMap<String, String>()
            batchMap["ans_id"] = ShowTextView.QUES_ID
            batchMap["Answer"] = ShowTextView.answer

            // Both setCart branches pass the same arguments, so the answer is stored whether or
            // not ans_id is already present.
            if (!isChecked) {
                // Unticking an option removes the stored row for the question by its key, rather
                // than storing an empty answer.
                dbcart!!.removeCart(ShowTextView.QUES_ID)
            } else if (dbcart!!.isInCart(batchMap["ans_id"])) {
                dbcart!!.setCart(batchMap, ShowTextView.answer)
            } else {
                if (!dbcart!!.isInCart(batchMap["ans_id"])) {
                    dbcart!!.setCart(batchMap, ShowTextView.answer)
                }
            }

            // The rows are read after the write, so the joined string already reflects this click.
            val getallAnswer = dbcart!!.cartAll

            // If the stored rows are "5|7|12|40" and "5|7|13|52", the result is
            // "5|7|12|40~5|7|13|52".
            ShowTextView.getallAns = getallAnswer.joinToString(separator = "~")
                Log.d("getAns", "onBindViewHolder: " + ShowTextView.getallAns)

        }
    }

}
