package com.example.startouch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start (README): Robolectric, as the app's host, opens the activity that the manifest declares as
 * launcher, with the device stand-in up, and prints the screen and the texts of its views.
 * Not a test: run it with mvn -q test -Dtest=Inicio
 */
public class Inicio extends ConDispositivo {

    @Test
    public void iniciar() {
        Activity pantalla = abrir(lanzador());
        atenderRed();
        System.out.println("Pantalla: " + pantalla.getClass().getSimpleName());
        imprimir(pantalla.findViewById(android.R.id.content));
    }

    private void imprimir(View vista) {
        if (vista instanceof TextView) {
            TextView texto = (TextView) vista;
            System.out.println("  " + vista.getResources().getResourceEntryName(vista.getId()) + ": "
                    + (texto.length() > 0 ? texto.getText() : "[" + texto.getHint() + "]"));
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
