/*
 * Runs one of several unrelated actions, chosen by the integer type, casting target and argument
 * to whatever that branch expects. The caller must pair each type with matching objects, since a
 * mismatch fails with ClassCastException inside run. The branches record app events and schedule
 * their flush, upload a view tree for app indexing, forward values to listeners and callbacks, run
 * a runnable under a thread config or with error reporting, and fill the language preference
 * screen.
 */
package app.task

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.view.View
import app.click2.BillingListener
import app.click2.HashUtils
import app.callbacks2.PendingList
import app.executor.PoolFactory
import app.executor.ThreadConfig
import app.indexing.IndexingState
import app.indexing.TreeUploadCallback
import app.indexing.ViewTreeIndexer
import app.inject.PendingResult
import app.language.preference.LanguageAdapterFactory
import app.video.VideoListener
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.TaskCompletionSource
import com.lorvavan.chat.module.language.LanguagePreferenceActivity
import com.lorvavan.chat.module.match.cover.CardAvatarView
import com.lorvavan.chat.protocol.nano.VCProto
import com.parau.pro.videochat.R
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * type selects the branch in run, while target and argument are untyped so one class can carry the
 * inputs of every branch; any type outside 0 to 12 falls to the CardAvatarView branch.
 */
class DispatchTask(val type: Int, val target: Any?, val argument: Any?) :
    Runnable {

    /**
     * Under the list's monitor, a PendingResult is resolved at once by adding its get() value when
     * resolved exists, and is otherwise queued in unresolved; holding the lock makes the null
     * check and the add one step for any code synchronizing on the same list.
     */
    private fun addToPending() {
        (target as PendingList).let {
            val pending = argument as PendingResult
            synchronized(it) {
                // apply returns the collection itself, so the elvis branch runs only when resolved
                // is null, never because of what add returns.
                it.resolved?.apply {
                    add(pending.get())
                } ?: it.unresolved.add(pending)
            }
        }
    }

    override fun run() {
        when (type) {
            // Type 0 records the event for the token key, then chooses between an immediate flush
            // and a delayed one.
            0 -> (target as AccessTokenKey).let {
                (argument as AppEventRecord).apply {
                    val lookup = AppEventQueue.store
                    // Recording happens while holding the store's monitor, so it does not
                    // interleave with other code that locks the same store.
                    synchronized(lookup) {
                        lookup.i(it)?.record(this)
                    }

                    val config = AppEventsConfig.tag
                    AppEventsConfig.Companion.getFlushBehavior()
                    // An immediate flush needs both a flush behavior other than EXPLICIT_ONLY and
                    // store.e() above flushThreshold; with EXPLICIT_ONLY the timer path below is
                    // still taken.
                    if (AppEventsConfig.flushBehavior != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY && AppEventQueue.store.e() > AppEventQueue.flushThreshold) {
                        AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                    } else if (AppEventQueue.scheduledFuture == null) {
                        AppEventQueue.scheduledFuture = AppEventQueue.scheduler.schedule(
                            AppEventQueue.flushRunnable,
                            15,
                            TimeUnit.SECONDS
                        )
                    }
                }
            }

            // Type 1 logs the Bundle together with the target string through a new logger built on
            // the application context.
            1 -> (target as String).let {
                (argument as Bundle).let { params ->
                    AppEventsLogger(FacebookSdk.getApplicationContext()).a.a(params, it)
                }
            }

            2 -> (target as String).let {
                (argument as ViewTreeIndexer).apply {
                    val TAG = ViewTreeIndexer.TAG
                    val treeHash = HashUtils.hash("MD5", it.toByteArray())
                    val token = AccessToken.getCurrentAccessToken()
                    // Upload is skipped only when the MD5 of the tree string equals lastTreeHash;
                    // a null hash always leads to an upload.
                    if (treeHash == null || treeHash != lastTreeHash) {
                        // Locale.US keeps the formatted path free of locale-specific formatting,
                        // giving the application id followed by /app_indexing.
                        val url = String.format(
                            java.util.Locale.US,
                            "%s/app_indexing",
                            FacebookSdk.getApplicationId()
                        )
                        val request =
                            GraphRequest.c_2.h(token, url, null, null)
                        // Existing request parameters are reused when present, otherwise an empty
                        // Bundle is started, and the filled Bundle is assigned back to the
                        // request.
                        val requestParam = request.parameters ?: Bundle()
                        requestParam.apply {
                            putString("tree", it)
                            FacebookSdk.getApplicationContext().apply {
                                // Missing package info yields an empty app_version instead of
                                // aborting the upload.
                                putString("app_version", try {
                                    packageManager.getPackageInfo(packageName, 0).versionName
                                } catch (e: PackageManager.NameNotFoundException) {
                                    ""
                                })
                            }
                            putString("platform", "android")
                            putString("request_type", "app_indexing")
                            if ("app_indexing" == "app_indexing") {
                                // The device session id is created once and kept in IndexingState,
                                // so later uploads send the same value.
                                if (IndexingState.deviceSessionId == null) {
                                    IndexingState.deviceSessionId = UUID.randomUUID().toString()
                                }
                                putString("device_session_id", IndexingState.deviceSessionId)
                            }
                        }
                        request.parameters = requestParam
                        request.callback = TreeUploadCallback()
                        // executeAndWait blocks the running thread until the response is
                        // available.
                        val response = request.executeAndWait()
                        try {
                            val responseJSONObject = response.jsonObject
                            if (responseJSONObject != null) {
                                // lastTreeHash changes only when success is the string true, so an
                                // unchanged tree whose upload failed is sent again next time.
                                if ("true" == responseJSONObject.optString("success")) {
                                    val logger = BillingListener.Logger
                                    BillingListener.Logger.log(
                                        LoggingBehavior.APP_EVENTS,
                                        TAG,
                                        "Successfully send UI component tree to server"
                                    )
                                    lastTreeHash = treeHash
                                }

                                // When present, the is_app_indexing_enabled flag updates the
                                // shared enabled state whether or not success was true.
                                if (responseJSONObject.has("is_app_indexing_enabled")) {
                                    val appIndexing =
                                        responseJSONObject.getBoolean("is_app_indexing_enabled")
                                    IndexingState.indexingEnabled.set(appIndexing)
                                }
                            } else {
                                // the message is built but not logged
                                "Error sending UI component tree to Facebook: ${response.c}"
                            }
                        } catch (e: JSONException) {
                            /* no op */
                        }

                    }
                }
            }

            // Types 3 to 6 forward argument to methods on objects held by target; null strings and
            // exceptions are passed through unchanged.
            3 -> (target as com.google.android.exoplayer2.audio.l_2.a_2).apply {
                (argument as String?).let {
                    b.z(it)
                }
            }

            4 -> (target as com.google.android.exoplayer2.audio.l_2.a_2).apply {
                (argument as Exception?).let {
                    b.Q(it)
                }
            }

            5 -> (target as com.google.android.exoplayer2.drm.e_2.a_2).apply {
                (argument as com.google.android.exoplayer2.drm.e_2).a0(a, b)
            }

            6 -> (target as VideoListener.Dispatcher).apply {
                (argument as String?).let {
                    listener.onDecoderReleased(it)
                }
            }

            7 -> (target as com.google.android.material.datepicker.c_2).let { watcher ->
                (argument as String).let {
                    watcher.a.apply {
                        val string = context.getString(R.string.mtrl_picker_invalid_format)
                        // Spaces in the expected pattern and in the example date become
                        // non-breaking spaces, so neither wraps in the middle of the error text.
                        val example = String.format(
                            context.getString(R.string.mtrl_picker_invalid_format_use),
                            it.replace(' ', '\u00a0')
                        )
                        val problem = context.getString(R.string.mtrl_picker_invalid_format_example)
                        // The error text has three lines: the invalid-format message, the expected
                        // pattern, and an example built by formatting a date with watcher.b.
                        error = string + "\n" + example + "\n" + String.format(
                            problem,
                            watcher.b.format(Date(com.google.android.material.datepicker.e0_2.h().timeInMillis)).replace(' ', '\u00a0')
                        )
                    }
                    watcher.a()
                }
            }

            8 -> addToPending()

            // Applies the config's priority and, when set, its StrictMode policy to the current
            // thread before running; both settings remain on that thread afterwards.
            9 -> (target as ThreadConfig).apply {
                (argument as Runnable).apply {
                    Process.setThreadPriority(priority)
                    val policy = threadPolicy
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy)
                    }
                    run()
                }
            }

            // Exceptions from the runnable are reported to the listener and then rethrown, so the
            // caller still sees the failure.
            10 -> (target as Runnable).apply {
                val listener = argument as PoolFactory.ErrorListener?
                try {
                    run()
                } catch (e: Exception) {
                    (listener as PoolFactory.ErrorReporter).onError(e)
                    throw e
                }
            }

            11 -> (target as com.google.firebase.messaging.r_2).let { source ->
                @Suppress("UNCHECKED_CAST")
                (argument as TaskCompletionSource<Any?>).apply {
                    // Any Exception from source.a() completes the task with that exception instead
                    // of a result, so the task is completed either way.
                    try {
                        setResult(source.a())
                    } catch (e: Exception) {
                        setException(e)
                    }

                }
            }

            // Type 12 hides the progress bar, shows the recycler filled with a mutable copy of the
            // given languages, and enables the button only when getSelectedLanguages returns at
            // least one entry.
            12 -> (target as LanguagePreferenceActivity).apply {
                @Suppress("UNCHECKED_CAST")
                val languages = argument as Array<VCProto.UserLanguageInfo>
                binding.progressBar.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
                binding.recycler.init(LanguageAdapterFactory(this))
                val base = ArrayList<VCProto.UserLanguageInfo>().apply {
                    Collections.addAll(this, *languages)
                }

                binding.recycler.setData(base)
                val dataList = getSelectedLanguages()
                val size = dataList.size
                if (size > 0) {
                    binding.button.setBackgroundResource(R.drawable.btn_langeuage_preference_selector)
                    binding.button.isEnabled = true
                } else {
                    binding.button.setBackgroundResource(R.drawable.btn_langeuage_preference_disable)
                    binding.button.isEnabled = false
                }

                // The show event is reported with the current selection even when it is empty.
                reportSelection("login", "event_language_preference_dialog_show", dataList)
            }

            else -> CardAvatarView.invokeMoveOut(
                target as CardAvatarView?,
                argument as Runnable?
            )
        }
    }
}
