/*
 * Shows a full-screen confirmation dialog with no title, a message and two buttons, and reports
 * the user's choice through ConfirmListener. showWithListener stores the message and listener on a
 * new instance and then shows it. onCreateView later puts the message into the layout and sends
 * both button clicks to onClick, which notifies the listener and then dismisses.
 */
package com.velritia.collage.ui.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velritia.artfilter.R;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener{
    private FrameLayout btnClose;
    private FrameLayout btnOk;
    private TextView messageView;
    private String message;

    private ConfirmListener listener;

    public interface ConfirmListener{
        void onConfirm();
        void onCancel();
    }

    /**
     * The message and listener are plain fields rather than fragment arguments, so they are set
     * before show. A null listener is allowed, and then both buttons just close the dialog.
     */
    public static ConfirmDialog showWithListener(FragmentManager fm, String tag, String message, ConfirmListener listener){
        ConfirmDialog dlg = new ConfirmDialog();
        dlg.listener = listener;
        dlg.message = message;
        dlg.show(fm, tag);
        return dlg;
    }

    @Override
    public void onClick(View view) {
        // The listener is told before dismiss, so it runs while the dialog is still attached.
        if (view.getId() == R.id.btn_close) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view.getId() == R.id.btn_ok) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE) ;
        try {
            // A color of 0 makes the window background transparent, and -1 in setLayout is
            // MATCH_PARENT for both sizes. Any failure here is printed and the view is still
            // built.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(-1,-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = inflater.inflate(R.layout.fragment_dialog_common, null);
        btnClose = view.findViewById(R.id.btn_close);
        btnOk = view.findViewById(R.id.btn_ok);
        messageView = view.findViewById(R.id.tv_msg);
        messageView.setText(message);
        btnClose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        return view;
    }
}
