/*
 * onCreateView reads the photo list once through getPhotos, which keeps only image files and sorts
 * them, then adds one fixed-size, center-cropped ImageView per file to the row. Each bitmap comes
 * from decodeThumbnail at a reduced resolution chosen from the same pixel size the views use. A
 * tap passes the file to goToEditActivity, which wraps it in a FileProvider content URI for
 * EditActivity and logs the tap. Photos saved later appear only when the view is created again.
 */
package lanranex.photography.selfishop;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lanranex.photography.selfishop.Analytics.MyAnswer;
import lanranex.photography.selfishop.Analytics.MyAnswerConst;
import lanranex.photography.selfishop.utils.ExternalStorageUtils;

import java.io.File;
import java.util.Arrays;

/**
 * The user's photos, the ones the camera saved in DCIM/<dcim_folder_name>, newest first in one
 * horizontal row. Tapping a photo opens it in EditActivity.
 */
public class HorizontalPhotoGalleryFragment extends Fragment {

    public static HorizontalPhotoGalleryFragment newInstance() {
        return new HorizontalPhotoGalleryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_horizontal_photo_gallery, container, false);
        LinearLayout row = view.findViewById(R.id.horizontal_photo_row);
        // One pixel size serves as each view's width and height and as the target for decoding.
        int size = getResources().getDimensionPixelSize(R.dimen.horizontal_gallery_photo_size);

        for (File photo : getPhotos()) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(decodeThumbnail(photo, size));
            imageView.setOnClickListener(v -> goToEditActivity(photo));
            row.addView(imageView);
        }
        return view;
    }

    private File[] getPhotos() {
        ExternalStorageUtils storageUtils = new ExternalStorageUtils(getActivity());
        File folder = new File(storageUtils.getExternalStorageDcimDirectory(), getString(R.string.dcim_folder_name));
        // listFiles gives null when the folder is missing or can't be read. The filter lowercases
        // the name first, so "A.JPG" is kept and "notes.txt" is dropped.
        File[] photos = storageUtils.checkFolderExist(folder)
                ? folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpg|jpeg|png)"))
                : null;
        if (photos == null) {
            return new File[0];
        }
        // Comparing b to a gives descending modification time, so a file at 2000000000 ms comes
        // before one at 1000000000 ms.
        Arrays.sort(photos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return photos;
    }

    /**
     * Decodes the photo scaled down to about the size of its view.
     */
    private static Bitmap decodeThumbnail(File photo, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        // The shorter side divided by size sets the sampling, never below 1. A 4000x3000 photo
        // with size 300 gives 10, which the decoder rounds down to the power of two 8, about
        // 500x375 pixels.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photo.getPath(), options);
    }

    private void goToEditActivity(File photo) {
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its roots, or getUriForFile throws.
        Uri photoUri = FileProvider.getUriForFile(getActivity(), "lanranex.photography.selfishop.provider", photo);
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra(EditActivity.PHOTO_URI, photoUri);
        startActivity(intent);

        MyAnswer.trackButtonClick(MyAnswerConst.IMAGE_HORIZONTAL_GALLERY, this.getClass().getSimpleName());
    }
}
