/*
 * Wraps public external storage: gets the shared DCIM and Pictures folders, makes a subfolder,
 * checks that a folder exists and has the media scanner index a file; only that scan uses the
 * stored context.
 */
package lanranex.photography.selfishop.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class ExternalStorageUtils {
    private Context context;

    public ExternalStorageUtils(Context a_context){
        context =  a_context;
    }

    public File getExternalStorageDcimDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    public  File getExternalStoragePicturesDirectory(){
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * True only when the folder is newly made; an existing folder or a failed mkdir both give
     * false. mkdir makes only the last level, so path must already exist.
     */
    public boolean createFolder(File path, String folderName){
        boolean isFolderCreated = false;
        File dir = new File(path + File.separator + folderName);
        if (!dir.exists()) {
            isFolderCreated = dir.mkdir();
        }
        return isFolderCreated;
    }

    /**
     * A null path gives false instead of throwing.
     */
    public boolean checkFolderExist( File path){
        boolean exists = false;
        if (path != null) {
            exists = path.exists();
        }
        return exists;
    }

    /* Invoke the Android MediaScanner service so that our modified
     * or inserted files show up in Gallery and other apps.
     */
    public void notifiyMediaScannerAboutNewFile(File file) {
        // With a null context no scan is requested; the null MIME type array lets the scanner
        // infer each type from the file extension.
        if (context != null){
            MediaScannerConnection.scanFile(
                    context,
                    new String[] { file.toString() },
                    null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        @Override
                        public void onScanCompleted (String path, Uri uri)
                        {
                            Log.v("ExternalStorage","Scanned " + path + ":-> uri=" + uri);
                        }
                    });
        }
    }

}
