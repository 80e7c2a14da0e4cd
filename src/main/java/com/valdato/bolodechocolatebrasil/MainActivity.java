/*
 * Shows recipes loaded from a bundled JSON resource in a list or grid, and opens a detail screen
 * for the tapped recipe, passing its internal code as the long extra "idReceita". A tap counter
 * kept in default shared preferences under "inter" decides when an interstitial ad is shown first.
 * In that case the detail screen is opened from the ad's dismiss callback instead of the click
 * handler, using the row saved in viewTocada. The options menu sends share, store, policy and
 * email intents, and back asks for confirmation before finishing.
 */
package com.valdato.bolodechocolatebrasil;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    ArrayList<Receita> listaReceitas;
    RecyclerView recyclerReceitas;
    private AlertDialog alerta;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Last tapped row view, set by the click listener and read later in onInterstitialDismissed to
     * find which recipe to open.
     */
    View viewTocada;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        construirRecycler();
        // The ad SDK is initialized before the interstitial is created and loaded below.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, getString(R.string.idtelacheia));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads the next ad right away, so a later threshold tap can find one ready.
                interstitialAd.loadAd();
                Intent i = new Intent(MainActivity.this, Detalhesreceita.class);
                Bundle largo = new Bundle();
                // Reads the last tapped row from viewTocada, which the click listener sets before showing
                // the ad; if the list or the layout changed meanwhile, getChildAdapterPosition can
                // return NO_POSITION (-1) and get() would throw.
                largo.putLong("idReceita", listaReceitas.get(recyclerReceitas.getChildAdapterPosition(viewTocada)).getCodInterno());
                i.putExtras(largo);
                startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // First load at startup; until it completes, threshold taps fall back to opening the
        // details directly.
        interstitialAd.loadAd();

        Avaliar.app_launched(this);
    }


    private void construirRecycler() {

        listaReceitas = new ArrayList<>();

        recyclerReceitas = findViewById(R.id.RecyclerId);

        // Any value other than LIST gives a grid, with GRID also used as its column count (2).
        if (Utilidades.visualizacion == Utilidades.LIST) {
            recyclerReceitas.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerReceitas.setLayoutManager(new GridLayoutManager(this, Utilidades.GRID));
        }

        InputStream is = getResources().openRawResource(R.raw.data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bytesRead;
        try {
            // Copies the resource one byte at a time; on IOException parsing still goes on with
            // the bytes read so far.
            while ((bytesRead = is.read()) != -1) {
                baos.write(bytesRead);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Decodes the bytes with the platform default charset; a malformed entry stops the
            // loop but keeps the recipes added before it, and the adapter is still built.
            JSONObject jo = new JSONObject(baos.toString());
            JSONArray ja = jo.getJSONArray("receitas");
            int tamano = ja.length();
            for (int i = 0; i < tamano; i++) {
                // Recipe order in the list follows the "receitas" array, and the row position maps
                // straight back into listaReceitas.
                Helper ayu = new Helper(ja.getJSONObject(i));
                listaReceitas.add(ayu.pegaReceita());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdaptadorReceitas adapter = new AdaptadorReceitas(this, listaReceitas);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewTocada = v;

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                // Counter of direct openings since the last ad; it starts at 0 when the key is
                // absent.
                int valor = sp.getInt("inter", 0);
                System.out.println("INTERSTITIAL = " + valor);
                SharedPreferences.Editor editor = sp.edit();

                // With counter values 0 to 3 the details open directly and the counter is
                // incremented, so the fifth tap (counter 4) is the first to try an ad.
                if (valor <= 3) {
                    Intent i = new Intent(MainActivity.this, Detalhesreceita.class);
                    Bundle largo = new Bundle();
                    largo.putLong("idReceita", listaReceitas.get(recyclerReceitas.getChildAdapterPosition(v)).getCodInterno());
                    i.putExtras(largo);
                    startActivity(i);
                } else {
                    // Here valor is at least 4; showing the ad resets the counter to 0 and
                    // returns, leaving navigation to onInterstitialDismissed.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        if (valor == 0) {
                            editor.putInt("inter", 1);
                        } else {
                            editor.putInt("inter", 0);
                        }
                        editor.commit();
                        return;
                    } else {
                        // No ad is ready: open directly and keep incrementing, so each following
                        // tap retries the ad until one has loaded.
                        Intent i = new Intent(MainActivity.this, Detalhesreceita.class);
                        Bundle largo = new Bundle();
                        largo.putLong("idReceita", listaReceitas.get(recyclerReceitas.getChildAdapterPosition(v)).getCodInterno());
                        i.putExtras(largo);
                        startActivity(i);
                    }
                }
                // commit writes synchronously, so the next tap reads the updated count.
                editor.putInt("inter", valor + 1);
                editor.commit();

            }
        });
        recyclerReceitas.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.maininicial, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each case starts its intent and then still reaches the superclass call, whose result is
        // returned.
        switch (item.getItemId()){

            case R.id.compartilhar: {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The share text puts the pack string resource before a fixed Portuguese message.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.pack) + " Confira as melhores receitas");
                startActivity(Intent.createChooser(share, "Compartilhe"));
                break;
            }
            case R.id.menumaisreceitas:
                Intent browserMais = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.linkloja)));
                startActivity(browserMais);
                break;

            case R.id.menupolitica:
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.linkpolitica)));
                startActivity(browser);
                break;

            case R.id.menucontato:

                Intent enviarMail = new Intent(Intent.ACTION_SEND);
                String[] recipients={getString(R.string.linkemail)};
                enviarMail.putExtra(Intent.EXTRA_EMAIL, recipients);
                enviarMail.putExtra(Intent.EXTRA_SUBJECT, "Receitas");

                // The message/rfc822 type narrows the chooser toward email apps.
                enviarMail.setType("message/rfc822");

                startActivity(Intent.createChooser(enviarMail, "Escolha cliente de email :"));
                break;


        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Deseja realmente sair do app?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // alerta is assigned at creation below, before the dialog is shown, so it is set
                // whenever this button can be pressed.
                alerta.cancel();
            }
        });
        // Every back press builds a new dialog and overwrites alerta with it.
        alerta = builder.create();
        alerta.show();


    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial before the activity is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }


}
