package co.valmera.app.ui.tutor.home.chatslist;

import android.text.format.DateUtils;

import co.valmera.app.data.model.chat.Message;

import java.util.Date;

/**
 * Gives the texts of a conversation row's last message; T names the form they are made for.
 */
public class MessageFormatter<T> {

    public CharSequence getMessageText(Message message) {
        return message.getMessage();
    }

    // Short text relative to now, such as "5 minutes ago" or the date of an older message.
    public CharSequence getTimeText(Date createdAt) {
        return DateUtils.getRelativeTimeSpanString(createdAt.getTime());
    }
}
