/*
 * Converts upload byte counts into a percentage for the fragment's progress display.
 */
package profile;


public final class UploadProgressListener implements org.jivesoftware.smackx.httpfileupload.UploadProgressListener {

    public final UserEditFragment fragment;

    public UploadProgressListener(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadProgress(long current, long total) {
        if (total > 0) {
            // Scaled to 99: 512 of 1024 bytes gives 49, and a finished upload gives 99.
            int percent = (int) (current * 99 / total);
            fragment.showUploadProgress(percent);
        }
    }
}
