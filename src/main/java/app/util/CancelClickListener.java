/*
 * A dialog button handler that empties TileQueue through clearAll and then runs the given
 * callback, whichever button fired.
 */
package app.util;

import android.content.DialogInterface;

import app.runtime.TileQueue;

public class CancelClickListener implements DialogInterface.OnClickListener  {
    public final Callback callback;

    public CancelClickListener(Callback cb) {
        this.callback = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TileQueue.clearAll();
        callback.onAction();
    }
}
