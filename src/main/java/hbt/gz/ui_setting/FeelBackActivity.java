/*
 * Collects a feedback message with one screenshot and submits both. Tapping the image slot checks
 * storage permissions and opens the system picker. The chosen image is previewed and uploaded
 * through FeelbackPresenter, whose upload callback stores the returned address in url1. Saving
 * needs non-empty text and a non-empty url1, then calls the presenter's feelback, whose success
 * callback thanks the user and closes the screen. Request code 1 is shared by the permission
 * request and the picker.
 */
package hbt.gz.ui_setting;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.ui_setting.presenter.FeelbackPresenter;
import hbt.gz.ui_setting.view.FeelBackView;
import hbt.gz.utils.Constans;
import hbt.gz.utils.PermissionUtils;

import java.io.File;
import java.io.InputStream;

public class FeelBackActivity extends BaseActivity implements FeelBackView {


    private ImageView img_feel;
    private ImageView img_delete;
    private TextView save;
    private FeelbackPresenter presenter;
    private EditText edt_quiz;
    /**
     * Both start empty. An empty url1 means no uploaded image, and that blocks saving.
     */
    private String content="";
    private String url1="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feelback;
    }

    @Override
    protected void initView() {
        setTitle("建议反馈");
        img_feel = (ImageView) findViewById(R.id.img_feel);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        save = (TextView) findViewById(R.id.bt_save);
        edt_quiz = (EditText) findViewById(R.id.edt_quiz);
        img_feel.setOnClickListener(this);
        save.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        presenter = new FeelbackPresenter(this);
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
            case R.id.img_feel:
                // A missing write permission only shows a hint to enable it in settings. Only the
                // read permission is requested here, with code 1, and onRequestPermissionsResult
                // opens the picker once it is granted.
                if (!PermissionUtils.checkPermission(this, Constans.writePermission)) {
                    showToast("到手机设置打开存储权限");
                } else if (!PermissionUtils.checkPermission(this, Constans.readPermission)) {
                    PermissionUtils.requestPermissionsWrapper(this, new String[]{Constans.readPermission}, 1);
                } else {
                    Intent i1 = new Intent();
                    i1.setType("image/*");
                    i1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(i1, 1);
                }
                break;
            case R.id.img_delete:
                // Restores the placeholder and forgets the uploaded address, so saving is refused
                // until another image is uploaded.
                img_feel.setImageResource(R.mipmap.upload);
                url1="";
                break;
            case R.id.bt_save:
                // The text is checked before the image. Whitespace-only text counts as non-empty.
                content = edt_quiz.getText().toString();
                if ("".equals(content)){
                    showToast("说点啥再保存吧");
                }else if ("".equals(url1)){
                    showToast("发个图再保存吧");
                }else {
                    presenter.feelback(this,url1,content);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void upload(String url) {
       // Called only when the presenter's upload succeeds. The preview is shown earlier, so an
       // upload that fails leaves a preview on screen while url1 stays empty.
       url1=url;
    }

    @Override
    public void feelback() {
        showToast("保存成功,谢谢反馈!");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        {
            // Only a successful pick under code 1 is handled. Every result still reaches the
            // superclass call at the end.
            if (resultCode == RESULT_OK && requestCode == 1) {
                Uri uri = data.getData();
                try {
                    // The content Uri is turned into a file path through the MediaStore DATA
                    // column, because the upload needs a File.
                    String[] pojo = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(uri, pojo, null, null, null);
                    if (cursor != null) {
                        ContentResolver cr = this.getContentResolver();
                        int colunm_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        // The path is used for the extension check and the upload; the Uri is used
                        // to decode the preview.
                        String path = cursor.getString(colunm_index);
                        /***
                         * 这里加这样一个判断主要是为了第三方的软件选择，比如：使用第三方的文件管理器的话，你选择的不一定是图片，可能是文本文件等
                         */
                        if (path.endsWith("jpg") || path.endsWith("png")
                                || path.endsWith("jpeg")
                                || path.endsWith("bmp")) {
                            // Reached only for paths ending in jpg, jpeg, png or bmp in lower
                            // case. For example, a path ending in .JPG gets the invalid-image
                            // toast.
                            InputStream in = cr.openInputStream(uri);
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                            if (requestCode == 1) {
                                img_feel.setImageBitmap(bitmap);
                                // The upload starts right after the preview is set. Saving stays
                                // blocked until its callback fills url1.
                                presenter.uploadPic(this,new File(path));
                            }

                        } else {
                            showToast("无效图片");
                        }
                    } else {
                        showToast("无效图片");
                    }
                } catch (Exception e) {
                    // Any exception in the lookup, the decoding or the stream close ends in the
                    // same invalid-image toast.
                    showToast("无效图片");
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * 权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same request code as the read-permission request in widgetClick. A grant opens the
        // picker just as a direct tap would.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent i1 = new Intent();
                i1.setType("image/*");
                i1.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(i1, 1);
            } else {
                showToast("请到权限中打开相应权限");
            }
        }
    }
}
