/*
 * Home screen. The camera and gallery buttons both send the chosen photo URI to EditActivity, and
 * a fragment lists the user's photos in a horizontal strip. Each path is gated by
 * PermissionRequired's storage-read check. A missing permission triggers a request and shows an
 * error text, and tapping that text asks again. Pressing back opens a quit dialog. Its OK sets
 * isClosing and then either shows a loaded rewarded video ad or finishes. The ad's closed and
 * failed-to-load callbacks also finish through closeApp once isClosing is set.
 */
package lanranex.photography.selfishop;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanranex.photography.selfishop.Advertise.AdMobAds;
import lanranex.photography.selfishop.Analytics.MyAnswer;
import lanranex.photography.selfishop.Analytics.MyAnswerConst;
import lanranex.photography.selfishop.camera.CameraManager;
import lanranex.photography.selfishop.utils.MySnackBar;
import lanranex.photography.selfishop.utils.PermissionRequired;
import lanranex.photography.selfishop.utils.QuitAppAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Camera and gallery are started from here, and the user's photos are displayed in horizontal view.
 */

public class MainActivity extends BaseActivity implements QuitAppAlertDialog.OnOkButtonClickListener, RewardedVideoAdListener {

    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    static final int REQ_CODE_GALLERY = 2;

    /**
     * Holds this screen. It is used as the Context for the edit intent and the native ad.
     */
    private Activity activity = null;
    /**
     * Becomes true only through the quit dialog's OK. Until then closeApp does nothing, so an ad
     * that fails to load at startup does not close the screen.
     */
    private Boolean isClosing = false;
    private LinearLayout buttonCamera, buttonGallery;
    private TextView permissionTextErrorMessage;
    /**
     * Rewarded video ad. It is loaded in onCreate and shown when the user confirms quitting.
     */
    private RewardedVideoAd videoAds;

    /**
     * Starts the camera capture and holds the captured file. Its URI and file are used again when
     * the camera result arrives.
     */
    private CameraManager cameraManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        activity = this;
        cameraManager = new CameraManager(this);

        // permissionTextErrorMessage must be bound before showHorizontalGallery runs, because that
        // method changes its visibility.
        setUpTextView();
        setUpButtonView();
        setUpButtonClickListener();
        showHorizontalGallery();
        setUpAdMobNativeExpressAds();


        // Loading the video here gives it time to be ready when the user later chooses to quit.
        setUpAdMobVideoAds();

    }

    @Override
    public void onStart() {
        MyAnswer.trackView(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result uses CameraManager.REQ_CODE_CAMERA, which is kept distinct from
        // REQ_CODE_GALLERY so the two branches never overlap.
        super.onActivityResult(requestCode, resultCode, data);

        // Camera capture request
        if (requestCode == CameraManager.REQ_CODE_CAMERA) {

            if (resultCode == RESULT_OK) {
                // The captured photo is added to the gallery first, then its URI opens the editor.
                // A cancelled or failed capture deletes the file instead.
                this.cameraManager.addPhotoToGallery();
                goToEditActivity(this.cameraManager.getCapturedImageURI());

                MyAnswer.trackEvent(MyAnswerConst.CAMERA_CAPTURE_IMAGE, this.getClass().getSimpleName(),MyAnswerConst.SUCCESS);
            }

            else {
                this.cameraManager.deleteFile();

                MyAnswer.trackEvent(MyAnswerConst.CAMERA_CAPTURE_IMAGE, this.getClass().getSimpleName(),MyAnswerConst.FAIL);
            }
        }

        // A picked image arrives as the result intent's data URI. A null URI opens nothing.
        if (requestCode == REQ_CODE_GALLERY) {

            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    goToEditActivity(selectedImageUri);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only the storage-read entry is acted on. Any other permission name in the result matches
        // no case and is skipped.
        for (int i = 0; i < permissions.length; i++) {
            switch (permissions[i]) {
                case PermissionRequired.PERMISSION_READ_EXTERNAL_STORAGE:
                    // Granting builds the photo strip. Refusing leaves the error text visible, and
                    // the user can tap it to ask again.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                        showHorizontalGallery();

                        MyAnswer.trackEvent(MyAnswerConst.PERMISSION_EXTERNAL_STORAGE, this.getClass().getSimpleName(),MyAnswerConst.SUCCESS);
                    }
                    else{
                        MyAnswer.trackEvent(MyAnswerConst.PERMISSION_EXTERNAL_STORAGE, this.getClass().getSimpleName(),MyAnswerConst.FAIL);

                        permissionTextErrorMessage.setVisibility(View.VISIBLE);
                    }

                    break;

            }
        }
    }


    private void showHorizontalGallery(){

        //If users did not allow to access their photo, stop processing and show message
        if(PermissionRequired.needToGetPermission(getApplicationContext())) {

            // The error text stays visible until permission is granted. After that,
            // onRequestPermissionsResult or onResume shows the gallery.
            PermissionRequired.AskReadExternalStoragePermissionRequest(this);
            permissionTextErrorMessage.setVisibility(View.VISIBLE);

            MyAnswer.trackEvent(MyAnswerConst.HORIZONTAL_GALLERY, this.getClass().getSimpleName(),MyAnswerConst.FAIL);
        }
        //If the app is granted the permission to access users photos, start showing photos in horizontal view.
        else {

            permissionTextErrorMessage.setVisibility(View.INVISIBLE);
            FragmentManager fragmentManager = getFragmentManager();
            Fragment targetFragment = HorizontalPhotoGalleryFragment.newInstance();
            // replace swaps out whatever fragment is already in the container. Repeated calls from
            // onCreate, onResume and the permission result therefore leave one gallery fragment,
            // not a stack.
            fragmentManager.beginTransaction().replace(R.id.container, targetFragment).commit();

            MyAnswer.trackEvent(MyAnswerConst.HORIZONTAL_GALLERY, this.getClass().getSimpleName(),MyAnswerConst.SUCCESS);

        }
    }

    private void setUpButtonView(){

        buttonCamera = findViewById(R.id.button_layout_camera);
        buttonGallery = findViewById(R.id.button_layout_gallery);
    }

    private void setUpTextView(){

        permissionTextErrorMessage = findViewById(R.id.permission_text_error_message);
        // Tapping the error message repeats the storage permission request.
        permissionTextErrorMessage.setOnClickListener(view ->{
            PermissionRequired.AskReadExternalStoragePermissionRequest(this);
        });
    }

    private void setUpButtonClickListener(){

        setOnClickCameraButton();
        setOnClickGalleryButton();
    }

    private void setOnClickCameraButton() {

        buttonCamera.setOnClickListener(v -> openPhoneCamera());
    }

    private void setOnClickGalleryButton(){

        buttonGallery.setOnClickListener(v-> startGalleryIntent());
    }

    private void openPhoneCamera() {

        // The camera path is gated on the same storage-read check as the gallery.
        if(PermissionRequired.needToGetPermission(getApplicationContext())){

            PermissionRequired.AskReadExternalStoragePermissionRequest(this);
        }
        else{

            // CameraManager launches the capture. Its result returns to onActivityResult under
            // CameraManager.REQ_CODE_CAMERA.
            cameraManager.takePictureIntent();

            MyAnswer.trackButtonClick(MyAnswerConst.CAMERA, this.getClass().getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the photo strip on every resume while permission is held. This picks up a grant
        // made in system settings and any photos added while away.
        if(!PermissionRequired.needToGetPermission(getApplicationContext())){

            showHorizontalGallery();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad instance outlives this screen, so it must not keep the screen as its listener.
        videoAds.setRewardedVideoAdListener(null);
        super.onDestroy();
    }

    private void goToEditActivity(final Uri pictureUri) {

        // A null URI does not navigate; only a failure event is logged.
        if(pictureUri != null){

            Intent intent = new Intent(activity, EditActivity.class);
            // EditActivity reads this extra in onCreate and opens it in the editor.
            intent.putExtra(EditActivity.PHOTO_URI, pictureUri);
            startActivity(intent);

            MyAnswer.trackEvent(MyAnswerConst.GO_EDIT_IMAGE, this.getClass().getSimpleName(),MyAnswerConst.SUCCESS);
        }
        else{

            MyAnswer.trackEvent(MyAnswerConst.GO_EDIT_IMAGE, this.getClass().getSimpleName(),MyAnswerConst.FAIL);
        }
    }

    private void startGalleryIntent(){

        if(PermissionRequired.needToGetPermission(getApplicationContext())){
            PermissionRequired.AskReadExternalStoragePermissionRequest(this);

            MyAnswer.trackEvent(MyAnswerConst.PREVIEW_GALLERY, this.getClass().getSimpleName(),MyAnswerConst.FAIL);
        }
        else {

            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // A null result means no installed app handles picking images. A snackbar then
            // explains this instead of starting an activity that cannot resolve.
            if (galleryIntent.resolveActivity(getPackageManager()) == null) {
                MySnackBar.show(buttonCamera, getString(R.string.no_gallery_app_available), Snackbar.LENGTH_LONG);
            } else {
                startActivityForResult(galleryIntent, REQ_CODE_GALLERY);
            }
        }
    }

    private void setUpAdMobNativeExpressAds() {
        new AdMobAds(activity, R.id.admob_main_activity_native_express_ads).loadAds();
    }

    private void setUpAdMobVideoAds() {
        videoAds = MobileAds.getRewardedVideoAdInstance(this);
        videoAds.setRewardedVideoAdListener(this);
        // The ad unit ID comes from string resources, and the request is built with default
        // settings.
        videoAds.loadAd(getResources().getString(R.string.admob_native_ad_video_unit_id), new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {

        // super is not called here, so back alone never closes the screen. Finishing happens only
        // through the dialog's OK path.
        QuitAppAlertDialog quitAppAlertDialog = new QuitAppAlertDialog(this);
        quitAppAlertDialog.setDialogButtonClickListener(this);
    }

    @Override
    public void onOkButtonClick() {

        // The flag must be set before ShowVideoAds. Otherwise closeApp, whether reached directly
        // or from the ad's closed callback, would not finish.
        isClosing = true;
        ShowVideoAds();
    }

    private void ShowVideoAds(){
        // With a loaded ad, finishing waits for onRewardedVideoAdClosed. Without one, the screen
        // finishes at once.
        if(videoAds.isLoaded()){
            videoAds.show();
        }
        else{
            closeApp();
        }
    }

    private void closeApp(){
        // Guards against ad callbacks closing the screen before the user has confirmed quitting.
        if(isClosing) {
            finish();
        }
    }

    /**
     * Video AD Callback methods.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        // These callbacks only log, except for the closed and failed-to-load ones, which call
        // closeApp.
        Log.v("qq","1");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.v("qq","2");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.v("qq","3");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.v("qq","4");
        // Closing the video completes the quit flow, because isClosing was set before the ad was
        // shown.
        closeApp();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.v("qq","5");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.v("qq","6");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.v("qq","7");
        // Has no effect unless quitting was confirmed. If the load fails at startup, a later OK
        // finds isLoaded false and finishes directly.
        closeApp();
    }
}
