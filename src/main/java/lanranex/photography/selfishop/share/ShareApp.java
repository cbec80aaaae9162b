/*
 * Groups a public ShareAppDialogVia entry point with private sahreAppBy methods, one per sharing
 * channel, and a private getSharingMessage that returns null.
 */
package lanranex.photography.selfishop.share;

public class ShareApp {

    private String getSharingMessage(){
        return null;
    }

    public void ShareAppDialogVia(){}

    private void sahreAppByEmail(){

    }
    private void sahreAppByFB(){

    }
    private void sahreAppByTwitter(){

    }
    private void sahreAppByViber(){

    }
    private void sahreAppByMessage(){

    }
    private void sahreAppByInstagram(){

    }
    private void sahreAppByWhatsApp(){

    }
    private void sahreAppByCopyPaste(){

    }
}
