/*
 * Pairs a user record with an entity id and a video chat price. fromProto turns a server
 * AnchorInfo message into such a profile. It builds an AnchorUser from the message's vcard,
 * copying only the fields that are set. The message's jid serves as both the user's entity id and
 * the profile's entity id.
 */
package app.model.anchor;

import android.text.TextUtils;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Arrays;

public final class AnchorProfile {

    public final User user;
    public String entityId;
    /**
     * -1 means no price was given. Both constructors that take only a User, or a User and an id,
     * leave it at -1.
     */
    public int videoChatPrice = -1;

    public AnchorProfile(AnchorUser anchorUser, String entityId, int videoChatPrice) {
        this.user = anchorUser;
        this.entityId = entityId;
        this.videoChatPrice = videoChatPrice;
    }

    public AnchorProfile(User anchorUser) {
        this.user = anchorUser;
        // A null user is accepted and leaves entityId null.
        if (anchorUser != null) {
            this.entityId = anchorUser.getEntityID();
        }
    }

    public AnchorProfile(User anchorUser, String entityId) {
        this.user = anchorUser;
        this.entityId = entityId;
    }

    public static AnchorProfile fromProto(VCProto.AnchorInfo anchorInfo) {
        int status = anchorInfo.status;
        VCProto.VCard vCard = anchorInfo.vcard;
        String jid = anchorInfo.jid;
        AnchorUser anchorUser = new AnchorUser();
        anchorUser.setEntityID(jid);
        // Without a vcard, the user carries only the jid. Empty strings and a gender of zero or
        // less are skipped, so the AnchorUser keeps its default value for those fields.
        if (vCard != null) {
            if (!TextUtils.isEmpty(vCard.avatarUrl)) {
                anchorUser.setAvatarURL(vCard.avatarUrl);
            }
            if (!TextUtils.isEmpty(vCard.nickName)) {
                anchorUser.setName(vCard.nickName);
            }
            if (vCard.gender > 0) {
                anchorUser.setGender(vCard.gender);
            }
            if (!TextUtils.isEmpty(vCard.dateOfBirth)) {
                anchorUser.setDateOfBirth(vCard.dateOfBirth);
            }

            if (!TextUtils.isEmpty(vCard.countryCode)) {
                anchorUser.setCountryCode(vCard.countryCode);
            }
            if (!TextUtils.isEmpty(vCard.about)) {
                anchorUser.setAboutMe(vCard.about);
            }
            if (!TextUtils.isEmpty(vCard.talent)) {
                anchorUser.setTalent(vCard.talent);
            }
            if (!TextUtils.isEmpty(vCard.welcome)) {
                anchorUser.setWelcome(vCard.welcome);
            }
            if (vCard.albums != null && vCard.albums.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the proto array, not an
                // independent copy.
                anchorUser.setAlbums(Arrays.asList(vCard.albums));
            }

            if (vCard.publicVideos != null && vCard.publicVideos.length > 0) {
                ArrayList<AnchorVideoInfo> anchorVideoInfos = new ArrayList<AnchorVideoInfo>();
                // Null entries are skipped; for example, three videos with one null yield a list
                // of two.
                for (VCProto.VideoInfo videoInfo : vCard.publicVideos) {
                    if (videoInfo != null) {
                        AnchorVideoInfo anchorVideoInfo = new AnchorVideoInfo();
                        anchorVideoInfo.thumbnailUrl = videoInfo.thumbnailUrl;
                        anchorVideoInfo.videoUrl = videoInfo.videoUrl;
                        anchorVideoInfo.checkSum = videoInfo.checkSum;
                        anchorVideoInfos.add(anchorVideoInfo);
                    }
                }
                anchorUser.setVideos(anchorVideoInfos);
            }
        }

        // The price is copied as sent, and the jid is read again as the profile's entity id.
        return new AnchorProfile(anchorUser, anchorInfo.jid, anchorInfo.videoChatPrice);
    }
}
