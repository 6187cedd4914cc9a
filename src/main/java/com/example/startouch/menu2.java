/*
 * Controls a remote server over HTTP from a landscape-only screen, with push buttons that send GET
 * requests and labels that show the replies. In portrait the activity opens `menu` and finishes
 * right away. Every request goes through `ConnectTask`, which fetches the reply off the UI thread
 * and then updates one of four labels when the reply matches a known value. The click handlers
 * also set some labels themselves before any reply arrives, so a label shows the local value until
 * a matching reply replaces it.
 */
package com.example.startouch;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * View fields are filled in `onCreate` only in the landscape branch, so in portrait they stay null
 * and no listener is ever attached.
 */
public class menu2 extends AppCompatActivity {

    private TextView t_interruptorh;
    private TextView t_activacionh;
    private TextView t_estadoh;
    private TextView t_reinicioh;

    private Button b_IntCerradoh;
    private Button b_IntAbiertoh;
    private Button b_ActPositivoh;
    private Button b_ActNegativoh;
    private Button b_estado_puertah;
    private Button b_login_sih;
    private Button b_login_noh;

    private Button b_retrocederh;

    private Button b_ToqSimple;
    private Button b_ToqDoble;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is read before `super.onCreate`, and each branch then calls
        // `super.onCreate` itself, so the call happens exactly once whichever way the device is
        // held.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // El dispositivo está en orientación portrait
            super.onCreate(savedInstanceState);

            // Redirigir a la otra actividad si es necesario
            Intent intent = new Intent(this, menu.class);
            startActivity(intent);

            // Finalizar la actividad actual para que no se pueda volver a ella con el botón atrás
            finish();
        } else {
            // El dispositivo está en orientación landscape
            super.onCreate(savedInstanceState);
            // The layout must be set before the `findViewById` calls below, or they would return
            // null and the `setOnClickListener` calls would throw.
            setContentView(R.layout.activity_menu2);


            b_login_sih = findViewById(R.id.b_login_sih);
            b_login_noh = findViewById(R.id.b_login_noh);
            b_retrocederh = findViewById(R.id.b_retrocederh);
            b_IntAbiertoh = findViewById(R.id.b_IntAbiertoh);
            b_IntCerradoh = findViewById(R.id.b_IntCerradoh);
            b_ActPositivoh = findViewById(R.id.b_ActPositivoh);
            b_ActNegativoh = findViewById(R.id.b_ActNegativoh);
            b_estado_puertah = findViewById(R.id.b_estado_puertah);



            t_interruptorh = findViewById(R.id.t_interruptorh);
            t_activacionh = findViewById(R.id.t_activacionh);
            t_estadoh = findViewById(R.id.t_estadoh);
            t_reinicioh = findViewById(R.id.t_reinicioh);


            b_retrocederh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This activity is not finished here, so pressing back from `configuraciones2`
                    // returns to this screen.
                    Intent intent = new Intent(menu2.this, configuraciones2.class);
                    startActivity(intent);

                }
            });
            // Four status queries go out as soon as the screen is built. Each one is a separate
            // task with the same four labels. Plain `execute` runs tasks one after another on the
            // default serial executor, so replies are applied in the order they were sent. Only
            // replies that `onPostExecute` recognizes change a label.
            new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=24");

            new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=25");

            new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=26");

            new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=27");
            //ESTADOS DEL INTERRUPTOR
            b_IntCerradoh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=9");

                    // The label is set straight away, without waiting for the reply. If a reply of
                    // 9 or 10 arrives later, `onPostExecute` writes the matching text over it.
                    t_interruptorh.setText("Cerrado");
                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=9");

                }
            });

            b_IntAbiertoh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=10");

                    // As with the closed button, the label shows the chosen state at once, and a
                    // reply of 9 or 10 can replace it later.
                    t_interruptorh.setText("Abierto");

                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=10");

                }
            });
            //ESTADOS DE ACTIVACION
            b_ActNegativoh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=12");

                    // A reply of 11 or 12 from either task will overwrite this local text.
                    t_activacionh.setText("Negativo");

                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=12");

                }
            });

            b_ActPositivoh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=11");

                    t_activacionh.setText("Positivo");

                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=11");

                }
            });
            // COMANDOS DE LOGIN
            b_login_sih.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=101");

                    // The request is started before `ingresa_clave` opens. It keeps running after
                    // the new activity comes to the front, and its reply can still update this
                    // screen's labels.
                    t_reinicioh.setText("Login activado");
                    Intent intent = new Intent(menu2.this, ingresa_clave.class);
                    startActivity(intent);
                }
            });

            b_login_noh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=100");

                    // `onPostExecute` never writes to `t_reinicioh`, so this text stays until
                    // another login button is pressed.
                    t_reinicioh.setText("Login desactivado");
                }
            });
            // Consulta del estado de la puerta
            b_estado_puertah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same query as the first startup request, so the screen can be
                    // refreshed on demand.
                    new ConnectTask(t_interruptorh, t_activacionh, t_estadoh, t_reinicioh).execute("http://192.168.4.1/?estado=24");


                }
            });

        }
    }

    // Envía la petición al servidor y actualiza las vistas según la respuesta
    private static class ConnectTask extends AsyncTask<String, Void, String> {
        /**
         * The task is a static nested class, so it holds no implicit reference to the activity.
         * The labels it may update are passed in through the constructor and kept in these fields.
         */
        private TextView textViewInterruptor;
        private TextView textViewActivacion;
        private TextView textViewEstado;
        private TextView textViewReinicio;
        ConnectTask(TextView textViewInterruptor, TextView textViewActivacion, TextView textViewEstado, TextView textViewReinicio) {
            this.textViewInterruptor = textViewInterruptor;
            this.textViewActivacion = textViewActivacion;
            this.textViewEstado = textViewEstado;
            this.textViewReinicio = textViewReinicio;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used. At least one URL must be passed, or this line
            // throws `ArrayIndexOutOfBoundsException`.
            String espServerAddress = strings[0];
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                // A malformed URL throws `MalformedURLException`, which is a kind of
                // `IOException`, so the catch below turns it into a null result.
                URL url = new URL(espServerAddress);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // For an HTTP error status, `getInputStream` throws `IOException`, so the task
                // returns null and no label changes.
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                // `readLine` strips line endings and the loop appends lines with no separator. For
                // example, a body of "9\n" becomes "9", but a body of "1\n0" would become "10".
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                return stringBuilder.toString();
            } catch (IOException e) {
                Log.e("ConnectTask", "Error ", e);
                return null;
            } finally {
                // This block runs after the return value is computed, whether the request
                // succeeded or failed. It disconnects first and then closes the reader, logging
                // any error from the close instead of throwing it.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.e("ConnectTask", "Error closing stream", e);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String response) {
            // This runs on the UI thread, so the labels can be changed directly. A null reply
            // means the request failed, and nothing is updated.
            if (response != null) {
                Log.i("ConnectTask", "Server Response: " + response);
                // Matching is exact and case-sensitive. A reply with extra spaces or text, or any
                // value not listed here, is only logged.
                if (response.equals("9")) {
                    textViewInterruptor.setText("Cerrado");
                } else if (response.equals("10")) {
                    textViewInterruptor.setText("Abierto");
                } else if (response.equals("11")) {
                    textViewActivacion.setText("Positivo");
                } else if (response.equals("12")) {
                    textViewActivacion.setText("Negativo");
                } else if (response.equals("7")) {
                    // Replies 7 and 8 go to the status label. Replies 9 to 12 go to the switch and
                    // activation labels.
                    textViewEstado.setText("Abierto");
                } else if (response.equals("8")) {
                    textViewEstado.setText("Cerrado");
                }
            }
        }
    }

}
