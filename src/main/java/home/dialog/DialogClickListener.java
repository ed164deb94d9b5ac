/*
 * A click handler whose type decides how its three untyped arguments are read. Only type 0 acts,
 * treating them as the activity dialog's consumer, the AlertDialog and an Activity context. The
 * close button dismisses the dialog. The enter button opens ActivityPageActivity at the consumer
 * entry's page URL, reports the click on EntryHolder's main entry and then dismisses.
 */
package home.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;
import com.parau.pro.videochat.R;

import db.BaseCardPresenter;
import db.LinkEntryModel;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // These casts need the arguments in this order, as ActivityDialogConsumer passes
                // them; any other order throws ClassCastException.
                ActivityDialogConsumer dialogClickConsumer = (ActivityDialogConsumer) this.first;
                AlertDialog dialog = (AlertDialog) this.second;
                Context context = (Context) this.third;
                int viewId = view.getId();
                if (viewId == R.id.close) {
                    dialog.dismiss();
                } else if (viewId == R.id.enter) {
                    LinkEntryModel behavior = dialogClickConsumer.holder;
                    if (behavior != null) {
                        Activity activity = (Activity) context;
                        String url = behavior.getMainEntry().pageUrl;
                        String title = behavior.getMainEntry().pageTitle;
                        int flag = ActivityPageActivity.NO_FLAG;
                        Intent intent = new Intent(activity, ActivityPageActivity.class);
                        intent.putExtra("target_url", url);
                        // The title extra is left out when the title is null or empty.
                        if (!TextUtils.isEmpty(title)) {
                            intent.putExtra("target_title", title);
                        }
                        activity.startActivity(intent);
                        // The click is reported on the entry from EntryHolder, which is null while
                        // no main entry is stored.
                        BaseCardPresenter mainEntry = EntryHolder.getMainEntry();
                        if (mainEntry != null) {
                            mainEntry.onClicked();
                        }
                    }
                    dialog.dismiss();
                }
                // Clicks from views other than close and enter do nothing and leave the dialog
                // open.
                break;
            default:
                break;
        }
    }
}
