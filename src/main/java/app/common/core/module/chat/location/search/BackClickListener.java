/*
 * Routes the screen's back button click to the activity's own back handling, so the button behaves
 * like the system back key.
 */
package app.common.core.module.chat.location.search;

import android.view.View;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

public final class BackClickListener implements View.OnClickListener {
    public final LocationSearchActivity activity;

    public BackClickListener(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
