/*
 * Decides when to show RatingDialog: each maybeShowRating call counts one, and once the count
 * reaches the limit from the session's main info the dialog opens. A saved "rate_showed" flag,
 * read at construction, keeps it from opening again in later runs. SingletonHolder holds the
 * shared instance, so the count lasts for the process.
 */
package com.lorvavan.chat.module.dialog;

import android.content.DialogInterface;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class RatingPromptManager {

    public DialogInterface.OnDismissListener dismissListener;
    public boolean ratingShown;
    public boolean alreadyRated;
    public int swipeLeftLimit;
    public int swipeCount;

    public RatingPromptManager() {
        this.ratingShown = false;
        // Reads the saved flag so a prompt shown in an earlier run is not repeated.
        this.alreadyRated = ConfigPreferences.getInstance().readBoolean("rate_showed");

        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo != null) {
            // The limit stays 0 when main info, rating info or a positive count is missing, and a
            // 0 limit turns the prompt off.
            if (mainInfo.ratingInfo != null && mainInfo.ratingInfo.swipeLeftCount > 0) {
                this.swipeLeftLimit = mainInfo.ratingInfo.swipeLeftCount;
            }
        }
        this.swipeCount = 0;
    }

    public final void maybeShowRating(VideoChatActivity activity, DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;

        if (!alreadyRated && swipeLeftLimit > 0) {
            swipeCount++;
            // With a limit of 3, the third call shows the dialog; later calls do nothing because
            // alreadyRated is now true.
            if (swipeCount >= swipeLeftLimit) {
                alreadyRated = true;
                // Saved before the dialog is shown, so the prompt counts as used even if showing
                // fails.
                ConfigPreferences.getInstance().saveBoolean("rate_showed", true);
                ratingShown = true;

                new RatingDialog().show(activity.getSupportFragmentManager(), "RatingFragment");
            }
        }
    }

    /**
     * Holder idiom: INSTANCE, with its preference and session reads, is created on first access to
     * this class.
     */
    public static final class SingletonHolder {
        public static final RatingPromptManager INSTANCE = new RatingPromptManager();
    }
}
