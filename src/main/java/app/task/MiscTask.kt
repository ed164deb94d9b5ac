/*
 * Runs one of a few fixed background actions chosen by type: clearing the pending flush timer and
 * flushing queued app events, checking process state through the ActivityManager with failures
 * ignored, or saving the current locale and refreshing main session info.
 */
package app.task

import android.app.ActivityManager
import android.content.Context
import app.monitor.ProcessStateChecker
import app.session.SessionManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.lorvavan.chat.model.DeviceInfoCache
import com.lorvavan.chat.module.mine.edit.LanguageEditActivity
import com.lorvavan.chat.utility.LocaleSetter

class MiscTask(val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Clearing scheduledFuture first lets DispatchTask type 0 schedule a new timer as
                // soon as its null check runs.
                AppEventQueue.scheduledFuture = null
                val config = AppEventsConfig.tag
                synchronized(AppEventsConfig.lock) {
                    // only waits for the current holder of the lock
                }

                // Under EXPLICIT_ONLY the timer fires but flushes nothing, so the events stay
                // queued.
                if (AppEventsConfig.flushBehavior != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                    AppEventQueue.flush(FlushReason.TIMER)
                }
            }

            // Any exception, including a failed cast of the system service, is swallowed, so this
            // branch never throws.
            1 -> try {
                val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                ProcessStateChecker.check(am)
            } catch (e: Exception) {
            }

            2 -> AlarmManagerSchedulerBroadcastReceiver.a

            else -> LanguageEditActivity.DEFAULT_CODE.apply {
                // The current locale's string form is stored in the device info cache before main
                // info is fetched with a null argument.
                DeviceInfoCache.get().setConfigLanguage(LocaleSetter.getInstance().getLocale().toString())
                SessionManager.getInstance().fetchMainInfo(null)
            }
        }
    }
}
