package co.valmera.app.ui.tutor.home.chatslist;

/**
 * Names the form of a MessageFormatter's texts: plain text for a conversation row.
 */
public interface FormattedMessage {
}
