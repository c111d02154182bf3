/*
 * Shows a full-screen progress dialog whose text label and background view can be hidden or shown
 * at any time. The viewsVisible flag holds that choice: showViews and hideViews update it along
 * with any views that already exist, and onCreateView applies it when the views are inflated. This
 * lets createVisible mark the dialog visible before show, while createHidden leaves the flag false
 * so that only the progress bar is seen.
 */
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

public class LoadingDialog extends DialogFragment {
    private TextView loadingText;
    private View loadingBg;
    /** Whether the text and background show; kept so createVisible works before the views exist. */
    private boolean viewsVisible;

    /**
     * The flag defaults to false, so the label and background start invisible while the progress
     * bar still shows.
     */
    public static LoadingDialog createHidden(FragmentManager fm, String tag){
        //show dialog
        LoadingDialog dlg = new LoadingDialog();
        dlg.show(fm, tag);
        return dlg;
    }

    public static LoadingDialog createVisible(FragmentManager fm, String tag){
        LoadingDialog dlg = new LoadingDialog();
        // This runs before show, when no views exist yet, so it only sets the flag; onCreateView
        // turns the flag into VISIBLE.
        dlg.showViews();
        dlg.show(fm, tag);
        return dlg;
    }
    public void hideViews(){
        viewsVisible = false;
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
        // The full-screen theme with no title bar is set in onCreate because the style must be
        // chosen before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE) ;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(-1,-1);
        View rootView = inflater.inflate(R.layout.fragment_process, container, false);
        loadingText = rootView.findViewById(R.id.tv_loading);
        ProgressBar pb = rootView.findViewById(R.id.pb_process);
        ViewStyles.tintProgressBar(pb);
        loadingText.setVisibility(viewsVisible ? View.VISIBLE : View.INVISIBLE);
        loadingBg = rootView.findViewById(R.id.view_bg);
        loadingBg.setVisibility(viewsVisible ? View.VISIBLE : View.INVISIBLE);
        return rootView;
    }

    public void showViews() {
        viewsVisible = true;
        if (loadingText != null) {
            loadingText.setVisibility(View.VISIBLE);
        }
        if (loadingBg != null) {
            loadingBg.setVisibility(View.VISIBLE);
        }
    }
}
