package co.valmera.app.ui.live.avatar;

import co.alicia.ryied.R;
import co.valmera.app.ui.live.model.LiveViewerItem;
import co.valmera.app.ui.live.model.LiveViewerGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Keeps one colour per user id across every viewer item added for that user. The state is static,
 * so all callers share it until clear() runs.
 */
public class AvatarColorAssigner {
    public static Random random = new Random();

    // List of drawables to assign color to for same user id
    public static final int[] circleColors = {
            R.drawable.shape_circle_black,
            R.drawable.shape_circle_blue,
            R.drawable.shape_circle_pink,
            R.drawable.shape_circle_pink_dark,
            R.drawable.shape_circle_yellow,
            R.drawable.shape_circle_red
    };

    // List that keeps track of all groups
    private static List<LiveViewerGroup> groups = new ArrayList<LiveViewerGroup>();


    // The groups in the order they were last added to, each with its viewers' colour
    public static List<LiveViewerGroup> getGroups(){
        return groups;
    }

    // To reset the state of all groups
    public static void clear(){
        groups.clear();
    }

    // Returns index of group for same user id
    private static int indexOfGroup(String userId){
        int groupSize = groups.size();
        for(int i=0; i<groupSize; i++){
            if(groups.get(i).getUserId().equals(userId)){
                return i;
            }
        }
        return -1;
    }

    // Method to add LiveViewerItem to its group
    // New group is created if group does not exist
    public static void addToGroup(String userId, String viewerName){
        LiveViewerItem item = new LiveViewerItem(userId, viewerName, false);

        int index = indexOfGroup(userId);

        // The first item for a user draws one of the six colours at random, so two users may get
        // the same colour.
        if(index == -1){
            // Creating new group
            item.setColor(circleColors[random.nextInt(circleColors.length)]);
            List<LiveViewerItem> items = new ArrayList<LiveViewerItem>();
            items.add(item);
            groups.add(new LiveViewerGroup(userId, items));
        }else {
            // Adding item to existing group
            LiveViewerGroup group = groups.remove(index);
            List<LiveViewerItem> items = group.getItems();

            // Later items copy the first item's colour, so the whole group keeps one colour.
            if(items.size() > 0){
                item.setColor(items.get(0).getColor());
            }else{
                // Assigning color to the group
                item.setColor(circleColors[random.nextInt(circleColors.length)]);
            }
            items.add(item);
            group.setItems(items);
            groups.add(group);
        }
    }

}
