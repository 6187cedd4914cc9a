/*
 * An Android landscape screen that drives a remote device over HTTP GET requests with an "estado"
 * code, and mirrors the device's answers back into its buttons and labels. onCreate sends status
 * queries through dataServer, binds the views and wires each button to a toggle method. Each
 * toggle sends a code chosen by its message index, updates the UI and advances that index.
 * ConnectTask performs the request off the UI thread and, in onPostExecute, maps each reply from
 * "0" to "8" onto the same UI states and index values the toggles use. This keeps taps and device
 * replies in step.
 */
package com.example.startouch;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The screen runs only in landscape, and both onCreate and onConfigurationChanged hand control to
 * configuraciones when the device is in portrait.
 */
public class configuraciones2 extends AppCompatActivity {
    private Button b_sistema2, b_puerta2, b_arranque2, b_tiempo2, button2;
    private TextView T_tiempo2, T_puerta2, T_touch2;
    private ImageView imageView5;
    private boolean isSistemaActivated = false;
    private boolean isPuertaActivated = false;
    private boolean isArranqueActivated = false;
    /**
     * Each message index selects which code the matching toggle sends next. The toggles advance
     * it, and onPostExecute overwrites it from the device's reply so the next tap sends the
     * opposite state.
     */
    private int sistemaMessageIndex = 0;
    private int puertaMessageIndex = 0;
    private int arranqueMessageIndex = 0;
    private int tiempoMessageIndex = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Intent intent = new Intent(this, configuraciones.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Queues four requests with codes 20 to 23. Their replies are applied one by one in
     * onPostExecute, so the initial UI reflects whatever the device answers.
     */
    private void dataServer(){
        new ConnectTask().execute("http://192.168.4.1/?estado=20");
        new ConnectTask().execute("http://192.168.4.1/?estado=21");
        new ConnectTask().execute("http://192.168.4.1/?estado=22");
        new ConnectTask().execute("http://192.168.4.1/?estado=23");
    }

    private int serverSistema = 0;
    private int serverPuerta = 0;
    private int serverArranque = 0;
    private int serverTiempo = 0;
    private boolean hasExecuted = false;
    /**
     * Starts true so that the first completed ConnectTask, whichever it is, queues one more round
     * of queries before the flag is cleared.
     */
    private boolean consulta = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In portrait, super.onCreate is still called before finish, as an Activity requires, but
        // no layout or listeners are set up.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(this, configuraciones.class);
            startActivity(intent);
            finish();
        } else {
            // La orientación es horizontal
            this.setContentView(R.layout.activity_configuraciones2);
            // Requests start here, before the views are looked up. onPostExecute runs on the main
            // thread only after this onCreate returns, so the view fields are assigned by the time
            // a reply touches them.
            this.dataServer();

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_configuraciones2);

            b_sistema2 = findViewById(R.id.b_sistemah);
            b_puerta2 = findViewById(R.id.b_puertah);
            b_arranque2 = findViewById(R.id.b_arranqueh);
            b_tiempo2 = findViewById(R.id.b_tiempoh);

            imageView5 = findViewById(R.id.imageView5_2);
            T_tiempo2 = findViewById(R.id.T_tiempo_2);
            T_puerta2 = findViewById(R.id.T_puerta_2);
            T_touch2 = findViewById(R.id.T_touch_2);

            button2 = findViewById(R.id.button5_2);

            // Every listener follows the same pattern: run the toggle, then block the same button
            // for 200 ms so a quick double tap cannot send two codes in a row.
            b_sistema2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSistema();
                    disableButtonForAWhile(b_sistema2);
                }
            });

            b_puerta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePuerta();
                    disableButtonForAWhile(b_puerta2);
                }
            });

            b_arranque2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleArranque();
                    disableButtonForAWhile(b_arranque2);
                }
            });

            b_tiempo2.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    toggleTiempo();
                    disableButtonForAWhile(b_tiempo2);
                }
            });

            // Opens the menu screen without finishing this one, so Back returns here.
            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Crea un Intent para abrir la nueva actividad
                    Intent intent = new Intent(configuraciones2.this, menu.class);
                    startActivity(intent);
                }
            });
        }
    }

    // Método auxiliar para deshabilitar un botón por un tiempo corto (200ms)
    private void disableButtonForAWhile(final Button button) {
        // The Handler is created on the UI thread and posts to its looper, so re-enabling runs on
        // the UI thread. If the activity is gone, the post still fires on the stale button.
        button.setEnabled(false);

        // Utiliza un Handler para habilitar el botón nuevamente después de un tiempo
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        }, 200);  // 200ms de espera
    }
    /**
     * Index 0 sends code 0, shows imageView5 and greys out and disables the other three buttons.
     * Index 1 sends code 1, hides the image and re-enables them. Each code is queued twice, around
     * the UI update.
     */
    private void toggleSistema() {
        switch (sistemaMessageIndex) {
            case 0:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=0");

                // Mostrar img - bloquear BT
                imageView5.setAlpha(1f);
                b_puerta2.setEnabled(false);
                b_puerta2.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                b_arranque2.setEnabled(false);
                b_arranque2.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                b_tiempo2.setEnabled(false);
                b_tiempo2.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));

                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=0");
                break;
            case 1:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=1");

                // Ocultar img - habilitar BT
                imageView5.setAlpha(0f);
                b_puerta2.setEnabled(true);
                b_puerta2.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                b_arranque2.setEnabled(true);
                b_arranque2.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                b_tiempo2.setEnabled(true);
                b_tiempo2.setBackgroundColor(getResources().getColor(R.color.colorActivado));

                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=1");
                break;
        }
        // Alternates between 0 and 1. For example, a tap at index 0 sends code 0 and leaves the
        // index at 1, so the next tap sends code 1.
        sistemaMessageIndex = (sistemaMessageIndex + 1) % 2;
    }

    /**
     * Index 0 sends code 2 and shows "OFF". Index 1 sends code 3 and shows "ON", the same pairs
     * onPostExecute applies for replies "2" and "3".
     */
    private void toggleArranque() {
        switch (arranqueMessageIndex) {
            case 0:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=2");

                T_touch2.setText("OFF");
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=2");
                break;
            case 1:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=3");
                T_touch2.setText("ON");
                new ConnectTask().execute("http://192.168.4.1/?estado=3");
                break;
        }
        arranqueMessageIndex = (arranqueMessageIndex + 1) % 2;
    }

    /**
     * The label pairing is reversed from toggleArranque: code 4 shows "ON" and code 5 shows "OFF",
     * matching replies "4" and "5".
     */
    private void togglePuerta() {
        switch (puertaMessageIndex) {
            case 0:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=4");

                T_puerta2.setText("ON");
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=4");
                break;
            case 1:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=5");

                T_puerta2.setText("OFF");
                new ConnectTask().execute("http://192.168.4.1/?estado=5");
                break;
        }
        puertaMessageIndex = (puertaMessageIndex + 1) % 2;

    }
    /**
     * Cycles through three states: index 0 sends 6 and shows "1min", index 1 sends 7 and shows
     * "2min", index 2 sends 8 and shows "4min".
     */
    private void toggleTiempo() {
        switch (tiempoMessageIndex) {
            case 0:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=6");

                T_tiempo2.setText("1min");
                new ConnectTask().execute("http://192.168.4.1/?estado=6");
                break;
            case 1:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=7");

                T_tiempo2.setText("2min");
                new ConnectTask().execute("http://192.168.4.1/?estado=7");
                break;
            case 2:
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=8");

                T_tiempo2.setText("4min");
                // Enviar al servidor
                new ConnectTask().execute("http://192.168.4.1/?estado=8");
                break;
        }
        // Wraps after the third state. For example, index 2 becomes (2 + 1) % 3 = 0, so the tap
        // after "4min" returns to "1min".
        tiempoMessageIndex = (tiempoMessageIndex + 1) % 3;

    }

    /**
     * Inner, non-static task, so onPostExecute can reach this activity's views and index fields.
     * With the platform's default execute, tasks run one at a time in the order they were queued.
     */
    private class ConnectTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // Only the first URL is used. Callers always pass exactly one.
            String urlString = urls[0]; // URL
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            StringBuilder response = new StringBuilder();

            try {
                URL url = new URL(urlString);

                urlConnection = (HttpURLConnection) url.openConnection();
                // This bounds only establishing the connection. Reading the body has no timeout
                // set here.
                urlConnection.setConnectTimeout(1000); // Puedes ajustar el tiempo de espera según tus necesidades
                urlConnection.connect();

                // Any status other than 200 returns the literal "Error", which matches none of the
                // reply branches in onPostExecute and so leaves the UI unchanged.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    // Lines are joined without separators, so a body of "3" followed by a newline
                    // becomes "3" and matches the equals checks below.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    return response.toString();
                } else {
                    return "Error";
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "Error";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Queues codes 20 to 23 twice more, then clears consulta so later replies do not
            // repeat this round. Each of those requests comes back through this same method.
            if (consulta) {
                new ConnectTask().execute("http://192.168.4.1/?estado=20");

                new ConnectTask().execute("http://192.168.4.1/?estado=21");

                new ConnectTask().execute("http://192.168.4.1/?estado=22");

                new ConnectTask().execute("http://192.168.4.1/?estado=23");

                new ConnectTask().execute("http://192.168.4.1/?estado=20");

                new ConnectTask().execute("http://192.168.4.1/?estado=21");

                new ConnectTask().execute("http://192.168.4.1/?estado=22");

                new ConnectTask().execute("http://192.168.4.1/?estado=23");

                consulta = false;
            }


            // Once hasExecuted is true, replies no longer update the UI at all.
            if (hasExecuted) return;
            if (result != null) {
                Log.d("ConnectTask", "Resultado recibido: " + result);

                // Actualiza la interfaz según la respuesta recibida
                if (result.equals("0")) {
                    // Mostrar img - bloquear BT
                    imageView5.setAlpha(1f);
                    sistemaMessageIndex =1 ;
                    b_puerta2.setEnabled(false);
                    b_puerta2.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                    b_arranque2.setEnabled(false);
                    b_arranque2.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                    b_tiempo2.setEnabled(false);
                    b_tiempo2.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                } else if (result.equals("1")) {
                    // Ocultar img - habilitar BT
                    imageView5.setAlpha(0f);
                    sistemaMessageIndex =0 ;
                    b_puerta2.setEnabled(true);
                    b_puerta2.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                    b_arranque2.setEnabled(true);
                    b_arranque2.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                    b_tiempo2.setEnabled(true);
                    b_tiempo2.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                } else if (result.equals("2")) {
                    // Reply "2" shows "OFF" and sets the index to 1, so the next tap sends code 3.
                    // Reply "3" does the opposite.
                    arranqueMessageIndex =1 ;
                    T_touch2.setText("OFF");
                } else if (result.equals("3")) {
                    T_touch2.setText("ON");
                    arranqueMessageIndex =0 ;
                } else if (result.equals("4")) {
                    // Reply "4" shows "ON" and sets the index to 1, so the next tap sends code 5,
                    // matching togglePuerta's order.
                    puertaMessageIndex =1 ;
                    T_puerta2.setText("ON");
                } else if (result.equals("5")) {
                    T_puerta2.setText("OFF");
                    puertaMessageIndex =0 ;
                } else if (result.equals("6")) {
                    // Each time reply sets the index to the state after it: "6" leads to 1 (next
                    // tap sends 7), "7" leads to 2 (next tap sends 8), and "8" wraps to 0.
                    tiempoMessageIndex =1 ;
                    T_tiempo2.setText("1min");
                } else if (result.equals("7")) {
                    tiempoMessageIndex =2 ;
                    T_tiempo2.setText("2min");
                } else if (result.equals("8")) {
                    T_tiempo2.setText("4min");
                    tiempoMessageIndex =0 ;
                }
            } else {
                // Reached only for a null result. "Error" strings are not null and fall through
                // the chain above without effect.
                Log.d("ConnectTask", "Error al obtener respuesta del servidor");
            }
        }
    }
}
