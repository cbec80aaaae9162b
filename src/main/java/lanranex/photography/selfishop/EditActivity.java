/*
 * Opens the photo whose URI arrives under PHOTO_URI in the Adobe image editor. When the editor
 * returns successfully, this screen shows the edited image, loads a native ad, logs analytics and
 * may show a rate dialog. Any other result closes the screen. Each of the five share buttons sends
 * the URI the editor returned through a system chooser.
 */
package lanranex.photography.selfishop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import lanranex.photography.selfishop.Advertise.AdMobAds;
import lanranex.photography.selfishop.Analytics.MyAnswer;
import lanranex.photography.selfishop.Analytics.MyAnswerConst;
import lanranex.photography.selfishop.utils.RateMyAppDialog;
import lanranex.photography.selfishop.utilsLib.RateMyApp.RateMeDialogTimer;

import com.adobe.creativesdk.aviary.AdobeImageIntent;

/**
 * This Activity is for showing image editer
 */

public class EditActivity extends BaseActivity {

    /**
     * Photo to edit. It is read from the launching intent and then replaced by the saved-state
     * value when the activity is recreated.
     */
    private Uri pictureUri;
    /**
     * Output URI from the editor. It is set only in the request code 1 branch of onActivityResult
     * and read by every share button.
     */
    private Uri editedPictureUri;
    private ImageView editedImageView;
    private Button shareFb, shareTwitter, shareSkype, shareInsta, shareMessage;

    /**
     * One key serves two purposes: the intent extra that MainActivity fills and the saved-state
     * bundle entry.
     */
    public static final String PHOTO_URI = "PHOTO_URI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_screen);

        if(getIntent()!=null) {
            pictureUri = getIntent().getParcelableExtra(PHOTO_URI);
        }

        // This is read after the intent extra, so a restored URI wins over the one the intent
        // carried.
        if(savedInstanceState!=null){
            pictureUri = savedInstanceState.getParcelable(PHOTO_URI);
        }

        // Views must be bound before the editor starts, because the result handler writes into
        // editedImageView.
        setUpViewUI();
        setUpShareButton();
        // This runs on every onCreate, so a recreated activity launches the editor again with the
        // restored URI.
        startAdobeImageEditorUI();
        
    }

    @Override
    public void onStart() {
        MyAnswer.trackView(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        if(savedInstanceState != null){
            savedInstanceState.putParcelable(PHOTO_URI, pictureUri);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
        if(savedInstanceState != null){
            pictureUri = savedInstanceState.getParcelable(PHOTO_URI);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled edit, finishes this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Edited Image Activity
                case 1:

                    setUpAdMobNativeExpressAds();

                    // The editor returns its output under the extra key extra-output-uri. That URI
                    // is both displayed and kept for the share buttons.
                    editedPictureUri = data.getParcelableExtra("extra-output-uri");
                    editedImageView.setImageURI(editedPictureUri);

                    MyAnswer.trackEvent(MyAnswerConst.IMAGE_EDITED, this.getClass().getSimpleName(),MyAnswerConst.SUCCESS);

                    //Ask the user to rate our app when the rate dialog timer allows it.
                    RateMeDialogTimer.onStart(this);
                    if (RateMeDialogTimer.shouldShowRateDialog(this,1,3)) {
                        new RateMyAppDialog(this);

                        MyAnswer.trackButtonClick(MyAnswerConst.RATE_APP, this.getClass().getSimpleName());
                    }
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Set up UI in the entire view
     */
    private void setUpViewUI(){

        editedImageView = findViewById(R.id.edited_Image_View);
    }

    /**
     * Set up UI of share button and implement click listener for each button
     */
    private void setUpShareButton(){

        shareFb = findViewById(R.id.button_share_fb);
        shareTwitter = findViewById(R.id.button_share_twitter);
        shareSkype = findViewById(R.id.button_share_skype);
        shareInsta = findViewById(R.id.button_share_insta);
        shareMessage = findViewById(R.id.button_share_message);

        shareFb.setOnClickListener(view -> {
            share(MyAnswerConst.FB);
        });

        shareTwitter.setOnClickListener(view -> {
            share(MyAnswerConst.TWITTER);
        });

        shareSkype.setOnClickListener(view -> {
            share(MyAnswerConst.SKYPE);
        });

        shareInsta.setOnClickListener(view -> {
            share(MyAnswerConst.INSTA);
        });

        shareMessage.setOnClickListener(view -> {
            share(MyAnswerConst.MESSAGE);
        });
    }

    /**
     * Launching Adobe Image Editor
     */
    private void startAdobeImageEditorUI() {

        // A null URI skips the launch, and so does a URI whose string form is empty. In both cases
        // the screen stays open with no image shown.
        if (pictureUri != null) {
            if (!pictureUri.toString().isEmpty()) {

                // The built intent carries the source URI and editor options. Its result comes
                // back to onActivityResult.
                Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                        .setData(pictureUri)
                        .withNoExitConfirmation(true)
                        .withAccentColor(R.color.white)
                        .disableUserLogin()
                        .withSharedElementTransition(true)
                        .build();

                // Request code 1 must match the case handled in onActivityResult, or the edited
                // image is never shown.
                startActivityForResult(imageEditorIntent, 1);
            }
        }
    }

    /**
     * @param buttonName
     * Share through SNS and Message applications
     */
    private void share(String buttonName) {
        // Builds one ACTION_SEND intent carrying the hashtag text and the edited image as a JPEG
        // stream, and lets the user pick the target app in a chooser. buttonName only labels the
        // analytics event; every button opens the same chooser.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.selfi_shop_hashtag));
        shareIntent.putExtra(Intent.EXTRA_STREAM, editedPictureUri);
        shareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_message_intent)));

        MyAnswer.trackButtonClick(MyAnswerConst.SHARE_IMAGE,buttonName);
    }

    private void setUpAdMobNativeExpressAds() {

        // Loads a native express ad into the view with this ID. It is called only after a
        // successful edit.
        new AdMobAds(this, R.id.admob_edit_activity_native_express_ads).loadAds();
    }
}
