/*
 * Checks and requests one storage runtime permission on Android 6.0 (API 23) and later:
 * needToGetPermission combines the SDK test with the grant check, and
 * AskReadExternalStoragePermissionRequest asks for it with request code 1, which comes back in the
 * activity's onRequestPermissionsResult.
 */
package lanranex.photography.selfishop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionRequired {

    /**
     * The value is WRITE_EXTERNAL_STORAGE, so every check and request that uses this constant is
     * for write access.
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final int PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * On SDK 22 this is false whether or not the permission is granted; on 23 and up it is true
     * only while the permission is not granted.
     */
    public static boolean needToGetPermission(Context context){
        return sdkVersionNeedPermission() && !getReadExternalStoragePermissionStatus(context);
    }

    public static boolean sdkVersionNeedPermission(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean getPermissionStatus(Context context, String permission) {
        return ContextCompat.checkSelfPermission(
                context,
                permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static void AskPermissionRequest(Activity activity, String permission, int permissionRequestCode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{permission}, permissionRequestCode);
        }
    }

    public static void AskReadExternalStoragePermissionRequest(Activity activity){
        PermissionRequired.AskPermissionRequest(activity,
                PermissionRequired.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionRequired.PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    public static boolean getReadExternalStoragePermissionStatus(Context context){
        return getPermissionStatus(context,PERMISSION_READ_EXTERNAL_STORAGE);
    }
}
