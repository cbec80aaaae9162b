/*
 * Shows a quit confirmation dialog as soon as it is built: the constructor creates and shows the
 * dialog, then wires its two buttons. OK calls the registered OnOkButtonClickListener and then
 * dismisses; Cancel only dismisses, and the dialog is also cancelable.
 */
package lanranex.photography.selfishop.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import lanranex.photography.selfishop.R;

public class QuitAppAlertDialog {

    private Dialog mDialog;
    private TextView mDialogOKButton;
    private TextView mDialogCancelButton;
    private Context context;
    private QuitAppAlertDialog.OnOkButtonClickListener mClickListener;

    public void setDialogButtonClickListener(QuitAppAlertDialog.OnOkButtonClickListener clickListener){
        this.mClickListener = clickListener;
    }

    /**
     * initAlertDialog must run first, because the buttons are looked up in the content view it
     * sets on the dialog.
     */
    public QuitAppAlertDialog(Context context){
        this.context = context;
        initAlertDialog();
        initAlertDialogButton();
    }

    private void initAlertDialog(){
        if (mDialog==null) {
            mDialog = new Dialog(this.context, R.style.CustomDialogTheme);
        }
        mDialog.setContentView(R.layout.dialog_quit_my_app);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    private void initAlertDialogButton(){
        mDialogOKButton = mDialog.findViewById(R.id.dialog_quit_app_on_button);
        initAlertDialogPositiveButtonAction();
        mDialogCancelButton = mDialog.findViewById(R.id.dialog_quit_app_cancel);
        initAlertDialogNegativeButtonAction();
    }

    private void initAlertDialogPositiveButtonAction(){
        mDialogOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToRewardVideoAndQuit();
            }
        });
    }

    /**
     * Calls the listener before dismissing, so setDialogButtonClickListener must have been called
     * before the user taps OK.
     */
    private void goToRewardVideoAndQuit() {
        mClickListener.onOkButtonClick();
        dismiss();
    }

    private void initAlertDialogNegativeButtonAction(){
        mDialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both buttons end here; mDialog is set in the constructor and never cleared.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public  interface OnOkButtonClickListener{
        void onOkButtonClick();
    }
}
