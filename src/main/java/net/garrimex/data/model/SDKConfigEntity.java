package net.garrimex.data.model;

/**
 * Parts of the SDK config the server sends that the skin set-up reads: the avatar images and the
 * skin images by type.
 */
public class SDKConfigEntity {

    public static class SdkConfigImgBean {
        private String Robot_Avatar;
        private String Customer_Avatar;
        private String Player_Avatar;

        public String getRobot_Avatar() {
            return Robot_Avatar;
        }

        public String getCustomer_Avatar() {
            return Customer_Avatar;
        }

        public String getPlayer_Avatar() {
            return Player_Avatar;
        }
    }

    /**
     * One skin image: the view type it dresses and the image address.
     */
    public static class SdkConfigTopicBean {
        private int Topic_Type;
        private String Topic_Content;

        public SdkConfigTopicBean(int topicType, String topicContent) {
            this.Topic_Type = topicType;
            this.Topic_Content = topicContent;
        }

        public int getTopic_Type() {
            return Topic_Type;
        }

        public String getTopic_Content() {
            return Topic_Content;
        }
    }
}
