/*
 * One class serves as an RxJava consumer, mapper and filter, and the id given at construction
 * picks the branch in each method. As a mapper, id 0 turns a downloaded image file into an
 * AspectRatio for the activity dialog; other ids reload the word filter from the session's main
 * info. As a consumer, id 3 reacts to a relationship-change response. As a filter, id 6 passes
 * only message-added events of message type 23, and the other ids pass any non-null context.
 */
package home.dialog;

import android.graphics.BitmapFactory;

import app.model.anchor.AnchorProfile;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.like.BaseLikeShipFragment;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.module.live.fragment.AbstractVideoChatFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.DetailGiftsView;
import com.lorvavan.chat.utility.WordFilterLoader;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import app.session.SessionManager;

// Shared callback; the behaviour of each method is selected by id.
public final class CallbackAction implements Consumer, Function, Predicate {
    public final int id;

    public CallbackAction(int id) {
        this.id = id;
    }

    @Override
    public void accept(final Object object) {
        switch (this.id) {
            case 1:
                Throwable throwable1 = (Throwable) object;
                return;
            case 2:
                Throwable throwable2 = (Throwable) object;
                final int initial_PAGE = BaseLikeShipFragment.INITIAL_PAGE;
                return;
            case 3:
                final VCProto.ChangeAnchorRelationShipResponse changeAnchorRelationShipResp = (VCProto.ChangeAnchorRelationShipResponse) object;
                // A null response, or any status other than 1, returns here without notifying
                // anyone.
                if (changeAnchorRelationShipResp == null || changeAnchorRelationShipResp.status != 1) {
                    return;
                }
                // A successful change is reported as a like added and the user is unblocked; an
                // anchorFeedback of 1 also records the like.
                LikeStateManager.getInstance().notifyLikeAdded(AnchorProfile.fromProto(changeAnchorRelationShipResp.anchorInfo));
                ApiHelper.unblockUser(null, changeAnchorRelationShipResp.anchorInfo.jid, null);
                if (changeAnchorRelationShipResp.anchorFeedback == 1) {
                    LikeStateManager.getInstance().notifyLikeRecorded(AnchorProfile.fromProto(changeAnchorRelationShipResp.anchorInfo));
                    return;
                }
                return;
            case 4:
                final VCProto.AttributionResponse attributionResponse = (VCProto.AttributionResponse) object;
                final int status = attributionResponse.status;
                return;
            case 5:
                final Throwable t = (Throwable) object;
                final int no_VALUE = AbstractVideoChatFragment.NO_VALUE;
                return;
            case 7:
                return;
            case 8:
                Throwable throwable3 = (Throwable) object;
                return;
            case 12:
                Throwable throwable4 = (Throwable) object;
                return;
            // Ids without a case of their own expect a String here; a value of another type throws
            // ClassCastException.
            default:
                String userId2 = (String) object;
                AtomicBoolean updating = WordFilterLoader.updating;
        }
    }

    @Override
    public Object apply(Object file) {
        switch (this.id) {
            case 0:
                File imageFile = (File) file;
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without
                // allocating pixels, which is all the ratio needs.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
                // The ratio is height divided by width. For example, an image 600 wide and 900
                // tall gives 1.5.
                return new ActivityDialogs.AspectRatio((float) opts.outHeight * 1.0f / opts.outWidth);
            default:
                // Every id other than 0 loads the cached word filter and then requests a fresh
                // one, and returns an empty string. Nothing is loaded when the main info is null.
                String userId1 = (String) file;
                AtomicBoolean updating = WordFilterLoader.updating;
                final VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
                if (mainInfo != null) {
                    WordFilterLoader.loadCachedWordFilter(mainInfo.sensitiveInfo);
                    WordFilterLoader.requestWordFilter(mainInfo.sensitiveInfo);
                }
                return "";
        }
    }

    @Override
    public boolean test(Object event) {
        switch (this.id) {
            case 0:
            case 9:
                // For these ids a null event fails the test; a non-null event of another type
                // throws ClassCastException.
                return ((ChatRequestContext) event) != null;
            case 6:
                ChatRequestContext channel = (ChatRequestContext) event;
                // Id 6 passes only MessageAdded events whose message type is 23. A null event,
                // message or type throws NullPointerException.
                return channel.event == LoginEvent.MessageAdded && channel.message.getType().intValue() == 23;
            default:
                return ((ChatRequestContext) event) != null;
        }
    }
}
