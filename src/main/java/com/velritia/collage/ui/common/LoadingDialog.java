package com.velritia.collage.ui.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velritia.artfilter.R;
import com.velritia.collage.util.ui.ViewStyles;

/**
 * Full-screen progress overlay whose text and background start hidden.
 */
public class LoadingDialog extends DialogFragment {
    private TextView loadingText;
    private View loadingBg;

    public static LoadingDialog createHidden(FragmentManager fm, String tag){
        //show dialog
        LoadingDialog dlg = new LoadingDialog();
        dlg.show(fm, tag);
        return dlg;
    }

    /**
     * showViews() runs before show(), while the view fields are still null, so it has no effect;
     * the text and background still come up hidden.
     */
    public static LoadingDialog createVisible(FragmentManager fm, String tag){
        LoadingDialog dlg = new LoadingDialog();
        dlg.showViews();
        dlg.show(fm, tag);
        return dlg;
    }
    /**
     * Null checks make this a no-op before onCreateView has run.
     */
    public void hideViews(){
        if (loadingText != null) {
            loadingText.setVisibility(View.INVISIBLE);
        }
        if (loadingBg != null) {
            loadingBg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen, no-title theme is applied in onCreate so it is in place before the dialog
        // is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE) ;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(-1,-1);
        // The views found here belong to this first inflation, which is not the view returned
        // below, so hideViews and showViews act on views that are never shown.
        View rootView = inflater.inflate(R.layout.fragment_process, null);
        loadingText = rootView.findViewById(R.id.tv_loading);
        ProgressBar pb = rootView.findViewById(R.id.pb_process);
        ViewStyles.tintProgressBar(pb);
        loadingText.setVisibility(View.INVISIBLE);
        loadingBg = rootView.findViewById(R.id.view_bg);
        loadingBg.setVisibility(View.INVISIBLE);
        // A second, separate inflation is returned as the dialog content.
        return inflater.inflate(R.layout.fragment_process, container);
    }

    public void showViews() {
        if (loadingText != null) {
            loadingText.setVisibility(View.VISIBLE);
        }
        if (loadingBg != null) {
            loadingBg.setVisibility(View.VISIBLE);
        }
    }
}
