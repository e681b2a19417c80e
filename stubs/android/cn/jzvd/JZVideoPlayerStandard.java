// Stand-in for cn.jzvd.JZVideoPlayerStandard, the player view the layouts use; all of it is in JZVideoPlayer.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
