package co.valmera.app.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {

    // Loads the picture at url into the view, which names the picture's owner for accessibility.
    public static void loadImage(ImageView view, String url, String name) {
        view.setContentDescription(name);
        Picasso.with(view.getContext()).load(url).into(view);
    }

    // Loads the picture at url into the view; with no url the view shows the drawable.
    public static void loadImageWithDrawable(ImageView view, String url, Drawable drawable) {
        Picasso.with(view.getContext()).load(url).placeholder(drawable).into(view);
    }
}
