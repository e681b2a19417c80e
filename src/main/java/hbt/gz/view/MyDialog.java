package hbt.gz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hbt.gz.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyDialog extends Dialog {
    private TextView tips_loading_msg;
    private TextView tips_loading_msg1;
    private ImageView img_dialog;
    /**
     * Defaults of "" and 0 make the short constructors show a dialog with every element hidden.
     */
    private String title = "";
    private String title1 = "";
    private int imgId = 0;

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyDialog(Context context) {
        this(context, R.style.CommonDialogStyleNoBg);
    }

    /**
     * Title, second line and image are stored here and applied only in onCreate, so they must be
     * set before the first show().
     */
    public MyDialog(Context context,String title,String title1,int imgId) {
        this(context, R.style.CommonDialogStyleNoBg);
        this.title=title;
        this.title1=title1;
        this.imgId=imgId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_text);
        tips_loading_msg1 = (TextView) findViewById(R.id.tips_loading_text1);
        img_dialog=(ImageView)findViewById(R.id.img_dialog);

        // An empty title hides the text view instead of showing blank space; a null title would
        // throw here, so callers must pass "" rather than null.
        if (title.equals("")) {
            tips_loading_msg.setVisibility(View.GONE);
        } else {
            tips_loading_msg.setText(title);
        }
        if (title1.equals("")) {
            tips_loading_msg1.setVisibility(View.GONE);
        } else {
            tips_loading_msg1.setText(title1);
        }

        // Zero means no image, so the view is hidden; any nonzero value is taken as a drawable
        // resource id.
        if (imgId==0){
            img_dialog.setVisibility(View.GONE);
        }else {
            img_dialog.setImageResource(imgId);
        }

    }

    /**
     * Shows the dialog and schedules dismiss() two seconds later on a new Timer thread; each call
     * starts its own Timer, which ends once its dismiss has run, so a dismiss is still pending if
     * the dialog is closed early or shown again.
     */
    public void show() {
        super.show();
        // Closes the dialog automatically after two seconds
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
               dismiss();
               timer.cancel();
            }
        };
        timer.schedule(timerTask,2000);

    };

    public void cancel() {
        super.cancel();




    }

}
