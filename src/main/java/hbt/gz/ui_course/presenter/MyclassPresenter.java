/*
 * Loads the data for the my-class screen through four independent requests: the term's course
 * list, the student's profile, the term's score details and the term's credit total. Each request
 * builds its own parameter map, sends a GET through the shared model, parses the reply with Gson
 * and, when the code is 0, passes the object to the matching MyClassView method. The requests
 * share no state, so they can be called in any order. Failures go to toast, except for the profile
 * request, which calls notifyUI.
 */
package hbt.gz.ui_course.presenter;

import android.content.Context;

import com.google.gson.Gson;

import hbt.gz.base.BaseModelImpl;
import hbt.gz.base.IBaseModel;
import hbt.gz.enpty.MyClassData;
import hbt.gz.enpty.ScoreData;
import hbt.gz.enpty.ScoreDetailData;
import hbt.gz.enpty.Student;
import hbt.gz.network.ICallBack;
import hbt.gz.ui_course.view.MyClassView;

import java.util.Map;
import java.util.WeakHashMap;

public class MyclassPresenter {
    MyClassView iView;
    IBaseModel model;

    public MyclassPresenter(MyClassView iView) {
        this.iView = iView;
        this.model = new BaseModelImpl();
    }


    /**
     * Asks for page 1 with a page size of 1000, so a term with up to 1000 courses arrives in a
     * single page.
     */
    public void getCourse(Context context, String term) {
        Map<String, String> parmas = new WeakHashMap<>();
        parmas.put("term", term);
        parmas.put("pageNum", "1");
        parmas.put("pageSize", "1000");
        model.doGetData(context, "http://api.example:82/client-api/course/list", parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final MyClassData modeldata = gson.fromJson(result, MyClassData.class);
                if (modeldata.getCode() == 0) {
                    iView.getMyCourse(modeldata);
                } else {
                    // A non-zero code is reported to toast with an empty message rather than with
                    // the server's msg.
                    iView.toast("");
                }

            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);
            }
        });
    }


    /**
     * Sends no parameters. A non-zero code and a network failure both end in notifyUI with no
     * message, so in either case the view gets no Student and no error text.
     */
    public void getStudent(Context context) {
        Map<String, String> parmas = new WeakHashMap<>();
        model.doGetData(context, "http://api.example:82/client-api/myInfo/myInfo", parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final Student data = gson.fromJson(result, Student.class);
                if (data.getCode() == 0) {
                    iView.getStudent(data);
                } else {
                    iView.notifyUI();
                }

            }

            @Override
            public void onFailed(String msg) {
                iView.notifyUI();
            }
        });
    }


    public void getScore(Context context, String term) {
        Map<String, String> parmas = new WeakHashMap<>();
        // This endpoint takes the term as termId with a page size of 10000, while getCourse sends
        // it as term with a page size of 1000.
        parmas.put("termId", term);
        parmas.put("pageNum", "1");
        parmas.put("pageSize", "10000");
        model.doGetData(context, "http://api.example:82/client-api/other/score/list", parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final ScoreDetailData modeldata = gson.fromJson(result, ScoreDetailData.class);
                if (modeldata.getCode() == 0) {
                    iView.getScoreDetail(modeldata);
                } else {
                    iView.toast("");
                }

            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);
            }
        });
    }


    /**
     * Fetches the term's credit summary as ScoreData and delivers it through getScore on the view.
     * The method getScore above delivers its details through getScoreDetail instead.
     */
    public void getScore1(Context context, String term) {
        Map<String, String> parmas = new WeakHashMap<>();
        parmas.put("term", term);
        model.doGetData(context, "http://api.example:82/client-api/course/getCredit", parmas, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                final ScoreData scoredata = gson.fromJson(result, ScoreData.class);
                if (scoredata.getCode() == 0) {
                    iView.getScore(scoredata);
                } else {
                    iView.toast("");
                }

            }

            @Override
            public void onFailed(String error) {
                iView.toast(error);
            }
        });
    }


}
