/*
 * Puts a notification's title on screen as an overlay TextView and keeps the shared static
 * bookkeeping in TileQueue in step with what is shown. show either parks the tile in
 * TileQueue.pendingTiles or claims a slot in tileStates, adds itself to tiles, raises activeCount
 * and adds the view to the window manager. remove takes the view off and hands the tile to
 * TileQueue.removeTile, which updates the same shared state. Because the slot sets the vertical
 * offset, a freed slot is reused at its old height.
 */
package app.runtime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.NotificationData;

/**
 * One on-screen tile: an overlay showing a notification's title in the first free slot of
 * TileQueue.tileStates. Tapping it removes it.
 */
public class TileObject {
    public Context context;
    public NotificationData data;
    public TextView view;
    public int stateIndex;

    public TileObject(Context context, NotificationData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Shows the tile when fewer than TileQueue.maxTiles are shown, else queues it.
     */
    public void show() {
        // The limit counts shown tiles through activeCount, not the size of tileStates, so slots
        // freed earlier do not raise it.
        if (TileQueue.activeCount >= TileQueue.maxTiles) {
            TileQueue.pendingTiles.add(this);
            return;
        }
        // indexOf(false) returns the lowest freed slot, and -1 when every slot is taken, in which
        // case a slot is appended; for example, states [true, false, true] give slot 1.
        stateIndex = TileQueue.tileStates.indexOf(false);
        if (stateIndex < 0) {
            stateIndex = TileQueue.tileStates.size();
            TileQueue.tileStates.add(true);
        } else {
            TileQueue.tileStates.set(stateIndex, true);
        }
        TileQueue.tiles.add(this);
        TileQueue.activeCount++;

        view = new TextView(context);
        view.setText(data.title);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setPadding(24, 16, 24, 16);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        // Each slot sits 120 px below the one before, measured from the top-right corner because
        // of the gravity, so slot 2 is at y = 240.
        params.y = stateIndex * 120;
        windowManager().addView(view, params);
    }

    /**
     * The view comes off the window before removeTile runs; TileQueueTest shows that a queued tile
     * then moves into the freed slot.
     */
    public void remove() {
        windowManager().removeView(view);
        TileQueue.removeTile(this);
    }

    /**
     * Looked up on every call, so show and remove both reach the window manager of the tile's own
     * context.
     */
    public WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
