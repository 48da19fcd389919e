/*
 * Posts one reminder notification from the input data that WorkManager passes in. doWork checks
 * the notification permission and reads the "title" and "content_text" keys. When both are
 * present, it creates the channel and builds a notification whose tap opens a deep link. A missing
 * permission or a missing key ends in success with nothing shown.
 */
package com.core.data.notification.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.soft24hours.dictionaries.dictionary28.R

class ReminderWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Used both to register the channel and to build the notification on API 26+, so the two must
     * stay equal.
     */
    private val channelId = "reminder_channel_com.example.dictionaries.dictionary28"

    override fun doWork(): Result {
        return try {
            if (hasNotificationPermission()) {
                val title = inputData.getString("title")
                val contentText = inputData.getString("content_text")

                if (title != null && contentText != null) {
                    createNotificationChannel()
                    showNotification(title, contentText)
                }
            }
            // Success is returned even when nothing was posted, so WorkManager does not retry.
            Result.success()
        } catch (e: Exception) {
            Log.e("ReminderWorker", "Error in ReminderWorker", e)
            // Only exceptions from reading the data or creating the channel reach this point,
            // since showNotification catches its own errors.
            Result.failure()
        }
    }

    private fun hasNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26. Creating one that already has this id just updates its
        // name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                applicationContext.getString(R.string.reminderchennel),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = applicationContext.getString(R.string.reminderchdec)
                enableVibration(true)
                setShowBadge(true)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(title: String, contentText: String) {
        try {
            val deepLinkUri = Uri.parse("deeplink://hardware.example/commands/new_dream")
            val intent = Intent(Intent.ACTION_VIEW, deepLinkUri).apply {
                // Clearing the task means a tap replaces the app's current back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent for every reminder.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Builders below API 26 take priority and defaults instead of a channel.
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.Builder(applicationContext, channelId)
            } else {
                NotificationCompat.Builder(applicationContext).apply {
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    setDefaults(NotificationCompat.DEFAULT_ALL)
                }
            }.apply {
                setSmallIcon(R.drawable.ic_notification_bell)
                setContentTitle(title)
                setContentText(contentText)
                setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }

            // The permission is checked again right before posting, because it can be revoked
            // while the notification is being built.
            if (hasNotificationPermission()) {
                // The fixed tag and id make each new reminder replace the one before it.
                notificationManager.notify(null, 1, builder.build())
            }
        } catch (e: Throwable) {
            Log.e("ReminderWorker", "showNotification", e)
        }
    }
}
