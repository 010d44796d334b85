/*
 * Builds a SoundPool with default settings and starts loading one raw sound into it, keeping the
 * pool and context in public fields.
 */
package app.runtime;

import android.content.Context;
import android.media.SoundPool;

import com.stone.notificationfilter.R;

public class SoundPlayer {
    public SoundPool soundPool;
    public Context context;
    public SoundPlayer(Context c){
        context = c;
        //加载音频，可能需要一点时间
        soundPool = new SoundPool.Builder().build();
        // 参数1：上下文对象
        // 参数2：音频文件
        // 参数3：播放的优先级
        // 在播放音频之前必须要进行加载，否则无法播放音频
        soundPool.load(context, R.raw.wenxing, 1);

    }
}
