// Stands in for pl.droidsonroids.gif:android-gif-drawable (GifImageView): an ImageView whose
// android:src or android:background, when it is a GIF resource, becomes a playing GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GifDrawable src = gifFromAttribute(attrs, "src");
        if (src != null) {
            setImageDrawable(src);
        }
        GifDrawable background = gifFromAttribute(attrs, "background");
        if (background != null) {
            setBackground(background);
        }
    }

    /** null when the attribute names no drawable/raw resource or the resource is not a GIF. */
    private GifDrawable gifFromAttribute(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (id == 0) {
            return null;
        }
        String type = getResources().getResourceTypeName(id);
        if (!"drawable".equals(type) && !"raw".equals(type)) {
            return null;
        }
        try {
            return new GifDrawable(getResources(), id);
        } catch (IOException e) {
            return null;
        }
    }
}
