package com.example.startouch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import dispositivo.Dispositivo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

/** Runs the app under Robolectric against the device stand-in, with the requests run on demand. */
@RunWith(RobolectricTestRunner.class)
public abstract class ConDispositivo {

    protected final Dispositivo dispositivo = new Dispositivo();
    private final PausedExecutorService red = new PausedExecutorService();

    @Before
    public void iniciarDispositivo() throws IOException {
        dispositivo.iniciar();
        ShadowPausedAsyncTask.overrideExecutor(red);
    }

    @After
    public void detenerDispositivo() {
        red.shutdownNow();
        dispositivo.detener();
    }

    /** Sends every pending request and hands its reply to the screen, until none is left; returns how many went. */
    protected int atenderRed() {
        int enviadas = 0;
        int ronda;
        do {
            enviadas += ronda = red.runAll();
            shadowOf(getMainLooper()).idle();
        } while (ronda > 0);
        return enviadas;
    }

    /** The app's launch activity, as the package manager gives it. */
    protected Intent lanzador() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Opens the screen that the intent names, and its twin when it hands off to it. */
    protected Activity abrir(Intent intent) {
        Activity pantalla;
        try {
            pantalla = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return pantalla.isFinishing() ? abrir(shadowOf(pantalla).getNextStartedActivity()) : pantalla;
    }

    protected Activity abrir(Class<? extends Activity> clase) {
        return abrir(new Intent(RuntimeEnvironment.getApplication(), clase));
    }

    protected static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    protected static String siguiente(Activity pantalla) {
        return shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName();
    }
}
