/*
 * Robolectric tests for configuraciones in portrait and configuraciones2 in landscape, run against
 * the HTTP device set up by ConDispositivo. One helper takes each orientation's view ids. It seeds
 * device fields before opening the screen so the screen's first queries read them, then presses
 * each button. After each press it checks the device field the request set and the text, alpha and
 * colours the reply drew. pulsar also checks that a pressed button stays disabled until 200 ms of
 * main-looper time pass.
 */
package com.example.startouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Configuraciones shows the device's state, and each button changes the device and the screen. */
public class ConfiguracionesTest extends ConDispositivo {

    @Test
    @Config(qualifiers = "port")
    public void vertical() {
        configurar(configuraciones.class, R.id.b_sistema2, R.id.imageView5, R.id.b_arranque2, R.id.T_touch,
                R.id.b_puerta2, R.id.T_puerta, R.id.b_tiempo2, R.id.T_tiempo, R.id.button5);
    }

    @Test
    @Config(qualifiers = "land")
    public void horizontal() {
        configurar(configuraciones2.class, R.id.b_sistemah, R.id.imageView5_2, R.id.b_arranqueh, R.id.T_touch_2,
                R.id.b_puertah, R.id.T_puerta_2, R.id.b_tiempoh, R.id.T_tiempo_2, R.id.button5_2);
    }

    /**
     * The sistema button is pressed twice, so the device ends at sistema=1 with the other buttons
     * enabled again before arranque, puerta and tiempo are tried.
     */
    private void configurar(Class<? extends Activity> clase, int sistema, int imagen, int arranque, int tArranque,
                            int puerta, int tPuerta, int tiempo, int tTiempo, int bMenu) {
        // The seeds differ from the device's starting values (arranque 3, tiempo 6), so the first
        // read must show OFF for arranque 2 and "4min" for tiempo 8. Puerta keeps its starting 5,
        // also shown as OFF.
        dispositivo.arranque = 2;
        dispositivo.tiempo = 8;
        Activity pantalla = abrir(clase);
        atenderRed();
        assertEquals("OFF", texto(pantalla, tArranque));
        assertEquals("OFF", texto(pantalla, tPuerta));
        assertEquals("4min", texto(pantalla, tTiempo));
        encendido(pantalla, true, imagen, arranque, puerta, tiempo);

        pulsar(pantalla, sistema);
        assertEquals(0, dispositivo.sistema);
        encendido(pantalla, false, imagen, arranque, puerta, tiempo);
        pulsar(pantalla, sistema);
        assertEquals(1, dispositivo.sistema);
        encendido(pantalla, true, imagen, arranque, puerta, tiempo);

        pulsar(pantalla, arranque);
        assertEquals(3, dispositivo.arranque);
        assertEquals("ON", texto(pantalla, tArranque));
        pulsar(pantalla, puerta);
        assertEquals(4, dispositivo.puerta);
        assertEquals("ON", texto(pantalla, tPuerta));

        // Starting from tiempo 8, each press steps the device through 6, 7 and 8, shown as 1min,
        // 2min and 4min. After 8 the next press returns to 6.
        String[] tiempos = {"1min", "2min", "4min"};
        for (int i = 0; i < tiempos.length; i++) {
            pulsar(pantalla, tiempo);
            assertEquals(6 + i, dispositivo.tiempo);
            assertEquals(tiempos[i], texto(pantalla, tTiempo));
        }

        pantalla.findViewById(bMenu).performClick();
        assertEquals(menu.class.getName(), siguiente(pantalla));
    }

    /** A press sends the command; the button is off for 200 ms. */
    private void pulsar(Activity pantalla, int id) {
        View boton = pantalla.findViewById(id);
        boton.performClick();
        // The button must be disabled right after the click, before any request has run.
        assertFalse(boton.isEnabled());
        atenderRed();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(boton.isEnabled());
    }

    private void encendido(Activity pantalla, boolean si, int imagen, int... botones) {
        // The alpha must match exactly (delta 0): 0 when the system is on and 1 when it is off.
        // Each background must be a ColorDrawable, or the cast fails the test.
        assertEquals(si ? 0f : 1f, pantalla.findViewById(imagen).getAlpha(), 0f);
        int color = pantalla.getColor(si ? R.color.colorActivado : R.color.colorDesactivado);
        for (int id : botones) {
            View boton = pantalla.findViewById(id);
            assertEquals(si, boton.isEnabled());
            assertEquals(color, ((ColorDrawable) boton.getBackground()).getColor());
        }
    }
}
