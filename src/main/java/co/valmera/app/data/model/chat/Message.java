/*
 * Pairs a message's text with the time it was created. Either value may be null, and the tests
 * pass a null time.
 */
package co.valmera.app.data.model.chat;

import java.util.Date;

public class Message {
    private final String message;
    private final Date messageCreatedAt;

    public Message(String message, Date messageCreatedAt) {
        this.message = message;
        this.messageCreatedAt = messageCreatedAt;
    }

    public String getMessage() {
        return message;
    }

    public Date getMessageCreatedAt() {
        return messageCreatedAt;
    }
}
