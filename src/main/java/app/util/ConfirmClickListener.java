/*
 * Acts the same as the cancel listener: any click clears TileQueue first, then runs the callback,
 * ignoring dialog and button.
 */
package app.util;

import android.content.DialogInterface;

import app.runtime.TileQueue;

public class ConfirmClickListener implements DialogInterface.OnClickListener  {

    public final Callback callback;

    public ConfirmClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TileQueue.clearAll();
        callback.onAction();
    }
}
