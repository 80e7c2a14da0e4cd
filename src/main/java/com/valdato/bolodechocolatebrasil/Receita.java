/*
 * An immutable value for one recipe, made of a numeric internal code, a name, the ingredients text
 * and the preparation text, all set once in the constructor.
 */
package com.valdato.bolodechocolatebrasil;

public class Receita {

    /**
     * Compared with the idReceita extra in Detalhesreceita to pick the recipe to show.
     */
    private final long codInterno;
    private final String nome;
    private final String ingredientes;
    private final String preparo;

    public Receita(long codInterno, String nome, String ingredientes, String preparo) {
        this.codInterno = codInterno;
        this.nome = nome;
        this.ingredientes = ingredientes;
        this.preparo = preparo;
    }

    public long getCodInterno() {
        return codInterno;
    }

    public String getNome() {
        return nome;
    }

    public String getIngredientes() {
        return ingredientes;
    }

    public String getPreparo() {
        return preparo;
    }

}
