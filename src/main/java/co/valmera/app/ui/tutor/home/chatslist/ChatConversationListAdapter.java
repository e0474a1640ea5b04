/*
 * Shows chat conversations in a RecyclerView, one row per conversation, with the other person's or
 * the group's name and picture and the last message with its time. bindConversation fills each row
 * from the conversations list. The search filter replaces that list with the matches, so the row
 * count, binding and clicks all follow the filtered list. The first filter run keeps the
 * unfiltered list in allConversations, and every later search runs against that saved list. Clicks
 * go to the listener given to the constructor, along with the conversation under the tapped row.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.alicia.ryied.R;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.chat.Participant;
import co.valmera.app.utils.ChatConstants;
import co.valmera.app.utils.DrawableUtils;
import co.valmera.app.utils.StringUtils;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationListAdapter extends RecyclerView.Adapter implements Filterable {

    private Context context;
    /**
     * The rows currently shown: the caller's list at first, and the filter's result list after any
     * search.
     */
    private ArrayList<Conversation> conversations;
    /**
     * Stays null until the first filter run, then holds the list that every search matches
     * against.
     */
    private ArrayList<Conversation> allConversations;
    private OnConversationClickListener conversationClickListener;
    /**
     * Turns a message into the row text and its creation time into the time label.
     */
    private MessageFormatter<FormattedMessage> messageFormatter;

    public interface OnConversationClickListener {
        void onConversationClicked(Conversation conversation);
    }

    public ChatConversationListAdapter(Context context, ArrayList<Conversation> conversations,
                                       OnConversationClickListener conversationClickListener) {
        this.context = context;
        this.conversations = conversations;
        this.conversationClickListener = conversationClickListener;
        this.messageFormatter = new MessageFormatter<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, and RecyclerView only reuses a holder for the same
        // type, so a holder is reused only for the row at its own position; the viewType passed to
        // onCreateViewHolder is that position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createConversationViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindConversation((ChatConversationViewHolder) viewHolder, position);
    }

    public ChatConversationViewHolder createConversationViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves it to RecyclerView to attach.
        View view = inflater.inflate(R.layout.item_conversation, parent, false);
        return new ChatConversationViewHolder(view);
    }

    public void bindConversation(ChatConversationViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        Message lastMessage = conversation.getLastMessage();

        // A last message without a creation time hides both text fields; INVISIBLE keeps their
        // space, so the row height stays the same.
        if (lastMessage.getMessageCreatedAt() != null) {
            holder.textViewLastMessage.setVisibility(View.VISIBLE);
            holder.textViewLastMessageTiming.setVisibility(View.VISIBLE);
            holder.textViewLastMessage.setText(messageFormatter.getMessageText(lastMessage));
            holder.textViewLastMessageTiming.setText(messageFormatter.getTimeText(lastMessage.getMessageCreatedAt()));
        } else {
            holder.textViewLastMessage.setVisibility(View.INVISIBLE);
            holder.textViewLastMessageTiming.setVisibility(View.INVISIBLE);
        }

        // One-to-one chats show the first participant's picture and name. Other types show a fixed
        // group drawable with the conversation's own name. A one-to-one conversation with null
        // participants gets no name or picture set here.
        if(conversation.getType() == ChatConstants.ConversationType.ONE_2_ONE.getValue()){
            if (conversation.getParticipants() != null) {
                Participant participant = conversation.getParticipants().get(0);
                ImageUtils.loadImage(holder.imageViewUser, participant.getImageUrl(), participant.getName());
                holder.textViewUserName.setText(participant.getName());
            }
        }else {
            Drawable drawable = DrawableUtils.getDrawable(R.drawable.shape_circle_group_chat, context);
            ImageUtils.loadImageWithDrawable(holder.imageViewUser, null, drawable);
            holder.textViewUserName.setText(conversation.getName());
        }

        // Only the last row shows the footer and hides the divider. With 4 conversations that is
        // position 3, and after filtering it is the last match.
        if (position == conversations.size() - 1) {
            holder.common_layout_footer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.common_layout_footer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                List<Conversation> filterArrayList = new ArrayList<>();

                // The first call saves the list being shown, so later searches still start from it
                // after publishResults has swapped in filtered lists.
                if (allConversations == null)
                    allConversations = conversations;

                // A null constraint leaves results.values null, which publishResults treats as no
                // change, so the shown list stays as it is.
                if (constraint != null) {
                    if (allConversations != null && allConversations.size() > 0) {
                        for (Conversation conversation : allConversations) {
                            boolean participantNameSearched = false;
                            boolean groupNameSearched = false;
                            boolean messageSearched = false;

                            // A conversation matches when the query matches the first
                            // participant's name, the conversation name or the last message's
                            // text; a null field simply does not match.
                            if (conversation.getParticipants() != null && conversation.getParticipants().get(0) != null)
                                participantNameSearched = StringUtils.matchesQuery(conversation.getParticipants().get(0).getName(), String.valueOf(constraint));

                            if (conversation.getName() != null)
                                groupNameSearched = StringUtils.matchesQuery(conversation.getName(), String.valueOf(constraint));

                            if (conversation.getLastMessage() != null && conversation.getLastMessage().getMessage() != null)
                                messageSearched = StringUtils.matchesQuery(conversation.getLastMessage().getMessage(), String.valueOf(constraint));

                            if (participantNameSearched || groupNameSearched || messageSearched) {
                                filterArrayList.add(conversation);
                            }
                        }
                    }

                    results.values = filterArrayList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // The filtered list becomes the list the adapter counts, binds and handles
                    // clicks on; an empty match list shows no rows.
                    conversations = (ArrayList<Conversation>) results.values;
                    notifyDataSetChanged();
                }
            }
        };

    }

    class ChatConversationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewUserName)
        TextView textViewUserName;

        @BindView(R.id.textViewLastMessageTiming)
        TextView textViewLastMessageTiming;

        @BindView(R.id.textViewLastMessage)
        TextView textViewLastMessage;

        @BindView(R.id.mainLayoutClick)
        LinearLayout mainLayoutClick;

        @BindView(R.id.imageViewUser)
        CircularImageView imageViewUser;

        @BindView(R.id.common_layout_footer)
        View common_layout_footer;

        @BindView(R.id.divider)
        View divider;

        ChatConversationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.mainLayoutClick)
        public void chatClicked() {
            // The adapter position is NO_POSITION while the row is being removed or changes are
            // waiting for layout, so it is checked first. The conversation comes from the shown
            // list, so after a search it is the filtered match.
            if (conversationClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                conversationClickListener.onConversationClicked(conversations.get(getAdapterPosition()));
            }
        }
    }

}
