/*
 * Runs as a broadcast receiver woken by the hourly inexact alarm that schedule() sets, and reports
 * how many files have appeared in AppConstant.TARGET_IMAGE_PATH since the last run today. Each run
 * makes sure the notification channel exists on API 26 and up, reads the previous fetch time and
 * count from FilterPreferences, and stores the current time and file count. When the count grew,
 * it posts a notification that opens WhatsappActivity. The stored time and count are the only
 * state carried between runs, and schedule() must have been called at least once for any run to
 * happen.
 */
package com.example.fileexplorer.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import com.example.fileexplorer.R
import com.example.fileexplorer.activity.WhatsappActivity
import constants.AppConstant
import app.fileexplorer.FilterPreferences
import java.io.File
import java.util.Random

class WhatsappAlarmManager : BroadcastReceiver() {

    /**
     * Also passed to NotificationCompat.Builder, so every post goes to the channel created in
     * onReceive.
     */
    var CHANNEL_ID = "WhatsappStatusObserver"
    /**
     * Used as the channel's vibration pattern, which alternates off and on durations in
     * milliseconds: 0 then 300, twice.
     */
    var pattern = longArrayOf(0, 300, 0, 300)
    override fun onReceive(context: Context, intent: Intent) {
        val `when` = System.currentTimeMillis()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel1 = NotificationChannel(
                CHANNEL_ID,
                "Your Notifications",
                NotificationManager.IMPORTANCE_MIN
            )
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            notificationChannel1.description = ""
            notificationChannel1.enableLights(true)
            notificationChannel1.lightColor = Color.RED
            notificationChannel1.vibrationPattern = pattern
            notificationChannel1.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel1)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.getNotificationChannel(CHANNEL_ID).canBypassDnd()
        }
        val myIntent = Intent(context, WhatsappActivity::class.java)
        myIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every post and
        // updates its extras; FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // nextInt(1500) + 6500 gives an id from 6500 to 7999, so a post usually adds a new
        // notification rather than replacing the previous one.
        val notificationId: Int = Random().nextInt(8000 - 6500) + 6500

        try {
            // The preferences are opened here, as nothing else may have opened them yet in this
            // process.
            FilterPreferences.getInstance()!!.init(context)
            // Stays 0 when the last fetch was not today, or never happened (stored time 0), so all
            // current files then count as new.
            var bIntCount = 0
            val cbSecond = FilterPreferences.getInstance()!!.prefs!!.getLong(AppConstant.LastWhatsappFetchTime, 0)
            if (DateUtils.isToday(cbSecond)) {
                bIntCount =
                    FilterPreferences.getInstance()!!.prefs!!.getInt(AppConstant.LastWhatsappFetchCount, 0)
            }
            // If the folder cannot be listed, list() yields null and .size throws. The catch below
            // then ends the run with nothing posted or stored.
            val numStatus = File(AppConstant.TARGET_IMAGE_PATH).list().size
            // commit() writes the time synchronously, before the count is stored through
            // FilterPreferences.
            FilterPreferences.getInstance()!!.prefs!!.edit().apply {
                putLong(AppConstant.LastWhatsappFetchTime, System.currentTimeMillis())
                commit()
            }
            FilterPreferences.getInstance()!!.putInt(AppConstant.LastWhatsappFetchCount, numStatus)
            // Example: 12 files now and 9 stored earlier today gives 3. If the stored count was
            // from yesterday, the result is 12. Zero or a drop posts nothing.
            val status = numStatus - bIntCount
            if (status>0){
                val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_status)
                    .setContentTitle("Whatsapp Status")
                    .setContentText("$status new files available!")
                    .setContentIntent(pendingIntent)
                notificationManager.notify(notificationId, notification.build())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Has the system run this receiver about once an hour, first in an hour. The alarm is
         * inexact, and setting it again replaces the earlier one, since the PendingIntent is the
         * same.
         */
        @JvmStatic
        fun schedule(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, WhatsappAlarmManager::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.setInexactRepeating(
                AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR,
                pendingIntent
            )
        }
    }
}
