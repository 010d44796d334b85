/*
 * Mutable holder for one notification row shown in the list, plus a static icon map.
 */
package app.model;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class AppItem {
    public long time;
    public String title, content, intentUrl, tag;
    public String appName;
    public static Map<String, Drawable> iconCache = new HashMap<> ();
    public Drawable icon;
}
