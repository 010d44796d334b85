/*
 * Mutable record for one notification; the constructor sets only title and time, and other fields
 * start null until assigned.
 */
package app.util;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class NotificationData {
    public String title, tag, appName, intentUrl, packageName;
    public long time;
    public Icon icon;
    public PendingIntent pendingIntent = null;
    public NotificationData(int id, String title, long time) {
        this.title = title;
        this.time = time;
    }
}
