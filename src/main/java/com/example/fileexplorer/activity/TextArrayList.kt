package com.example.fileexplorer.activity

/**
 * Extra file endings for one FileFilter in the document picker's filter map; null adds none.
 */
class TextArrayList : ArrayList<String>()
