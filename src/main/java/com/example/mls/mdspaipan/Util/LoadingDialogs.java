/*
 * Builds a loading dialog: inflates the loading layout, shows the given text in white at size 15,
 * starts the loading animation on the layout's image and places the view in a Dialog with the
 * loading style. The dialog is returned without being shown.
 */
package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

public class LoadingDialogs {

    public static Dialog createLoadingDialog(Activity caller, String text){
        RelativeLayout rlly = (RelativeLayout) caller.getLayoutInflater().inflate(R.layout.loading_form, null);
        ImageView coil = (ImageView) rlly.findViewById(R.id.load_buffing_img);
        TextView note = (TextView) rlly.findViewById(R.id.loading_note_text);
        note.setText(text);
        note.setTextSize(15);
        note.setTextColor(Color.WHITE);

        Animation anim = AnimationUtils.loadAnimation(caller, R.anim.loading_animation);

        coil.startAnimation(anim);

        Dialog loadingDialog = new Dialog(caller, R.style.loading_dialog);
        loadingDialog.setContentView(rlly);

        return loadingDialog;
    }
}
