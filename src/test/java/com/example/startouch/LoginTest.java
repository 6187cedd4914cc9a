/*
 * Robolectric tests for the launcher login in both orientations, against the HTTP device whose
 * starting key is 12 and 34. With one field empty, only a toast appears and no request goes out.
 * The wrong key 12/43 gets "Clave incorrecta", and the launch activity starts again only after two
 * seconds. The right key 12/34 gets "Clave correcta" and opens configuraciones with no other start
 * queued.
 */
package com.example.startouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The launcher's login: the device's key opens configuraciones, a wrong one starts the app over. */
public class LoginTest extends ConDispositivo {

    @Test
    @Config(qualifiers = "port")
    public void vertical() {
        entrar(R.id.Numero_key1, R.id.Numero_key2, R.id.b_login);
    }

    @Test
    @Config(qualifiers = "land")
    public void horizontal() {
        entrar(R.id.Numero_key12, R.id.Numero_key22, R.id.b_login2);
    }

    private void entrar(int campo1, int campo2, int boton) {
        // abrir follows the handoff when the launcher finishes, so in landscape the fields and
        // button come from login2.
        Activity pantalla = abrir(lanzador());
        EditText clave1 = pantalla.findViewById(campo1);
        EditText clave2 = pantalla.findViewById(campo2);

        clave1.setText("12");
        pantalla.findViewById(boton).performClick();
        assertEquals("Por favor ingrese valores válidos en ambos campos.", ShadowToast.getTextOfLatestToast());
        // A count of 0 means the empty-field check stopped before any request was made.
        assertEquals(0, atenderRed());

        clave2.setText("43");
        pantalla.findViewById(boton).performClick();
        atenderRed();
        assertEquals("Clave incorrecta", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pantalla).getNextStartedActivity());
        // Advancing the main looper by two seconds runs the delayed relaunch that the "22" reply
        // posted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(lanzador().getComponent().getClassName(), siguiente(pantalla));

        clave2.setText("34");
        pantalla.findViewById(boton).performClick();
        atenderRed();
        assertEquals("Clave correcta", ShadowToast.getTextOfLatestToast());
        assertEquals(configuraciones.class.getName(), siguiente(pantalla));
        // A correct key must start only configuraciones, with no relaunch queued behind it.
        assertNull(shadowOf(pantalla).getNextStartedActivity());
    }
}
