package responses;

import co.weldania.core.dao.Message;

/**
 * The result of sending a message: the stored message and two status texts.
 */
public final class MessageResponse {
    public final String status;
    public final String error;
    public Message message;

    public MessageResponse(String status, String error) {
        this.status = status;
        this.error = error;
    }
}
