/*
 * Shared static switch choosing list or two-column grid recipe layout.
 */
package com.valdato.bolodechocolatebrasil;

public class Utilidades {

    public static final int LIST=1;
    public static final int GRID=2;
    // LIST or GRID
    public static int visualizacion = LIST;

}
