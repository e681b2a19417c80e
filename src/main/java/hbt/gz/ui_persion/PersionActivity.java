/*
 * Shows the student's profile and handles changing the avatar, opening ImediatelyIActivity, and
 * logging out. initView starts MyclassPresenter.getStudent, whose reply arrives in getStudent and
 * fills the text fields and the avatar. Tapping the avatar row checks storage permissions and
 * opens the gallery picker under request code 1. onActivityResult turns the picked item into a
 * file path, previews it and calls uploadPic; the resulting URL comes back through upload, which
 * passes it to edtMsg. Logout goes through a confirm dialog to PersionPresenter.loginout, whose
 * loginout callback closes this screen.
 */
package hbt.gz.ui_persion;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.enpty.CourseData;
import hbt.gz.enpty.MyClassData;
import hbt.gz.enpty.ScoreData;
import hbt.gz.enpty.ScoreDetailData;
import hbt.gz.enpty.Student;
import hbt.gz.glide.GlideUtils;
import hbt.gz.ui_course.presenter.MyclassPresenter;
import hbt.gz.ui_course.view.MyClassView;
import hbt.gz.ui_maneger.ImediatelyIActivity;
import hbt.gz.ui_persion.presenter.PersionPresenter;
import hbt.gz.ui_persion.view.PersionView;
import hbt.gz.utils.Constans;
import hbt.gz.utils.DialogManager;
import hbt.gz.utils.PermissionUtils;
import hbt.gz.utils.callback.EdtCallBack;

import java.io.File;

public class PersionActivity extends BaseActivity implements PersionView, MyClassView {


    /**
     * Handles the avatar upload, the profile edit and logout; its results come back through the
     * PersionView methods below.
     */
    private PersionPresenter presenter;
    private ImageView img_head;
    private LinearLayout lay_head;
    private LinearLayout lay_imedia;
    private TextView tx_name;
    private TextView tx_num;
    private TextView tx_pici;
    private TextView tx_cengci;
    private TextView tx_zhaunye;
    private TextView tx_shcool;
    private TextView tx_shcool1;
    private TextView tx_note;
    private TextView tx_loginout;
    private TextView tx_station;
    /**
     * Used only to load the profile; the other requests go through presenter.
     */
    private MyclassPresenter myclassPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_persion;
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
        lay_imedia = (LinearLayout) findViewById(R.id.lay_imedia);
        lay_head = (LinearLayout) findViewById(R.id.lay_head);
        img_head = (ImageView) findViewById(R.id.img_head);
        tx_name = (TextView) findViewById(R.id.tx_name);
        tx_num = (TextView) findViewById(R.id.tx_num);
        tx_pici = (TextView) findViewById(R.id.tx_pici);
        tx_cengci = (TextView) findViewById(R.id.tx_cengci);
        tx_zhaunye = (TextView) findViewById(R.id.tx_zhaunye);
        tx_shcool = (TextView) findViewById(R.id.tx_shcool);
        tx_station = (TextView) findViewById(R.id.tx_station);
        tx_shcool1 = (TextView) findViewById(R.id.tx_shcool1);
        tx_note = (TextView) findViewById(R.id.tx_note);
        tx_loginout = (TextView) findViewById(R.id.tx_loginout);
        tx_loginout.setOnClickListener(this);
        presenter = new PersionPresenter(this);
        myclassPresenter = new MyclassPresenter( this);
        myclassPresenter.getStudent(this);

        lay_imedia.setOnClickListener(this);
        lay_head.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_head:
                // A missing write permission only shows a toast pointing to the system settings.
                // No runtime request is made for it, unlike the read permission below.
                if (!PermissionUtils.checkPermission(this, Constans.writePermission)) {
                    showToast("到手机设置打开存储权限");
                } else {
                    if (!PermissionUtils.checkPermission(this, Constans.readPermission)) {
                        // When read permission is missing it requests it under code 1; the grant
                        // then opens the picker through onRequestPermissionsResult.
                        PermissionUtils.requestPermissionsWrapper(PersionActivity.this, new String[]{Constans.readPermission}, 1);
                    } else {
                        // With both permissions held, the picker opens at once, and
                        // onActivityResult matches its result by request code 1.
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }

                }

                break;
            case R.id.lay_imedia:
                Intent i = new Intent(PersionActivity.this, ImediatelyIActivity.class);
                startActivity(i);
                break;
            case R.id.tx_loginout:
                // Send receives the dialog's text, which is ignored; the callback only confirms
                // the logout.
                DialogManager.getInstance(this).EdtDialog("确定退出?", "", new EdtCallBack() {
                    @Override
                    public void Send(String edt_text) {
                        presenter.loginout(PersionActivity.this);
                    }
                });
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick under code 1 is handled here. A cancelled pick or another code
        // goes straight to super, and the avatar stays unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {

            Cursor cursor = null;
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // A null cursor or empty result throws here and is caught below, so the avatar
                // stays unchanged and the cursor is closed there.
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // The path comes from the MediaStore DATA column. BitmapFactory.decodeFile returns
                // null for a file it cannot decode, and the image view then shows no bitmap.
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                // 根据图片的路径解码图片
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                // 把图片设置到imageview上
                img_head.setImageBitmap(bitmap);
                // The upload starts after the preview is set; the server URL arrives later in
                // upload.
                presenter.uploadPic(PersionActivity.this, new File(picturePath));
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        // Runs for every result, whether it was handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the one widgetClick uses when it requests the read permission.
        if (requestCode == 1) {
            // An empty grantResults array counts as denied, so only an explicit grant opens the
            // picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            } else {
                // Permission Denied
                showToast("请到权限中打开相应权限");
            }
        }

    }

    @Override
    public void toast(String toast) {
        showToast(toast);
    }

    @Override
    public void notifyUI() {
        // Shows one fixed success text; the callback carries no detail of what changed.
        showToast("修改成功");
    }

    @Override
    public void getCourse(CourseData courseData) {


    }

    @Override
    public void upload(String url) {
        // Passes the URL returned for the uploaded avatar on to edtMsg.
        presenter.edtMsg(this, url);
    }

    @Override
    public void loginout() {
        // Closes only this activity.
        finish();
    }

    @Override
    public void getMyCourse(MyClassData myClassData) {

    }

    /**
     * Fills every field from the student record. tx_shcool and tx_shcool1 both show the site name.
     */
    @Override
    public void getStudent(Student data) {
        tx_name.setText(data.getData().getUserName());
        // The number field is always set empty.
        tx_num.setText("");
        tx_pici.setText(data.getData().getBatchName());
        // Level maps 1 to 高起专, 2 to 专升本 and 3 to 高起本; any other value leaves tx_cengci as the
        // layout set it.
        if (data.getData().getLevel() == 1) {
            tx_cengci.setText("高起专");
        } else if (data.getData().getLevel() == 2) {
            tx_cengci.setText("专升本");
        } else if (data.getData().getLevel() == 3) {
            tx_cengci.setText("高起本");
        }

        tx_shcool.setText(data.getData().getSiteName());
        tx_shcool1.setText(data.getData().getSiteName());
        // schoolStatus values 0 through 6 each map to a label; for example, 2 gives 休学. Values
        // outside that range leave tx_note unchanged.
        if (data.getData().getSchoolStatus() == 0) {
            tx_note.setText("考前");
        } else if (data.getData().getSchoolStatus() == 1) {
            tx_note.setText("正常");
        } else if (data.getData().getSchoolStatus() == 2) {
            tx_note.setText("休学");
        } else if (data.getData().getSchoolStatus() == 3) {
            tx_note.setText("退学");
        }else if (data.getData().getSchoolStatus() == 4) {
            tx_note.setText("延迟毕业");
        }else if (data.getData().getSchoolStatus() == 5) {
            tx_note.setText("肄业");
        }else if (data.getData().getSchoolStatus() == 6) {
            tx_note.setText("毕业");
        }
        tx_zhaunye.setText(data.getData().getMajorName());
        // A null station name leaves tx_station as it was, instead of setting null text.
        if (data.getData().getStationName()!=null)
            {tx_station.setText(data.getData().getStationName());}
        // Loads the logo URL into img_head through GlideUtils.
        GlideUtils.loadCircleNetPic(this,data.getData().getLogo(),img_head);

    }

    @Override
    public void getScore(ScoreData data) {

    }

    @Override
    public void getScoreDetail(ScoreDetailData data) {

    }
}
