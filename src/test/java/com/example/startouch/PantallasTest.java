/*
 * Robolectric checks that each screen opens in its own orientation with every view id its code
 * looks up. Each screen opened in the other orientation must instead finish and start its twin.
 * abre builds the activity with no intent, so each screen is tested alone. pasa reads the next
 * started activity to confirm the handoff target. The portrait and landscape tests mirror each
 * other, listing one orientation's ids and then the four twin pairs.
 */
package com.example.startouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Every screen opens in its orientation with the views its code looks up, and hands off to its twin in the other. */
public class PantallasTest extends ConDispositivo {

    @Test
    @Config(qualifiers = "port")
    public void vertical() {
        abre(login.class, R.id.Numero_key1, R.id.Numero_key2, R.id.b_login);
        abre(configuraciones.class, R.id.b_sistema2, R.id.b_puerta2, R.id.b_arranque2, R.id.b_tiempo2,
                R.id.imageView5, R.id.T_tiempo, R.id.T_puerta, R.id.T_touch, R.id.button5);
        abre(menu.class, R.id.b_login_si, R.id.b_login_no, R.id.b_retroceder, R.id.b_IntAbiertoh, R.id.b_IntCerrado,
                R.id.b_ActPositivo, R.id.b_ActNegativo, R.id.b_estado_puerta,
                R.id.t_interruptor, R.id.t_activacion, R.id.t_estado, R.id.t_reinicio);
        abre(ingresa_clave.class, R.id.Numero_1, R.id.Numero_2, R.id.b_send_key, R.id.b_retroceder_key);

        pasa(login2.class, login.class);
        pasa(configuraciones2.class, configuraciones.class);
        pasa(menu2.class, menu.class);
        pasa(ingresa_claveh.class, ingresa_clave.class);
    }

    @Test
    @Config(qualifiers = "land")
    public void horizontal() {
        abre(login2.class, R.id.Numero_key12, R.id.Numero_key22, R.id.b_login2);
        abre(configuraciones2.class, R.id.b_sistemah, R.id.b_puertah, R.id.b_arranqueh, R.id.b_tiempoh,
                R.id.imageView5_2, R.id.T_tiempo_2, R.id.T_puerta_2, R.id.T_touch_2, R.id.button5_2);
        abre(menu2.class, R.id.b_login_sih, R.id.b_login_noh, R.id.b_retrocederh, R.id.b_IntAbiertoh, R.id.b_IntCerradoh,
                R.id.b_ActPositivoh, R.id.b_ActNegativoh, R.id.b_estado_puertah,
                R.id.t_interruptorh, R.id.t_activacionh, R.id.t_estadoh, R.id.t_reinicioh);
        abre(ingresa_claveh.class, R.id.Numero_1h, R.id.Numero_2h, R.id.b_send_keyh, R.id.b_retroceder_keyh);

        pasa(login.class, login2.class);
        pasa(configuraciones.class, configuraciones2.class);
        pasa(menu.class, menu2.class);
        pasa(ingresa_clave.class, ingresa_claveh.class);
    }

    private void abre(Class<? extends Activity> clase, int... vistas) {
        // setup() runs the lifecycle through resume, so any handoff in onCreate has already
        // happened by the next check.
        Activity pantalla = Robolectric.buildActivity(clase).setup().get();
        // A screen that is not finishing has not handed off, so its own layout is loaded.
        assertFalse(pantalla.isFinishing());
        for (int vista : vistas) {
            // The resource entry name is the failure message, so a missing view is reported by
            // name.
            assertNotNull(pantalla.getResources().getResourceEntryName(vista), pantalla.findViewById(vista));
        }
    }

    private void pasa(Class<? extends Activity> clase, Class<? extends Activity> gemela) {
        Activity pantalla = Robolectric.buildActivity(clase).setup().get();
        // Opened in the wrong orientation, the screen must finish itself. The started activity
        // must be its twin.
        assertTrue(pantalla.isFinishing());
        assertEquals(gemela.getName(), siguiente(pantalla));
    }
}
