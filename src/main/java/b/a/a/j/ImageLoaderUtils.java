/*
 * Passes url, view and options to the shared ImageLoader singleton, which
 * CloudApplication.onCreate initialises before any screen loads images.
 */
package b.a.a.j;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtils {
    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
