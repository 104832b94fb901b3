package com.example.fileexplorer.activity

import android.os.Environment
import app.browser.model.NoteRecord
import java.io.File
import java.util.Locale

/**
 * Finds the documents (or archives) on shared storage for the document picker.
 */
class DocumentUtils private constructor() {
    /**
     * Walks shared storage, skipping hidden files and folders, and returns one record per file
     * whose ending is wanted: the caller's suffixes when it passes any, else the defaults of each
     * filter in the map, plus the map's extra endings. Each record has the name without its
     * ending as title, the path as url, the size in lastUsed and size, and the ending in noteText.
     */
    fun getFilteredList1(filters: Map<FileFilter?, TextArrayList?>, suffixes: Array<String>?): ArrayList<NoteRecord?> {
        val wanted = HashSet<String>()
        if (!suffixes.isNullOrEmpty()) {
            suffixes.forEach { wanted.add(it.lowercase(Locale.ROOT).removePrefix(".")) }
        } else {
            filters.keys.forEach { filter -> filter?.defaultSuffixes?.forEach { wanted.add(it) } }
        }
        filters.values.forEach { extra -> extra?.forEach { wanted.add(it.lowercase(Locale.ROOT).removePrefix(".")) } }
        val result = ArrayList<NoteRecord?>()
        collect(Environment.getExternalStorageDirectory(), wanted, result)
        return result
    }

    private fun collect(dir: File, wanted: Set<String>, out: ArrayList<NoteRecord?>) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                collect(child, wanted, out)
            } else {
                val ending = child.extension.lowercase(Locale.ROOT)
                if (ending in wanted) {
                    val record = NoteRecord()
                    record.title = child.nameWithoutExtension
                    record.url = child.absolutePath
                    record.lastUsed = child.length()
                    record.size = child.length()
                    record.noteText = ending
                    out.add(record)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: DocumentUtils? = null

        @JvmStatic
        fun getInstance(): DocumentUtils {
            return instance ?: synchronized(DocumentUtils::class.java) {
                instance ?: DocumentUtils().also { instance = it }
            }
        }
    }
}
