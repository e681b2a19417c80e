/*
 * Builds and shows alert dialogs with fixed button labels and passes each click on to the caller's
 * callback. getInstance creates a new manager on every call, so nothing is shared between dialogs.
 * The context given must be one that can show a dialog.
 */
package hbt.gz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import hbt.gz.utils.callback.ChooseCallBack;
import hbt.gz.utils.callback.EdtCallBack;

public class DialogManager {
    private Context context;

    private DialogManager(Context context) {
        this.context = context;
    }

    public static DialogManager getInstance(Context context) {
        return new DialogManager(context);
    }

    // confirm dialog: OK hands the text on
    public void EdtDialog(String title, final String text, final EdtCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.Send(text);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // continue or start again
    public void EdtDialog1(String title, final ChooseCallBack callBack) {
        // No message is set, only the title. The positive button calls ChooseMan and the negative
        // button calls ChooseWomen.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("继续学习", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.ChooseMan();
                    }
                })
                .setNegativeButton("重新开始", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.ChooseWomen();
                    }
                })
                .show();
    }
}
