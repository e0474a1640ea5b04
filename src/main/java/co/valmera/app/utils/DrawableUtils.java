/*
 * Looks up a drawable resource id through ContextCompat for the given context. Note the argument
 * order: the id comes first and the context second.
 */
package co.valmera.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtils {

    public static Drawable getDrawable(int drawableId, Context context) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
