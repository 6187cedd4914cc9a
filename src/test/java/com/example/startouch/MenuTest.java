/*
 * Robolectric tests for menu in portrait and menu2 in landscape against the HTTP device. The
 * helper seeds the interruptor, activación and puerta fields before opening, so the first queries
 * show Abierto, Negativo and Abierto. Each button is then pressed and the test checks the device
 * field its request set and the label the reply drew. The activación buttons are also checked
 * before the request runs, which shows the label changes on the click itself. The login buttons,
 * the jump to ingresa_clave and the back button come last.
 */
package com.example.startouch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Menu shows the device's interruptor, activación and puerta, and its buttons change them. */
public class MenuTest extends ConDispositivo {

    @Test
    @Config(qualifiers = "port")
    public void vertical() {
        usar(menu.class, R.id.t_interruptor, R.id.t_activacion, R.id.t_estado, R.id.t_reinicio,
                R.id.b_IntCerrado, R.id.b_IntAbiertoh, R.id.b_ActPositivo, R.id.b_ActNegativo, R.id.b_estado_puerta,
                R.id.b_login_no, R.id.b_login_si, R.id.b_retroceder, configuraciones.class);
    }

    @Test
    @Config(qualifiers = "land")
    public void horizontal() {
        usar(menu2.class, R.id.t_interruptorh, R.id.t_activacionh, R.id.t_estadoh, R.id.t_reinicioh,
                R.id.b_IntCerradoh, R.id.b_IntAbiertoh, R.id.b_ActPositivoh, R.id.b_ActNegativoh, R.id.b_estado_puertah,
                R.id.b_login_noh, R.id.b_login_sih, R.id.b_retrocederh, configuraciones2.class);
    }

    private void usar(Class<? extends Activity> clase, int tInterruptor, int tActivacion, int tEstado, int tLogin,
                      int cerrado, int abierto, int positivo, int negativo, int estado, int loginNo, int loginSi,
                      int volver, Class<? extends Activity> configuracion) {
        // Seeds 10, 12 and 7 map to "Abierto", "Negativo" and "Abierto". With the device's
        // starting values (9, 11, 8) all three labels would read the opposite way.
        dispositivo.interruptor = 10;
        dispositivo.activacion = 12;
        dispositivo.estadoPuerta = 7;
        Activity pantalla = abrir(clase);
        atenderRed();
        assertEquals("Abierto", texto(pantalla, tInterruptor));
        assertEquals("Negativo", texto(pantalla, tActivacion));
        assertEquals("Abierto", texto(pantalla, tEstado));

        pulsar(pantalla, cerrado);
        assertEquals(9, dispositivo.interruptor);
        assertEquals("Cerrado", texto(pantalla, tInterruptor));
        pulsar(pantalla, abierto);
        assertEquals(10, dispositivo.interruptor);
        assertEquals("Abierto", texto(pantalla, tInterruptor));
        pantalla.findViewById(positivo).performClick();
        assertEquals("Positivo", texto(pantalla, tActivacion));
        atenderRed();
        assertEquals(11, dispositivo.activacion);
        assertEquals("Positivo", texto(pantalla, tActivacion));
        pantalla.findViewById(negativo).performClick();
        assertEquals("Negativo", texto(pantalla, tActivacion));
        atenderRed();
        assertEquals(12, dispositivo.activacion);
        assertEquals("Negativo", texto(pantalla, tActivacion));

        // No request writes estadoPuerta, so the test sets it directly. The estado button must
        // then show "Cerrado" for 8.
        dispositivo.estadoPuerta = 8;
        pulsar(pantalla, estado);
        assertEquals("Cerrado", texto(pantalla, tEstado));

        pulsar(pantalla, loginNo);
        assertEquals(100, dispositivo.login);
        assertEquals("Login desactivado", texto(pantalla, tLogin));
        pulsar(pantalla, loginSi);
        assertEquals(101, dispositivo.login);
        assertEquals("Login activado", texto(pantalla, tLogin));
        // In both orientations, pressing the "login on" button is expected to start ingresa_clave.
        assertEquals(ingresa_clave.class.getName(), siguiente(pantalla));

        pantalla.findViewById(volver).performClick();
        assertEquals(configuracion.getName(), siguiente(pantalla));
    }

    /**
     * Unlike the ConfiguracionesTest helper, this one does not check whether the button is
     * enabled. It only runs the pending requests and replies.
     */
    private void pulsar(Activity pantalla, int boton) {
        pantalla.findViewById(boton).performClick();
        atenderRed();
    }
}
