/*
 * Robolectric tests for ingresa_clave in portrait and ingresa_claveh in landscape, which send a
 * new two-number key to the device. The helper first checks that the field filter rejects "100"
 * and letters. It then checks that one empty field only shows a toast and sends no request. Next,
 * "5" and "07" are sent: the device stores 5 and 7, and the launch activity starts only after two
 * seconds of main-looper time. Finally the back button must open the menu for that orientation.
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

/** Cambiar clave stores two numbers 0..99 as the device's key, then the app starts over. */
public class IngresaClaveTest extends ConDispositivo {

    @Test
    @Config(qualifiers = "port")
    public void vertical() {
        cambiar(ingresa_clave.class, R.id.Numero_1, R.id.Numero_2, R.id.b_send_key, R.id.b_retroceder_key, menu.class);
    }

    @Test
    @Config(qualifiers = "land")
    public void horizontal() {
        cambiar(ingresa_claveh.class, R.id.Numero_1h, R.id.Numero_2h, R.id.b_send_keyh, R.id.b_retroceder_keyh, menu2.class);
    }

    private void cambiar(Class<? extends Activity> clase, int campo1, int campo2, int enviar, int volver,
                         Class<? extends Activity> menuDeVuelta) {
        Activity pantalla = abrir(clase);
        EditText numero1 = pantalla.findViewById(campo1);
        EditText numero2 = pantalla.findViewById(campo2);

        numero1.setText("100");
        // setText goes through the field's filter, so rejected text leaves the field empty.
        assertEquals("", numero1.getText().toString());
        numero1.setText("ab");
        assertEquals("", numero1.getText().toString());

        numero1.setText("5");
        pantalla.findViewById(enviar).performClick();
        assertEquals("Por favor ingrese valores válidos en ambos campos.", ShadowToast.getTextOfLatestToast());
        // atenderRed returns how many requests ran, so 0 proves the toast path sent nothing.
        assertEquals(0, atenderRed());

        numero2.setText("07");
        pantalla.findViewById(enviar).performClick();
        // The toast repeats "07" as typed, while the device parses it to 7.
        assertEquals("Clave cambiada a : 5 y 07", ShadowToast.getTextOfLatestToast());
        atenderRed();
        assertEquals(5, dispositivo.clave1);
        assertEquals(7, dispositivo.clave2);
        // Nothing may start before the two-second delay has elapsed.
        assertNull(shadowOf(pantalla).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(lanzador().getComponent().getClassName(), siguiente(pantalla));

        pantalla.findViewById(volver).performClick();
        assertEquals(menuDeVuelta.getName(), siguiente(pantalla));
    }
}
