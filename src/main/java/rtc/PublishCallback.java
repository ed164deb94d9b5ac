package rtc;

import webrtc.Callback;

/** Reports the end of a publish of the local stream to the client's observer. */
public class PublishCallback implements Callback<Void> {
    private final RtcClient client;

    public PublishCallback(RtcClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Void result) {
        RtcClient.RtcObserver observer = client.observer;
        if (observer != null) {
            observer.onPublishResult(true, null);
        }
    }

    @Override
    public void onFailure(Exception e) {
        RtcClient.RtcObserver observer = client.observer;
        if (observer != null) {
            observer.onPublishResult(false, e.getMessage());
        }
    }
}
