/*
 * These Robolectric tests run EditActivity through setup with a photo URI under PHOTO_URI.
 * startedEditor checks that the activity started the editor for result with request code 1 and the
 * photo as data, and editorAnswersOk feeds back an OK result. The tests cover showing the result,
 * cancelling, recreation, sharing, and the rating prompt after enough use.
 */
package lanranex.photography.selfishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import lanranex.photography.selfishop.utilsLib.RateMyApp.RateMeDialogTimer;
import lanranex.photography.selfishop.utilsLib.RateMyApp.RateMeDialogTimerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * The URI has the FileProvider authority and the dcim_photos path that the gallery fragment
     * produces.
     */
    private static final Uri PHOTO = Uri.parse("content://lanranex.photography.selfishop.provider/dcim_photos/a.jpg");

    /**
     * JUnit makes a new instance per test, so each test gets its own freshly set-up activity.
     */
    private ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class,
            new Intent().putExtra(EditActivity.PHOTO_URI, PHOTO)).setup();

    private Intent startedEditor() {
        // This takes the oldest start that has not yet been read, so every call needs a start of
        // its own.
        ShadowActivity.IntentForResult editor = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(1, editor.requestCode);
        assertEquals(PHOTO, editor.intent.getData());
        return editor.intent;
    }

    /**
     * The editor answers OK with an edited image; returns that image's URI.
     */
    private Uri editorAnswersOk() {
        // An android.resource URI of an app resource resolves inside Robolectric without any file
        // on disk.
        Uri editedUri = Uri.parse("android.resource://lanranex.photography.selfishop/" + R.color.white);
        // The reply is matched to the very intent the activity started, so it reaches
        // onActivityResult with that request code.
        shadowOf(controller.get()).receiveResult(startedEditor(), Activity.RESULT_OK,
                new Intent().putExtra("extra-output-uri", editedUri));
        return editedUri;
    }

    @Test
    public void theEditorStartsOnThePhoto_andItsResultIsShown() {
        editorAnswersOk();
        ImageView image = controller.get().findViewById(R.id.edited_Image_View);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void cancellingTheEditorClosesTheScreen() {
        shadowOf(controller.get()).receiveResult(startedEditor(), Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aRecreatedScreenStartsTheEditorOnItsPhotoAgain() {
        startedEditor();
        // recreate destroys the activity and builds it again, and the second check needs a new
        // start of the editor on the same photo.
        controller.recreate();
        startedEditor();
    }

    @Test
    public void shareSendsTheEditedImageWithTheHashtagThroughAChooser() {
        Uri edited = editorAnswersOk();
        controller.get().findViewById(R.id.button_share_insta).performClick();

        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(edited, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("#SelfiShop", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEditAfterADayAndThreeEditsAsksToRate_andRateOpensTheStorePage() {
        // These lines record two starts and move the first use a day back, so the editor's OK
        // result is what brings up the dialog checked below.
        RateMeDialogTimer.onStart(controller.get());
        RateMeDialogTimer.onStart(controller.get());
        RateMeDialogTimerTest.firstUsedDaysAgo(controller.get(), 1);
        editorAnswersOk();

        // getLatestDialog gives the dialog shown most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_rate_app_rate_button).performClick();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected store URI is built from the test app's package name.
        assertEquals("market://details?id=lanranex.photography.selfishop", store.getDataString());
    }
}
