/*
 * Wraps one launchable activity: from a ResolveInfo it builds an explicit launcher intent and, on
 * demand, a square icon scaled to 40 dp. Icons are kept per instance in the icon field and shared
 * across all instances through a static LRU cache keyed by the launch intent's URI string, so
 * later loads of the same component skip drawing.
 */
package app.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.util.TypedValue;

public class AppIconLoader {
    public ResolveInfo resolveInfo;
    public PackageManager packageManager;
    public BitmapDrawable icon;
    public Resources resources;                       // resources object
    public ResolveInfo launchResolveInfo;
    public Intent launchIntent;                       // item launch intent
    public String label;                              // item label
    /**
     * Shared by every instance; its size limit and sizeOf are both measured in bytes.
     */
    public static LruCache<String, BitmapDrawable> iconCache;    // icon cache
    public int iconSize;                              // item icon size

    static {
        // The budget is one sixth of the heap limit, capped at 4 MiB: a 256 MiB heap gives about
        // 42 MiB, so the cap of 4,194,304 bytes applies.
        final int MAX_MEMORY = (int)(Runtime.getRuntime().maxMemory()) / 6;
        final int CACHE_SIZE = Math.min(MAX_MEMORY, 4 * 1024 * 1024);
        iconCache = new LruCache<String, BitmapDrawable>(CACHE_SIZE)
        {
            public int sizeOf(String key, BitmapDrawable value)
            {
                // With entries counted in bitmap bytes, a 120 by 120 ARGB_8888 icon weighs 57,600
                // bytes, so about 72 such icons fit under the 4 MiB cap.
                return value.getBitmap().getByteCount();
            }
        };
    }
    public AppIconLoader(){

    }

    public AppIconLoader(Context context, String label,
                         ResolveInfo info)
    {
        resolveInfo = info;
        // The context must be an Activity, or this cast throws ClassCastException.
        packageManager = ((Activity)context).getPackageManager();
        resources = context.getResources();
        // set label & launch resolve info
        this.label = label;
        // launchResolveInfo also decides the rest: when info is null, no launch intent is built
        // and loadIcon returns null.
        this.launchResolveInfo = info;

        // populate launcher intent (if valid resolve info)
        if (this.launchResolveInfo != null)
        {
            this.launchIntent = new Intent(Intent.ACTION_MAIN);
            this.launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName component = new ComponentName(
                    this.launchResolveInfo.activityInfo.packageName,
                    this.launchResolveInfo.activityInfo.name);
            this.launchIntent.setComponent(component);
            this.launchIntent.putExtra("mode", 0);
        }

        // map icon size
        this.iconSize = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40,
                resources.getDisplayMetrics());

    }
    /**
     * Returns the icon already held by this instance, else a cached one, else draws the activity
     * icon into a bitmap, scales it to a square of iconSize, and caches it. iconSize comes from 40
     * dp, so a display density of 3.0 gives 120 pixels.
     */
    public Drawable loadIcon()
    {
        // check for null resolve info
        if (this.launchResolveInfo == null)
            return null;

        // load the icon for this item
        if (this.icon == null)
        {
            // find in the cache
            String iconKey = (this.launchIntent == null) ? null : this.launchIntent.toUri(0);
            // The key is the intent URI, so every loader for the same component and extras shares
            // one cached drawable.
            this.icon = iconCache.get(iconKey);

            // draw the requested bitmap (if not found)
            if (this.icon == null)
            {
                Drawable drawable = this.launchResolveInfo.loadIcon(
                        this.packageManager);
                Bitmap originalIcon = null;
                if (drawable != null)
                {
                    // A BitmapDrawable's bitmap is used as is; any other drawable is rendered into
                    // a new ARGB_8888 bitmap of its intrinsic size, falling back to 1 pixel when a
                    // size is zero or negative, since drawables with no intrinsic size report -1.
                    originalIcon = drawable instanceof BitmapDrawable
                            ? ((BitmapDrawable)drawable).getBitmap()
                            : Bitmap.createBitmap(
                            drawable.getIntrinsicWidth() > 0 ?
                                    drawable.getIntrinsicWidth() : 1,
                            drawable.getIntrinsicHeight() > 0 ?
                                    drawable.getIntrinsicHeight() : 1,
                            Bitmap.Config.ARGB_8888);
                    if (!(drawable instanceof BitmapDrawable))
                    {
                        // setBounds to the whole canvas makes the drawable fill the new bitmap
                        // rather than drawing at its default bounds.
                        Canvas canvas = new Canvas(originalIcon);
                        drawable.setBounds(
                                0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }

                }

                // scale the icon to the icon size
                Bitmap b = Bitmap.createScaledBitmap(originalIcon, iconSize, iconSize, false);
                // The resize ran with filtering off, so it is unsmoothed; the result is stored on
                // this instance first and then in the shared cache.
                this.icon = new BitmapDrawable(resources, b);

                // put icon to the cache
                iconCache.put(iconKey, this.icon);
            }
        }

        // return the icon drawable
        return this.icon;
    }

    /**
     * Requires resolveInfo to be set, as the three-argument constructor does.
     */
    public String getPackageName(){
        return resolveInfo.activityInfo.packageName;
    }

}
