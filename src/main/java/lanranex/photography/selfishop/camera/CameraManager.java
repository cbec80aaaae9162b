package lanranex.photography.selfishop.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import lanranex.photography.selfishop.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Starts the system camera so it writes a photo into a DCIM subfolder. Keeps that file and its
 * content URI between the request and the result.
 */
public class CameraManager {
    /**
     * Callers compare the request code in onActivityResult against this value.
     */
    public static final int REQ_CODE_CAMERA = 1;
    private Uri mCapturedImageURI = null;
    private File mCapturedImageFile = null;
    private Activity activity;

    public CameraManager(Activity a_activity) {
        activity = a_activity;
    }

    public Uri getCapturedImageURI() {
        return mCapturedImageURI;
    }

    public void setCapturedImageURI(Uri mCapturedImageURI) {
        this.mCapturedImageURI = mCapturedImageURI;
    }

    public void takePictureIntent() {

        // With no camera, no app that handles ACTION_IMAGE_CAPTURE, or no folder for the photo,
        // this does nothing: no file, no URI and no result.
        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            // create Intent to take a picture and return control to the calling application
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    File imageFile = createImageFile();
                    if (imageFile == null) {
                        return;
                    }
                    mCapturedImageFile = imageFile;
                    // Stored before launching so the result handler can read it back through
                    // getCapturedImageURI.
                    setCapturedImageURI(FileProvider.getUriForFile(activity,
                            "lanranex.photography.selfishop.provider", imageFile));
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCapturedImageURI());
                    activity.startActivityForResult(takePictureIntent, REQ_CODE_CAMERA);

                } catch (IOException e) {
                    // Error occurred while creating the File
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The name is a "yyyyMMdd_HHmmss" timestamp plus the random digits createTempFile adds, then
     * ".jpg". mkdir creates only the last folder, so DCIM must already exist. Returns null when
     * the subfolder is missing and can't be made.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = null;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + activity.getResources().getString(R.string.dcim_folder_name));
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        if (storageDir.exists()) {
            image = File.createTempFile(timeStamp, ".jpg", storageDir);
        }
        return image;
    }

    /**
     * Asks the media scanner to index the captured photo so gallery apps show it. Returns the same
     * stored URI.
     */
    public Uri addPhotoToGallery(){
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scanner reads a file URI; the content URI stays for the caller. A manager made after
        // the capture started, as when the screen is recreated, has neither.
        mediaScanIntent.setData(mCapturedImageFile == null ? null : Uri.fromFile(mCapturedImageFile));
        activity.sendBroadcast(mediaScanIntent);
        return getCapturedImageURI();
    }

    /**
     * Does nothing when no capture was started. The result of delete is ignored.
     */
    public void deleteFile(){
        if (getCapturedImageURI() != null) {
            // The FileProvider deletes the file behind its content URI.
            activity.getContentResolver().delete(getCapturedImageURI(), null, null);
        }
    }
}
