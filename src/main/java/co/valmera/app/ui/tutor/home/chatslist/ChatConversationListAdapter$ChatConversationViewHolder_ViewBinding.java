/*
 * Wires a chat conversation row's views into its ChatConversationViewHolder and later undoes that
 * wiring. The constructor looks up each view by id, stores it in the holder's field and hooks the
 * row's click to the holder's chatClicked. unbind clears those fields and the listener, and it may
 * run only once per binding.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.alicia.ryied.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public class ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding implements Unbinder {
    private ChatConversationListAdapter.ChatConversationViewHolder target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View mainLayoutClickView;

    public ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding(final ChatConversationListAdapter.ChatConversationViewHolder target, View view) {
        this.target = target;
        // Each required lookup fails with an error naming the field when the id is not in the row
        // layout, so a layout missing any of these views cannot be bound.
        target.textViewUserName = Utils.findRequiredViewAsType(view, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
        target.textViewLastMessageTiming = Utils.findRequiredViewAsType(view, R.id.textViewLastMessageTiming, "field 'textViewLastMessageTiming'", TextView.class);
        target.textViewLastMessage = Utils.findRequiredViewAsType(view, R.id.textViewLastMessage, "field 'textViewLastMessage'", TextView.class);
        // The click view is looked up once and then cast, because the same view both fills
        // mainLayoutClick and carries the listener.
        View clickView = Utils.findRequiredView(view, R.id.mainLayoutClick, "field 'mainLayoutClick' and method 'chatClicked'");
        target.mainLayoutClick = Utils.castView(clickView, R.id.mainLayoutClick, "field 'mainLayoutClick'", LinearLayout.class);
        this.mainLayoutClickView = clickView;
        // The debouncing listener ignores clicks that follow too quickly on a previous one, so a
        // double tap calls chatClicked once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chatClicked();
            }
        });
        target.imageViewUser = Utils.findRequiredViewAsType(view, R.id.imageViewUser, "field 'imageViewUser'", CircularImageView.class);
        target.common_layout_footer = Utils.findRequiredView(view, R.id.common_layout_footer, "field 'common_layout_footer'");
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {

        ChatConversationListAdapter.ChatConversationViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.textViewUserName = null;
            target.textViewLastMessageTiming = null;
            target.textViewLastMessage = null;
            target.mainLayoutClick = null;
            target.imageViewUser = null;
            target.common_layout_footer = null;
            target.divider = null;
            // Removing the listener drops the anonymous listener's reference to the old holder.
            this.mainLayoutClickView.setOnClickListener(null);
            this.mainLayoutClickView = null;
        }
    }
}
