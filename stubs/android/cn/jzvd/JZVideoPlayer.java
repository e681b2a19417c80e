// Stand-in for cn.jzvd.JZVideoPlayer (the app's modified JiaoZi video player): shows the loaded ware, decodes nothing.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Nothing plays: the position stays where setUp started it, and release keeps it, so screens
 * can still read time11 after releaseAllVideos.
 */
public class JZVideoPlayer extends LinearLayout {
    // Orientation for fullscreen play; this stand-in never goes fullscreen.
    public static int FULLSCREEN_ORIENTATION;

    // Where the next setUp starts, in milliseconds.
    public long seekToInAdvance;
    // The current position, in seconds.
    public int time11;
    public String url;
    public SeekBar progressBar;
    private TextView title;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        progressBar = new SeekBar(context);
        addView(title);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Loads a ware: its url, its title shown, its position at seekToInAdvance.
    public void setUp(String url, int screen, String name) {
        this.url = url;
        title.setText(name);
        time11 = (int) (seekToInAdvance / 1000);
        progressBar.setProgress(0);
    }

    public static void releaseAllVideos() {
    }

    // True when a fullscreen player took the back press; never here.
    public static boolean backPress() {
        return false;
    }

    // This stand-in saves no progress of its own.
    public static void clearSavedProgress(Context context, String url) {
    }
}
