/*
 * Keeps shared static bookkeeping for tiles: those on screen, a flag per slot, and a queue of
 * tiles waiting.
 */
package app.runtime;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TileQueue {


    public static List<TileObject> tiles = new ArrayList<>();

    public static int maxTiles = 0;
    public static int activeCount = 0;
    public static int queuedCount = 0;

    public static List<Boolean> tileStates = new ArrayList<>();

    public static List<TileObject> pendingTiles = new ArrayList<>();

    public static void clearAll(){
        pendingTiles.clear();
        while(tiles.size()>0)tiles.get(0).remove();
        tiles.clear();
        activeCount = 0;
    }

    public static void removeTile(TileObject tile){
        int slot = tile.stateIndex;
        Log.e("TileObject",slot+"");
        // stateIndex must be a valid index into tileStates; clearing it frees that slot.
        tileStates.set(slot,false);
        tiles.remove(tile);
        activeCount--;
        // Freeing a tile promotes the oldest pending tile: it is shown first, then dropped from
        // the queue.
        if(!pendingTiles.isEmpty()){
            TileObject nextTile = pendingTiles.get(0);
            nextTile.show();
            pendingTiles.remove(nextTile);
        }
    }

}
