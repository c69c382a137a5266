package com.gallato.adguide.Database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Keeps the answers chosen in an exam, one row per question id.
 */
class DatabaseHandler(context: Context) : SQLiteOpenHelper(context, "answers.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE cart (ans_id TEXT PRIMARY KEY, answer TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS cart")
        onCreate(db)
    }

    fun isInCart(ansId: String?): Boolean {
        readableDatabase.rawQuery("SELECT 1 FROM cart WHERE ans_id = ?", arrayOf(ansId)).use {
            return it.moveToFirst()
        }
    }

    /**
     * Adds the question's answer, or replaces the one saved for that question before.
     */
    fun setCart(map: Map<String, String>, answer: String) {
        val values = ContentValues()
        values.put("ans_id", map["ans_id"])
        values.put("answer", answer)
        writableDatabase.insertWithOnConflict("cart", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Drops the answer saved for the question.
     */
    fun removeCart(ansId: String) {
        writableDatabase.delete("cart", "ans_id = ?", arrayOf(ansId))
    }

    /**
     * Every saved answer, in the order they were saved.
     */
    val cartAll: List<String>
        get() {
            val answers = ArrayList<String>()
            readableDatabase.rawQuery("SELECT answer FROM cart ORDER BY rowid", null).use {
                while (it.moveToNext()) {
                    answers.add(it.getString(0))
                }
            }
            return answers
        }
}
