package com.example.fileexplorer.activity

/**
 * The kinds of file the document picker lists, with the endings each kind takes when the caller
 * passes none.
 */
enum class FileFilter(val defaultSuffixes: Array<String>) {
    FILTER_DOCUMENT_FILES(arrayOf("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "rtf", "odt", "ods", "odp")),
    FILTER_APK_AND_ZIP_FILES(arrayOf("apk", "zip")),
}
