package com.velritia.collage.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.velritia.artfilter.R;

import network.NetworkUtils;

/**
 * The output resolution choice of Settings: low, regular or high (0, 1, 2), kept where
 * NetworkUtils.getResolution reads it, which sizes the photos the editors load and save.
 */
public class ResolutionAlertDialog {

    public interface ResolutionChangeListener {
        void onResolutionChanged(int resolution);
    }

    public static AlertDialog create(Context context, ResolutionChangeListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.setting_resolution)
                .setSingleChoiceItems(R.array.resolution_choices, NetworkUtils.getResolution(context), (dialog, which) -> {
                    NetworkUtils.setResolution(context, which);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResolutionChanged(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
