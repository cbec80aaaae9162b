/*
 * These Robolectric tests cover MainActivity: the storage permission flow, an analytics log line,
 * camera capture through the FileProvider, gallery picking, the photo strip and the quit dialog.
 * Before each test, setUp points external storage at target/device-storage and empties the
 * SelfiShop folder under DCIM, so file counts start from zero. startMainActivity idles the main
 * looper so posted work has run before any assertion. addActivityFor registers a handler for an
 * intent, because Robolectric's package manager resolves nothing unless told.
 */
package lanranex.photography.selfishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tests expect the app to keep its photos in this folder under DCIM.
     */
    private File photoFolder;

    @Before
    public void setUp() {
        photoFolder = new File(setUpDeviceStorage(), "SelfiShop");
        // listFiles gives null when the folder is absent, and the loop condition covers that. Only
        // files one level deep are deleted.
        File[] photos = photoFolder.listFiles();
        for (int i = 0; photos != null && i < photos.length; i++) {
            photos[i].delete();
        }
        // delete also removes the broken symbolic link left by
        // camera_withNoFolderForThePhoto_startsNothing, so the next test starts clean.
        photoFolder.delete();
    }

    /**
     * A device has its DCIM folder in its external storage, where Robolectric keeps them apart.
     * One root for all: the FileProvider keeps the first root that it sees.
     */
    static File setUpDeviceStorage() {
        // The absolute path under target keeps the storage in the build folder, outside any
        // per-test temporary folder.
        File root = new File("target/device-storage").getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // DCIM must exist before the app lists or writes into it.
        dcim.mkdirs();
        return dcim;
    }

    private static void grantStoragePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void addActivityFor(Intent intent) {
        // Any non-null ResolveInfo makes the package manager report a handler, so the package and
        // class names here are placeholders.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static MainActivity startMainActivity() {
        // setup runs create, start, postCreate, resume and visible in order.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup photoRow(Activity activity) {
        return activity.findViewById(R.id.horizontal_photo_row);
    }

    @Test
    public void withoutPermission_asksShowsTheErrorAsksAgainOnTap_andAGrantShowsTheStrip() {
        MainActivity activity = startMainActivity();
        ShadowActivity shadow = shadowOf(activity);
        // With no permission granted, the activity asks for it as it starts.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        TextView error = activity.findViewById(R.id.permission_text_error_message);
        assertEquals(View.VISIBLE, error.getVisibility());

        error.performClick();
        // A different request object proves that tapping the error asked again.
        assertNotSame(request, shadow.getLastRequestedPermission());

        grantStoragePermission();
        // The result goes straight to the activity, as the system would deliver it after the
        // dialog. The shadow grant comes first so that the activity's own permission check agrees.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, error.getVisibility());
        // setUp left the folder empty, so the strip has no photos.
        assertEquals(0, photoRow(activity).getChildCount());
    }

    @Test
    public void trackedEventsKeepTheirSourceAndStatus() {
        ShadowLog.clear();
        startMainActivity();
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            // found stays true once any log line under the tag holds the exact message.
            found |= item.msg.contains("EVENT=HORIZONTAL GALLERY, SOURCE EVENT=MainActivity, STATUS EVENT=FAIL");
        }
        assertTrue(found);
    }

    @Test
    public void camera_capturesThroughTheProvider_okOpensTheEditor_cancelLeavesNoFile() {
        grantStoragePermission();
        // The camera feature and a handler for ACTION_IMAGE_CAPTURE must both be present for the
        // button to start the capture.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        addActivityFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        MainActivity activity = startMainActivity();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.button_layout_camera).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("lanranex.photography.selfishop.provider", output.getAuthority());
        // The app has already created the target file before the camera answers.
        assertEquals(1, photoFolder.list().length);

        // The reply carries no data, which is how the app receives a capture written to
        // EXTRA_OUTPUT.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(output, edit.getParcelableExtra(EditActivity.PHOTO_URI));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be the media scan request for the new photo.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

        activity.findViewById(R.id.button_layout_camera).performClick();
        capture = shadow.getNextStartedActivityForResult();
        // The second capture made another file, and cancelling removes that one and keeps the
        // first.
        assertEquals(2, photoFolder.list().length);
        shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, photoFolder.list().length);
    }

    @Test
    public void camera_withNoFolderForThePhoto_startsNothing() throws Exception {
        grantStoragePermission();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        addActivityFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        MainActivity activity = startMainActivity();
        // A broken link stands where the photo folder goes, so the folder can't be made.
        Files.createSymbolicLink(photoFolder.toPath(), photoFolder.toPath().resolveSibling("missing"));

        activity.findViewById(R.id.button_layout_camera).performClick();
        // No capture starts because the photo's file could not be made.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void gallery_aPickedImageOpensTheEditor() {
        grantStoragePermission();
        // The handler is registered for the exact pick intent, action plus images URI, that the
        // app sends.
        addActivityFor(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        MainActivity activity = startMainActivity();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.button_layout_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked URI reaches the editor unchanged.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadow.getNextStartedActivity().getParcelableExtra(EditActivity.PHOTO_URI));
    }

    @Test
    public void gallery_withNoAppToPickFrom_showsASnackbar() {
        grantStoragePermission();
        MainActivity activity = startMainActivity();

        activity.findViewById(R.id.button_layout_gallery).performClick();
        // Idling lets the snackbar show, and its text view is found through the material library's
        // id in the decor view.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbarText = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("No gallery app available", snackbarText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void photoStrip_showsThePhotosNewestFirst_andATapOpensTheEditor() throws Exception {
        grantStoragePermission();
        photoFolder.mkdir();
        File older = new File(photoFolder, "older.jpg");
        File newer = new File(photoFolder, "newer.png");
        older.createNewFile();
        newer.createNewFile();
        new File(photoFolder, "notes.txt").createNewFile();
        // The newer file gets the larger time and comes first, so child 1 is the older one.
        // notes.txt is filtered out, which leaves 2 children.
        older.setLastModified(1000000000L);
        newer.setLastModified(2000000000L);
        MainActivity activity = startMainActivity();

        ViewGroup row = photoRow(activity);
        assertEquals(2, row.getChildCount());
        row.getChildAt(1).performClick();
        Uri photoUri = shadowOf(activity).getNextStartedActivity().getParcelableExtra(EditActivity.PHOTO_URI);
        // The provider maps the photo folder to the dcim_photos path segment.
        assertEquals("content://lanranex.photography.selfishop.provider/dcim_photos/older.jpg", photoUri.toString());
    }

    @Test
    public void back_opensTheQuitDialog_cancelKeepsTheApp_okClosesItAfterTheVideoAd() {
        MainActivity activity = startMainActivity();

        // Back opens the quit dialog instead of finishing at once.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_quit_app_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_quit_app_on_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
