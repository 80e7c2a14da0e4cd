/*
 * Decides on each launch whether to ask the user to rate the app, keeping a launch counter and an
 * opt-out flag in default SharedPreferences. Once the flag is set nothing is counted or shown
 * again; otherwise the counter rises and, from the threshold launch on, a three-button dialog
 * appears. One listener serves all three buttons: Avaliar opens the pack URI, Mais tarde resets
 * the counter, and Avaliar and Não set the opt-out flag.
 */
package com.valdato.bolodechocolatebrasil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

public class Avaliar {

    // The prompt shows from this launch on, until the user answers.
    static final int LANCAMENTOS_PARA_AVALIAR = 3;

    public static void app_launched(final Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (sp.getBoolean("naoavaliar", false)) {
            return;
        }
        // The count is saved before the threshold check, so launches below it still count; commit
        // writes synchronously.
        int lancamentos = sp.getInt("lancamentos", 0) + 1;
        sp.edit().putInt("lancamentos", lancamentos).commit();
        // With a threshold of 3, launches 1 and 2 return here, and launch 3 and every later one
        // show the dialog until it is answered.
        if (lancamentos < LANCAMENTOS_PARA_AVALIAR) {
            return;
        }

        DialogInterface.OnClickListener resposta = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The pack string resource is parsed as the URI to view, so it must hold a URI
                    // an installed app can open.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.pack))));
                }
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    sp.edit().putInt("lancamentos", 0).commit();
                } else {
                    sp.edit().putBoolean("naoavaliar", true).commit();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage("Gostou das receitas? Avalie o app na loja!");
        builder.setPositiveButton("Avaliar", resposta);
        builder.setNeutralButton("Mais tarde", resposta);
        builder.setNegativeButton("Não", resposta);
        builder.show();
    }

}
