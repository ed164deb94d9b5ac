/*
 * Menu action that saves an image message to a file in the request cache's title directory and
 * reports the outcome with a toast. Sent pictures are copied straight from their local resource
 * path. Received ones are first fetched through the cache by CacheDownloadFunction, and the value
 * it produces is then saved to the same target path.
 */
package chat.menu;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import android.widget.Toast;

import app.chat.message.ChatManager;
import app.chat.message2.ImageMessage;
import app.chat.model.BaseMessage;
import app.chat.model.MessageType;
import app.chat.thread.ConversationItem;
import app.codec.ConversationService;
import app.util.FileUtils;

import com.lorvavan.chat.App;
import com.parau.pro.videochat.R;

import java.io.File;

import media.cache.CacheDownloadFunction;
import media.cache.MediaCache;

public final class DownloadMenuItem extends MenuItem {

    public DownloadMenuItem(String label) {
        super(label);
    }

    /**
     * Shows the success or the failure string; both branches of execute end here.
     */
    public static void showResult(boolean success) {
        if (success) {
            Toast.makeText(App.instance,
                    App.instance.getResources().getString(R.string.download_success),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(App.instance,
                    App.instance.getResources().getString(R.string.download_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void execute(ConversationItem conversation, BaseMessage message) {
        // Only image messages can be saved; any other message, or null, is ignored.
        if (!(message instanceof ImageMessage)) {
            return;
        }
        ImageMessage imageMessage = (ImageMessage) message;

        MediaCache mediaCache = ChatManager.getInstance().getRequestCache();
        // The target file is named by the entity id's hash code, so the same entity id maps to the
        // same name; a hash of -42 gives "-42.jpg".
        String path = mediaCache.title
                + File.separator + imageMessage.entityId.hashCode() + ".jpg";
        if (imageMessage.type == MessageType.SentPicture) {
            // Sent pictures already exist locally, so this copy runs on the calling thread and the
            // toast follows at once.
            boolean success = FileUtils.saveFile(imageMessage.resourcesPath, path, new DownloadCallback());
            showResult(success);
        } else {
            MediaCache requestCache = ChatManager.getInstance().getRequestCache();
            // The cache key joins the cache's thumbnailUrl with the file name taken from the image
            // URL.
            String cacheKey = requestCache.thumbnailUrl
                    + File.separator + FileUtils.getFileName(imageMessage.url);
            // The success consumer saves from the value CacheDownloadFunction returns; any error
            // in the chain shows the failure toast instead.
            ConversationService.subscribe(
                    Observable.just(imageMessage.url).map(new CacheDownloadFunction(requestCache,
                            cacheKey, imageMessage.url)), new Consumer<String>() {
                        @Override
                        public void accept(String source) throws Exception {
                            boolean success = FileUtils.saveFile(source,
                                    path, new EmptyDownloadCallback());
                            showResult(success);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showResult(false);
                        }
                    });
        }
    }

    /**
     * Save callback for sent pictures; it does nothing when the save finishes.
     */
    private static final class DownloadCallback implements FileUtils.SaveCallback {
        @Override
        public final void onSaved() {

        }
    }
}
