/*
 * Shows a loading dialog from the loading_net_dialog layout with an optional message; the
 * two-argument constructor stores the title before onCreate reads it, and an empty title hides the
 * text view.
 */
package hbt.gz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hbt.gz.R;

public class NetLoadingDialog extends Dialog {
    private TextView tips_loading_msg;
    /**
     * Defaults to empty, so a dialog built without a title hides its message view.
     */
    private String title = "";

    public NetLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Uses the CommonDialogStyleNoBg theme; the titled constructor chains through here too.
     */
    public NetLoadingDialog(Context context) {
        this(context, R.style.CommonDialogStyleNoBg);
    }

    public NetLoadingDialog(Context context, String title) {
        this(context, R.style.CommonDialogStyleNoBg);
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_net_dialog);
        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_text);

        if (title.equals("")){
            tips_loading_msg.setVisibility(View.GONE);
        }else {
            tips_loading_msg.setText(title);        }
    }
}
