package net.garrimex.data.model.cs;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import net.garrimex.config.GarriMexContext;

/**
 * One row of the support chat: its type (the row adapters take 1 agent text, 2 and 3 user text,
 * 4 a time row, 5 a bot FAQ reply, 6 user image, 7 user video, 8 agent image, 10 rich text), its
 * status (for example 1001 while sending), text or file path, time and, for images and videos,
 * the shown size.
 */
public class ConversationMsg {
    private int msgType;
    private int msgStatus;
    private String msgContent;
    private long timeStamp;
    private String nickname;
    private int[] imageSize;
    private String videoThumbnail;
    private String faqTicketId;
    private boolean dataFromLogin;

    /**
     * A new message is stamped with the time it is made; its rows are found again by that stamp.
     */
    public ConversationMsg() {
        this.timeStamp = System.currentTimeMillis();
    }

    public ConversationMsg(int msgType, int msgStatus) {
        this();
        this.msgType = msgType;
        this.msgStatus = msgStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNickname() {
        return nickname;
    }

    public int[] getImageSize() {
        return imageSize;
    }

    public void setImageSize(int[] imageSize) {
        this.imageSize = imageSize;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Takes the first frame of the video at the address, saves it as a PNG in the cache folder
     * and makes it this message's thumbnail. Blocks while the video is read: call it off the
     * main thread. On failure the thumbnail stays as it was.
     */
    public void prepareVideoThumbnail(String videoAddress) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoAddress.startsWith("http")) {
                retriever.setDataSource(videoAddress, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoAddress);
            }
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return;
            }
            File file = new File(GarriMexContext.getInstance().getContext().getCacheDir(),
                    "garrimex_thumb_" + Integer.toHexString(videoAddress.hashCode()) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            videoThumbnail = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public String getFaqTicketId() {
        return faqTicketId;
    }

    public void setFaqTicketId(String faqTicketId) {
        this.faqTicketId = faqTicketId;
    }

    public boolean isDataFromLogin() {
        return dataFromLogin;
    }
}
