/*
 * Holds one chat row's data, each value fixed in the constructor and read back through a getter.
 * The participants list is stored as passed and not copied, so later changes made by the caller
 * show through getParticipants.
 */
package co.valmera.app.data.model.chat;

import java.util.List;

/**
 * A chat: its type (a ChatConstants.ConversationType value), name, participants and last message.
 */
public class Conversation {
    private final int type;
    private final String name;
    private final List<Participant> participants;
    private final Message lastMessage;

    public Conversation(int type, String name, List<Participant> participants, Message lastMessage) {
        this.type = type;
        this.name = name;
        this.participants = participants;
        this.lastMessage = lastMessage;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public Message getLastMessage() {
        return lastMessage;
    }
}
