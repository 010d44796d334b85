package app.runtime;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.util.NotificationData;
import app.util.PrefsUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RunIntentActioner {
    public NotificationData actionHolder;
    public Context context;


    public RunIntentActioner(NotificationData actionHolder, Context context){
        this.actionHolder = actionHolder;
        this.context = context;
    }

    /**
     * Fires the notification's pending intent once, after a delay in milliseconds read from
     * settings (default "100"); nothing is scheduled when there is no intent.
     */
    public void start(){
        Log.e("RunIntentActioner","RunIntentActioner");
        SharedPreferences appSettings = PrefsUtils.getPreferences(context, "appSettings");
        String delayString = appSettings.getString("runintenactioner_time","100");
        // Long.parseLong throws NumberFormatException if the stored setting is not a plain
        // integer.
        long delay = Long.parseLong(delayString);

        // Timer.schedule rejects negative delays, so they are clamped to 0.
        if(delay<=0)delay = 0;

        if(actionHolder.pendingIntent != null){
            // Each call starts its own Timer thread, and the task runs there rather than on the
            // main thread; the task cancels the Timer so that the thread ends after it.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        actionHolder.pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                    timer.cancel();
                }
            };
            timer.schedule(task,delay);
        }
    }

}
