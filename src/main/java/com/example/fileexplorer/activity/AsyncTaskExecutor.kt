package com.example.fileexplorer.activity

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A small stand-in for the removed AsyncTask: doInBackground runs on a shared background thread,
 * one task at a time, and onPostExecute then runs on the main thread with its result.
 */
abstract class AsyncTaskExecutor<Params, Progress, Result> {
    protected abstract fun doInBackground(vararg params: Params): Result

    protected open fun onPostExecute(result: Result) {
    }

    fun execute(vararg params: Params) {
        executor.execute {
            val result = doInBackground(*params)
            mainHandler.post { onPostExecute(result) }
        }
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
