/*
 * Started service that downloads an APK into the external cache folder and then opens the system
 * installer on it through a FileProvider URI. The service stops itself for this start id on
 * success and on failure.
 */
package hbt.gz.utils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import hbt.gz.network.ICallBack;
import hbt.gz.network.RetrofitClient;

import java.io.File;

// downloads the new version and hands it on to the installer
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The file name comes from the "App_Name" extra plus ".apk". The download address comes
        // from the "url" extra.
        final File file = new File(getExternalCacheDir(), intent.getStringExtra("App_Name") + ".apk");
        RetrofitClient.getInstance(this).dowload(intent.getStringExtra("url"), file.getPath(), new ICallBack() {
            @Override
            public void onSuccess(String result) {
                // The authority, package name plus ".fileprovider", must match the provider
                // declared for the app.
                Uri uri = FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileprovider", file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is needed to start an activity from a service. The read grant lets the
                // installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
                stopSelf(startId);
            }

            @Override
            public void onFailed(String result) {
                stopSelf(startId);
            }
        });
        // If the process is killed, the service is not restarted with this intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
