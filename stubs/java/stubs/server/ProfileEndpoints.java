/*
 * Stands for the app's back end for the user's profile calls: update_vcard (the card the app
 * uploads at sign-in and after profile edits), get_vcard, get_manual_personal_info_v2 and
 * update_manual_personal_info_v2 (the avatar, nickname and birthday of the fill-info screen).
 * One card per account holds all of it, so the four calls agree with each other. Another user's
 * page: multi_online_status (the server's anchors are online, as are the accounts it knows; other
 * jids are offline) and account_info asked about other jids (an anchor's price, charms and received
 * gifts; a user's tycoon value and sent gifts: this server keeps no gifts, so those lists are empty).
 * The anchors get a photo and a two-picture album, plain single-colour images this server serves
 * under /media/, and one public video (a placeholder MP4 made here: an empty movie, no tracks,
 * with a picture for its thumbnail), the first anchor also a private one at a price (locked: no
 * video url), and their cards go to the chat server's card store (stubs.xmpp.VCardStore), where
 * the app reads other users' cards.
 * apply_delete_account: an account applies for deletion, which falls due DELETION_WAIT_SECONDS
 * later, or cancels it; each sign-in tells the app of a pending deletion (userStatus).
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileEndpoints {

    /** avatarUrlStatus: no avatar yet; an avatar the server holds (no review here, so it passes) */
    static final int AVATAR_NONE = 0;
    static final int AVATAR_PASSED = 2;
    /** nickNameStatus: the nickname may be used (1 would be one the review refused, to be changed: no review here) */
    static final int NICKNAME_OK = 0;

    /** how long an applied deletion waits before it falls due */
    static final int DELETION_WAIT_SECONDS = 7 * 24 * 3600;

    private final StandInServer server;
    /** account jid -> when its applied deletion falls due (epoch seconds) */
    private final Map<String, Integer> deletions = new ConcurrentHashMap<>();
    /** account jid -> the account's card */
    public final Map<String, VCProto.VCard> cards = new ConcurrentHashMap<>();

    ProfileEndpoints(StandInServer server) {
        this.server = server;
    }

    private VCProto.VCard card(StandInServer.Account account) {
        return cards.computeIfAbsent(account.jid, jid -> new VCProto.VCard());
    }

    /** the fields the app sends replace the stored ones; fields it leaves empty keep theirs */
    VCProto.UpdateVCardResponse updateVCard(VCProto.UpdateVCardRequest request) {
        VCProto.UpdateVCardResponse response = new VCProto.UpdateVCardResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || request.vCard == null) {
            response.status = 0;
            return response;
        }
        VCProto.VCard card = card(account);
        synchronized (card) {
            card.nickName = orKept(request.vCard.nickName, card.nickName);
            card.avatarUrl = orKept(request.vCard.avatarUrl, card.avatarUrl);
            card.countryCode = orKept(request.vCard.countryCode, card.countryCode);
            card.dateOfBirth = orKept(request.vCard.dateOfBirth, card.dateOfBirth);
            card.about = orKept(request.vCard.about, card.about);
            card.albums = request.vCard.albums.length == 0 ? card.albums : request.vCard.albums;
            card.publicVideos = request.vCard.publicVideos.length == 0 ? card.publicVideos : request.vCard.publicVideos;
        }
        response.status = 1;
        return response;
    }

    /** status 1 once the account has a card on the server */
    VCProto.VCardResponse getVCard(VCProto.VCardRequest request) {
        VCProto.VCardResponse response = new VCProto.VCardResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        response.status = account != null && cards.containsKey(account.jid) ? 1 : 0;
        return response;
    }

    VCProto.GetManualPersonalInfoV2Response getManualPersonalInfo(VCProto.GetManualPersonalInfoV2Request request) {
        VCProto.GetManualPersonalInfoV2Response response = new VCProto.GetManualPersonalInfoV2Response();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        VCProto.VCard card = cards.getOrDefault(account.jid, new VCProto.VCard());
        synchronized (card) {
            response.nickName = card.nickName;
            response.avatarUrl = card.avatarUrl;
            response.birthday = card.dateOfBirth;
        }
        response.nickNameStatus = NICKNAME_OK;
        response.avatarUrlStatus = response.avatarUrl.isEmpty() ? AVATAR_NONE : AVATAR_PASSED;
        response.status = 1;
        return response;
    }

    /** the fill-info screen sends all three; an empty one keeps what the card holds */
    VCProto.UpdateManualPersonalInfoV2Response updateManualPersonalInfo(VCProto.UpdateManualPersonalInfoV2Request request) {
        VCProto.UpdateManualPersonalInfoV2Response response = new VCProto.UpdateManualPersonalInfoV2Response();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        VCProto.VCard card = card(account);
        synchronized (card) {
            card.nickName = orKept(request.nickName, card.nickName);
            card.avatarUrl = orKept(request.avatarUrl, card.avatarUrl);
            card.dateOfBirth = orKept(request.birthday, card.dateOfBirth);
        }
        response.status = 1;
        return response;
    }

    private static String orKept(String sent, String kept) {
        return sent == null || sent.isEmpty() ? kept : sent;
    }

    /** status 1 online, 0 offline, for the anchors' and users' jids in the order asked */
    VCProto.GetMultiOnlineStatusResponse multiOnlineStatus(VCProto.GetMultiOnlineStatusRequest request) {
        VCProto.GetMultiOnlineStatusResponse response = new VCProto.GetMultiOnlineStatusResponse();
        if (server.authorised(request.userInfo) == null) {
            response.status = 0;
            return response;
        }
        java.util.List<VCProto.OnlineStatusInfo> infos = new java.util.ArrayList<>();
        for (String[] jids : new String[][]{request.anchorJids, request.userJids}) {
            for (String jid : jids) {
                VCProto.OnlineStatusInfo info = new VCProto.OnlineStatusInfo();
                info.jid = jid;
                info.onlineStatus = server.anchor(jid) != null || server.account(jid) != null ? 1 : 0;
                infos.add(info);
            }
        }
        response.onlineStatusInfo = infos.toArray(new VCProto.OnlineStatusInfo[0]);
        response.status = 1;
        return response;
    }

    /** account_info about other jids: an anchor's account, or a user's; unknown jids are left out */
    VCProto.AccountServiceResponse accounts(VCProto.AccountServiceRequest request) {
        VCProto.AccountServiceResponse response = new VCProto.AccountServiceResponse();
        if (server.authorised(request.userInfo) == null) {
            response.status = 0;
            return response;
        }
        java.util.List<VCProto.AccountInfo> infos = new java.util.ArrayList<>();
        for (String jid : request.targetJid) {
            VCProto.AnchorInfo anchor = server.anchor(jid);
            VCProto.AccountInfo info = new VCProto.AccountInfo();
            info.jid = jid;
            info.id = jid.substring(jid.indexOf('_') + 1, Math.max(jid.indexOf('@'), jid.indexOf('_') + 1));
            // the server's anchors charge for a message and a call; other users are free to write to
            info.anchorAccount = new VCProto.AnchorAccount();
            info.anchorAccount.msgChatPrice = anchor == null ? 0 : ChatEndpoints.ANCHOR_MESSAGE_PRICE;
            info.anchorAccount.videoChatPrice = anchor == null ? -1 : anchor.videoChatPrice;
            info.anchorAccount.vipChatPrice = anchor == null ? -1 : ChatEndpoints.ANCHOR_VIP_PRICE;
            if (anchor == null && server.account(jid) != null) {
                info.userAccount = new VCProto.UserAccount();
            }
            infos.add(info);
        }
        response.accountInfo = infos.toArray(new VCProto.AccountInfo[0]);
        response.status = 1;
        return response;
    }

    VCProto.ApplyDeleteAccountResponse applyDeleteAccount(VCProto.ApplyDeleteAccountRequest request) {
        VCProto.ApplyDeleteAccountResponse response = new VCProto.ApplyDeleteAccountResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        if (request.isCancelDelete) {
            deletions.remove(account.jid);
        } else {
            deletions.putIfAbsent(account.jid, (int) (System.currentTimeMillis() / 1000) + DELETION_WAIT_SECONDS);
        }
        response.status = 1;
        return response;
    }

    /** the account's pending deletion, for the sign-in answers */
    VCProto.UserStatusInfo userStatus(StandInServer.Account account) {
        VCProto.UserStatusInfo status = new VCProto.UserStatusInfo();
        Integer due = deletions.get(account.jid);
        status.isApplyDeleteAccount = due != null;
        status.deleteAccountTime = due == null ? 0 : due;
        return status;
    }

    /** gives each anchor its photo and album on this server and publishes its card to the chat server */
    void publishAnchorCards(java.util.List<VCProto.AnchorInfo> anchors) {
        for (VCProto.AnchorInfo anchor : anchors) {
            String media = server.origin() + "/media/" + anchor.jid.substring(0, anchor.jid.indexOf('@'));
            anchor.vcard.avatarUrl = media + "/avatar.png";
            anchor.vcard.albums = new String[]{media + "/album1.png", media + "/album2.png"};
            VCProto.VideoInfo video = new VCProto.VideoInfo();
            video.thumbnailUrl = media + "/video1.png";
            video.videoUrl = media + "/video1.mp4";
            video.checkSum = Long.toHexString(checkSum(PLACEHOLDER_VIDEO));
            anchor.vcard.publicVideos = new VCProto.VideoInfo[]{video};
            Map<String, String> card = new java.util.LinkedHashMap<>();
            card.put("nickName", anchor.vcard.nickName);
            card.put("avatarUrl", anchor.vcard.avatarUrl);
            card.put("countryCode", anchor.vcard.countryCode);
            card.put("dateOfBirth", anchor.vcard.dateOfBirth);
            card.put("albums", String.join(" ", anchor.vcard.albums));
            String videos = video.thumbnailUrl + "|" + video.videoUrl + "|" + video.checkSum + "|0";
            if (anchor == anchors.get(0)) { // the first anchor also has a private video: no url until bought, at a price
                videos += " " + media + "/video2.png||" + Long.toHexString(checkSum((media + "/video2.mp4").getBytes())) + "|" + PRIVATE_VIDEO_PRICE;
            }
            card.put("videos", videos);
            stubs.xmpp.VCardStore.publish(anchor.jid, card);
        }
    }

    /** the coins the first anchor's private video costs */
    static final int PRIVATE_VIDEO_PRICE = 50;

    /** the anchors' video: an MP4 holding only its file type and an empty movie header (no tracks, duration 0) */
    static final byte[] PLACEHOLDER_VIDEO = java.nio.ByteBuffer.allocate(24 + 116)
            .putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes())
            .putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes())
            .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0).putInt(0x10000).putShort((short) 0x100)
            .put(new byte[10]).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0)
            .putInt(0).putInt(0).putInt(0x40000000).put(new byte[24]).putInt(1).array();

    private static long checkSum(byte[] bytes) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    /** GET /media/<user>/<name>.png: a plain 240x240 picture in a colour of its own path; <name>.mp4: the placeholder video */
    void handleMedia(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".mp4")) {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, PLACEHOLDER_VIDEO.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(PLACEHOLDER_VIDEO);
            }
            return;
        }
        if (!"GET".equals(exchange.getRequestMethod()) || !path.endsWith(".png")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x808080 | (path.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, colour);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
