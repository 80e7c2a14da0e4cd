/*
 * Robolectric tests that drive MainActivity and Detalhesreceita end to end against the bundled
 * data resource and default SharedPreferences. Helpers launch a fully set-up activity, read a
 * TextView's text, click a button of the latest dialog and then flush the main looper, and pop the
 * next started Intent. The tests cover the list and grid layouts, recipe taps, the recipe screen,
 * menu links, the exit dialog and the rating prompt counter.
 */
package com.valdato.bolodechocolatebrasil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        // setup() runs the whole create-to-resume sequence, so each call counts as one app launch
        // for the rating tests.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper, so assertions see the dialog's
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Each call consumes one started intent, so a second call returns the next intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchShowsOneRowPerRecipeAsListOrGrid() {
        RecyclerView rows = launch().findViewById(R.id.RecyclerId);
        // The bundled data yields three rows, and row index 2 is Bolo de caneca.
        assertEquals(3, rows.getChildCount());
        assertEquals("Bolo de caneca", ((TextView) rows.getChildAt(2)).getText().toString());
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
        Utilidades.visualizacion = Utilidades.GRID;
        rows = launch().findViewById(R.id.RecyclerId);
        // visualizacion is static and outlives the test, so it is reset to LIST before any
        // assertion can fail and leak GRID into other tests.
        Utilidades.visualizacion = Utilidades.LIST;
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapsOpenTheRecipeAndTheFifthGoesThroughTheInterstitial() {
        MainActivity activity = launch();
        RecyclerView rows = activity.findViewById(R.id.RecyclerId);
        // Each of the five taps on row 1 must start exactly one Detalhesreceita with idReceita 2,
        // and assertNull checks that no second activity was started.
        for (int tap = 1; tap <= 5; tap++) {
            rows.getChildAt(1).performClick();
            Intent opened = started();
            assertEquals(Detalhesreceita.class.getName(), opened.getComponent().getClassName());
            assertEquals(2, opened.getLongExtra("idReceita", 0));
            assertNull(started());
        }
        // After the fifth tap the inter counter reads 0; the -1 default would show it was never
        // written.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("inter", -1));
    }

    @Test
    public void recipeScreenShowsTheTappedRecipe() {
        ((RecyclerView) launch().findViewById(R.id.RecyclerId)).getChildAt(2).performClick();
        // Builds the recipe screen from the very intent the tap started, so the extra reaches it
        // as in the app.
        View screen = Robolectric.buildActivity(Detalhesreceita.class, started()).setup().get().getWindow().getDecorView();
        assertEquals("Bolo de caneca", text(screen, R.id.nome));
        assertTrue(text(screen, R.id.ingredientes).startsWith("1 ovo, 4 colheres"));
        assertTrue(text(screen, R.id.preparo).endsWith("micro-ondas por 3 minutos."));
    }

    @Test
    public void menuSharesAndOpensLinks() {
        MainActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        menu.performIdentifierAction(R.id.compartilhar, 0);
        // Share and contact go out as chooser intents, so the real intent is read from
        // EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.pack)));
        menu.performIdentifierAction(R.id.menumaisreceitas, 0);
        assertEquals(activity.getString(R.string.linkloja), started().getDataString());
        menu.performIdentifierAction(R.id.menupolitica, 0);
        assertEquals(activity.getString(R.string.linkpolitica), started().getDataString());
        menu.performIdentifierAction(R.id.menucontato, 0);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.linkemail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Receitas", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = launch();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja realmente sair do app?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        press(AlertDialog.BUTTON_NEGATIVE);
        // The negative button closes the dialog without finishing the activity.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Clears the dialog record, launches the given number of times and reports whether any dialog
     * appeared; preferences are not cleared, so the counter carries over between calls.
     */
    private boolean prompted(int launches) {
        ShadowDialog.reset();
        for (int i = 0; i < launches; i++) {
            launch();
        }
        return ShadowDialog.getLatestDialog() != null;
    }

    @Test
    public void ratingPromptFromTheThirdLaunchUntilAnswered() {
        // Counts 1 and 2 stay quiet and count 3 prompts; Mais tarde resets the count to 0, so two
        // more quiet launches come before the next prompt.
        assertFalse(prompted(2));
        assertTrue(prompted(1));
        press(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(prompted(2));
        assertTrue(prompted(1));
        press(AlertDialog.BUTTON_NEGATIVE);
        // Não sets the opt-out flag, so three launches stay quiet until the preferences are
        // cleared, after which the third launch prompts again.
        assertFalse(prompted(3));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        assertTrue(prompted(3));
        press(AlertDialog.BUTTON_POSITIVE);
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pack), rate.getDataString());
        // Avaliar both opens the pack URI and sets the opt-out flag, so later launches stay quiet.
        assertFalse(prompted(3));
    }

}
