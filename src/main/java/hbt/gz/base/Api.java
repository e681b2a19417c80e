/*
 * Holds the server addresses the client calls, as string constants. Most endpoints are built by
 * appending a fixed path to baseUrl, so editing baseUrl moves them together. Because each field is
 * static final and set from a constant expression, the compiler copies its value into every class
 * that reads it, so those classes must be recompiled after a change here.
 */
package hbt.gz.base;

public class Api {
   /**
    * Common prefix for most endpoints below. The update JSON address spells out this same prefix
    * literally, so it does not follow edits made here.
    */
   public static final String baseUrl = "http://api.portal.example:82/client-api";

    /**
     * Separate host that nothing in this class builds on, unlike baseUrl.
     */
    public static final String PicbaseUrl = "http://203.0.113.10:8080";


//    登录
    public static final String LOGIN=baseUrl +"/account/sign/signIn";


    //退出登录
    public static final String LOGINOUT= baseUrl+"/account/sign/signOut";

    /**
     * Ends in a slash, so it forms a complete request path only once a further segment is appended
     * after it; the same holds for every constant here that ends with a slash.
     */
    public static final String GETDETAIL= baseUrl+"/common/page/";
    /**
     * Same path as GETDETAIL with an extra read segment in front of the appended part.
     */
    public static final String GETDETAIL1= baseUrl+"/common/page/read/";

    //保存学习
    public static final String	SAVESTUDY=baseUrl+"/course/startStudy/";
    //获取获取参考书籍
    public static final String	GETBOOK=baseUrl+"/course/listBook/";
    //获取课件
    public static final String	GETWARES=baseUrl+"/course/listWare/";
    //    课件点击记录
    public static final String	SAVE=baseUrl+"/course/studyWare/";
    //    获取作业
    public static final String	GETWORK=baseUrl+"/course/work/";

//    获取答疑
    public static final String	GETANSWERQ=baseUrl+"/course/qa/list/";
    /**
     * Resolves to exactly the same address as GETQUESTION below. GETCOURSE and GETMYCOURSE
     * likewise share one value.
     */
    public static final String	ADDCONTENT=baseUrl+"/course/note/saveContent";

//    获取答疑评论列表
    public static final String	ANSWERLIST=baseUrl+"/common/page/listMessage";
//    评论点赞
public static final String	ANSWERZAN=baseUrl+"/api/student/answer/liked";

    //  添加问答回复
    public static final String	SENDANSWER=baseUrl+"/course/qa/save";
    //    发送课堂笔记
    public static final String SENDNOTE=baseUrl+"/api/student/question/save";
    //   删除课堂笔记
    public static final String DELETENOTE=baseUrl+"/api/student/delete/question";

    //     课程交流
    public static final String	GETNOTE=baseUrl+"/course/note/listDiscuss/";

    //    获取笔记详情
    public static final String	GETNOTEDETAIL=baseUrl+"/course/note/listContent/";
    //发送笔记回复
    public static final String	GETQUESTION=baseUrl+"/course/note/saveContent";
    //删除问答
    public static final String	DELETEANSWER=baseUrl+"/course/qa/remove/";

    //获取课程列表
    public static final String	GETCOURSE=baseUrl+"/course/list";

    //提交反馈
    public static final String	FEELBACK=baseUrl+"/api/student/feed/back/save";
    //反馈的图片
    public static final String	FEELBACKUPLOAD=baseUrl+"/api/student/feed/back/upload";

    //    获取系统消息
    public static final String	SYSMSG=baseUrl+"/common/page/listNotice";
    //    删除系统消息
    public static final String	SYSDELETE=baseUrl+"/api/student/notice/delete";
    //    点赞消息
    public static final String	ZAN=baseUrl+"/api/student/save/liked";

    //    获取学生个人信息
    public static final String	GETSTUDENT=baseUrl+"/myInfo/myInfo";
    //    保存头像和签名
    public static final String	EDTMSG=baseUrl+"/account/sign/updateSelf";
    //    获取学分情况
    public static final String	GETSCORE=baseUrl+"/other/score/list";
    //    获取近期成绩情况
    public static final String	GETSCORE1=baseUrl+"/course/getCredit";
    //    首页课程列表
    public static final String	GETMYCOURSE=baseUrl+"/course/list";
    //    获取交易金额列表
    public static final String	GETIMEDIATELY=baseUrl+"/myInfo/listTrans";
    //    获取考场
    public static final String	GETKAOCHANG=baseUrl+"/other/exam/list";

    /**
     * Upload target under the same common page path as GETDETAIL, listMessage and listNotice.
     */
    public static final String	UPLOAD_PIC=baseUrl+"/common/page/upload";

    /**
     * 毕业页面
     * */
    public static final String GETGRA=baseUrl + "/thesis/stepInfo";
    //查看历史论文列表
    public static final String GETHIS=baseUrl + "/thesis/history/list";
    //请求论文分组列表
    public static final String GETTEACHER=baseUrl + "/thesis/teacher/list";
    //获取组圈成员列表
    public static final String GETLUN=baseUrl + "/thesis/teacher/listTopic/";
    //选中组
    public static final String APPLY1=baseUrl + "/thesis/apply";
    //选择主题
    public static final String APPLY2=baseUrl + "/thesis/topic/choose/";
    //发送消息
    public static final String APPLY3=baseUrl + "/thesis/thesis/reply/";
    //请求论文提交
    public static final String APPLY4=baseUrl + "/thesis/degree/";

    //申请补考列表
    public static final String EXAMAPPLY=baseUrl + "/api/student/examcourse/querys";
    //提交申请
    public static final String APPLY=baseUrl + "/api/student/exam/save";
    //选择学期
    public static final String CHOOSE=baseUrl + "/api/student/terms";

    //请求复读留言列表
    public static final String REGETBOOK=baseUrl + "/api/student/pertutaor/doc/querys";
    //留言提交
    public static final String RESAVE=baseUrl + "/api/student/pertutaor/ware/save";
    //请求已复读课程列表
    public static final String GETRESTUDY=baseUrl + "/api/student/pertutaor/course/querys";
    //请求所选课件列表
    public static final String GETREWARES=baseUrl + "/api/student/pertutaor/ware/querys";
    //升级
    public static final String UPDATA="http://api.portal.example:82/client-api/usr/kefang4/android_update.json";
    //  首页课程列表
    public static final String	GETRECOURSE=baseUrl+"/common/page/mainPage";

    public static final String DELETECLASS ="";

    public static final String SEARCGCLASS ="";

    public static final String GETCORSED ="";

    public static final String GETCLASSD ="";
}
