/*
 * Shows a full-screen dialog that offers a video ad, with an icon, title, message, confirm button
 * and close button. showAdDialog stores the listener, the icon bitmap and the URL on a new
 * instance that cannot be cancelled, and onCreateView builds the layout from them. The confirm
 * button only notifies the listener and keeps the dialog open. It stays up until the close button
 * is pressed or the caller dismisses it, and the two state methods swap its content in place.
 */
package com.velritia.collage.ui.common;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velritia.artfilter.R;
import com.velritia.collage.util.ui.ViewStyles;

public class VideoAdDialog extends DialogFragment implements View.OnClickListener{
    private FrameLayout btnClose;
    private FrameLayout btnOk;
    private TextView titleView;
    private TextView messageView;
    private ProgressBar progressBar;
    private ImageView iconView;

    private Bitmap image;
    private String url;

    private AdListener2 listener;

    public interface AdListener2 {
        void onConfirm();
        void onClose();
    }

    public static VideoAdDialog showAdDialog(FragmentManager fm, String tag, String url, Bitmap image, AdListener2 listener){
        VideoAdDialog dlg = new VideoAdDialog();
        dlg.listener = listener;
        dlg.image = image;
        dlg.url = url;
        //does not allow user cancel
        dlg.setCancelable(false);
        dlg.show(fm, tag);
        return dlg;
    }

    private void onConfirmClicked() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        } else if (view.getId() == R.id.btn_ok) {
            // Unlike close, confirm does not dismiss, so the dialog stays on screen for the state
            // methods.
            onConfirmClicked();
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
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(-1,-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View rootView = inflater.inflate(R.layout.fragment_dialog_unlock, container, false);
        progressBar = rootView.findViewById(R.id.pb_video_ad);
        ViewStyles.tintProgressBar(progressBar);

        // The progress bar starts hidden and the confirm button starts shown; showWaitingState
        // reverses both.
        progressBar.setVisibility(View.GONE);
        btnClose = rootView.findViewById(R.id.btn_close);
        btnOk = rootView.findViewById(R.id.btn_ok);
        btnOk.setVisibility(View.VISIBLE);
        titleView = rootView.findViewById(R.id.tv_title);
        messageView = rootView.findViewById(R.id.tv_msg);
        iconView = rootView.findViewById(R.id.iv_icon);
        // The icon source is chosen in order: the bitmap first, then the URL loaded with Glide,
        // then a placeholder when the bitmap is null and the URL is empty.
        if (image != null) {
            iconView.setImageBitmap(image);
        } else if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(iconView).load(url).into(iconView);
        } else {
            iconView.setImageResource(R.mipmap.gr_common_holder);
        }

        btnClose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        return rootView;
    }

    public void showRewardState(){
        // The try is here because the views are null until onCreateView runs; a call before that
        // prints the error and changes nothing.
        try {
            titleView.setText(R.string.congradulations);
            messageView.setText(R.string.no_video_ads);
            iconView.setImageResource(R.mipmap.gr_gift);
            iconView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The views must already exist, because unlike showRewardState this has no try, so a call
     * before onCreateView throws.
     */
    public void showWaitingState() {
        messageView.setText(R.string.wait_video_ad);
        iconView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.GONE);
    }
}
