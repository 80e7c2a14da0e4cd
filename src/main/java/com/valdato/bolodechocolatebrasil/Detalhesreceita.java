/*
 * Shows one recipe: it takes the idReceita extra, reads the whole raw data resource as one JSON
 * object, and fills the name, ingredients and preparation views from the entry in its receitas
 * array whose codInterno matches.
 */
package com.valdato.bolodechocolatebrasil;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class Detalhesreceita extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhesreceita);
        // A missing extra gives 0, which then matches only a recipe whose codInterno is 0.
        long idReceita = getIntent().getLongExtra("idReceita", 0);
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            Scanner json = new Scanner(getResources().openRawResource(R.raw.data), "UTF-8").useDelimiter("\\A");
            JSONArray ja = new JSONObject(json.next()).getJSONArray("receitas");
            for (int i = 0; i < ja.length(); i++) {
                Receita receita = new Helper(ja.getJSONObject(i)).pegaReceita();
                // The loop does not stop at a match, so if several entries share a code, the last
                // one's text ends up in the views.
                if (receita.getCodInterno() == idReceita) {
                    ((TextView) findViewById(R.id.nome)).setText(receita.getNome());
                    ((TextView) findViewById(R.id.ingredientes)).setText(receita.getIngredientes());
                    ((TextView) findViewById(R.id.preparo)).setText(receita.getPreparo());
                }
            }
        } catch (Exception e) {
            // Any read or parse failure is only logged, and views not yet filled keep their layout
            // text.
            e.printStackTrace();
        }
    }

}
