/*
 * Holds shared analytics label strings; each value is its constant name with underscores turned
 * into spaces, so RATE_FIVE_STAR is "RATE FIVE STAR", and all 22 values are distinct.
 */
package lanranex.photography.selfishop.Analytics;

public class MyAnswerConst {
    /**
     * These are compile-time constants, so classes that use them get the text inlined; after
     * changing a value, rebuild those classes too, or they keep the old text.
     */
    public static final String RATE_FIVE_STAR = "RATE FIVE STAR";
    public static final String PREVIEW_GALLERY = "PREVIEW GALLERY";
    public static final String GALLERY = "GALLERY";
    public static final String TWITTER = "TWITTER";
    public static final String RATE_APP = "RATE APP";
    public static final String SHARE_APP = "SHARE APP";
    public static final String FB = "FB";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";
    public static final String MESSAGE = "MESSAGE";
    public static final String SKYPE = "SKYPE";
    public static final String INSTA = "INSTA";
    public static final String HORIZONTAL_GALLERY = "HORIZONTAL GALLERY";
    public static final String GO_EDIT_IMAGE = "GO EDIT IMAGE";
    public static final String PHONE_GALLERY = "PHONE GALLERY";
    public static final String IMAGE_EDITED = "IMAGE EDITED";
    public static final String CAMERA_CAPTURE_IMAGE = "CAMERA CAPTURE IMAGE";
    public static final String SELECT_IMAGE_TO_EDIT = "SELECT IMAGE TO EDIT";
    public static final String SHARE_IMAGE = "SHARE IMAGE";
    public static final String IMAGE_HORIZONTAL_GALLERY = "IMAGE HORIZONTAL GALLERY";
    public static final String PERMISSION_EXTERNAL_STORAGE = "PERMISSION EXTERNAL STORAGE";
    public static final String CAMERA = "CAMERA";

}
