/*
 * Turns one JSON object into a Receita; pegaReceita throws JSONException when any of its four keys
 * is missing.
 */
package com.valdato.bolodechocolatebrasil;

import org.json.JSONException;
import org.json.JSONObject;

public class Helper {

    private final JSONObject jo;

    public Helper(JSONObject jo) {
        this.jo = jo;
    }

    public Receita pegaReceita() throws JSONException {
        return new Receita(jo.getLong("codInterno"), jo.getString("nome"), jo.getString("ingredientes"), jo.getString("preparo"));
    }

}
