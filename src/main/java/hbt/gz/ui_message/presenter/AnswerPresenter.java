/*
 * Fetches one page of messages for an AnswerView. getMsg GETs up to 1000 entries from page 1 and
 * parses the body with Gson into AnswerData. It passes the result to getAnswer when the code is 0;
 * any other code sends the server's msg to toast, and a transport failure sends the error text
 * there too.
 */
package hbt.gz.ui_message.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.AnswerData;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_message.view.AnswerView;

import java.util.HashMap;
import java.util.Map;

public class AnswerPresenter {

    IBaseModel model;
    AnswerView view;
    public AnswerPresenter(AnswerView view) {
        this.view = view;
        model = new BaseModelImpl();
    }
    /**
     * Parameter type is not used in the request.
     */
    public void getMsg(Context context, String type) {
        Map<String,String> map=new HashMap<String, String>();
        map.put("pageNum","1");
        map.put("pageSize","1000");
        model.doGetData(context, "http://api.example:82/client-api/common/page/listMessage", map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Gson g = new Gson();
                AnswerData msgData = g.fromJson(success, AnswerData.class);
                // Success here means code 0, the same rule getSysList uses, unlike getMsg in
                // MsgPersenter, which checks resultCode 1000.
                if (msgData.getCode()==0)
                {
                    view.getAnswer(msgData);
                }
                else {
                    view.toast(msgData.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }

}
