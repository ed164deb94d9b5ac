/*
 * Save callback that does nothing when FileUtils reports the save finished.
 */
package chat.menu;

import app.util.FileUtils;

public final class EmptyDownloadCallback implements FileUtils.SaveCallback {
    @Override
    public final void onSaved() {

    }
}
