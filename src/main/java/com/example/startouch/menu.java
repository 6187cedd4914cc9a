/*
 * Shows the portrait control screen and keeps its labels in step with the device's replies; in
 * landscape it opens menu2 and closes itself. On start it sends four state queries. Each button
 * sends a command, updates its own label at once and, for the login option, also opens
 * ingresa_clave. Every request goes through its own ConnectTask, which reads the reply body in the
 * background and then maps known reply codes to text on the switch, activation or state labels.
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

public class menu extends AppCompatActivity {

    /**
     * These views are looked up once in onCreate and stay null in landscape, where onCreate only
     * starts menu2.
     */
    private Button b_IntCerrado, b_IntAbierto, b_ActNegativo, b_ActPositivo, b_retroceder, b_login_si, b_login_no, b_estado_puerta;
    /**
     * These are the labels the tasks write into; t_reinicio is written only by the login buttons,
     * never from a reply.
     */
    private TextView t_interruptor, t_activacion, t_estado, t_reinicio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(this, menu2.class);
            startActivity(intent);
            finish();
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_menu);

            b_login_si = findViewById(R.id.b_login_si);
            b_login_no = findViewById(R.id.b_login_no);
            b_retroceder = findViewById(R.id.b_retroceder);
            b_IntAbierto = findViewById(R.id.b_IntAbiertoh);
            b_IntCerrado = findViewById(R.id.b_IntCerrado);
            b_ActPositivo = findViewById(R.id.b_ActPositivo);
            b_ActNegativo = findViewById(R.id.b_ActNegativo);
            b_estado_puerta = findViewById(R.id.b_estado_puerta);

            t_interruptor = findViewById(R.id.t_interruptor);
            t_activacion = findViewById(R.id.t_activacion);
            t_estado = findViewById(R.id.t_estado);
            t_reinicio = findViewById(R.id.t_reinicio);

            // This opens configuraciones without finishing this screen, so Back returns here.
            b_retroceder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(menu.this, configuraciones.class);
                    startActivity(intent);
                }
            });

            // Llama a ConnectTask con diferentes URLs para las opciones 24, 25, 26 y 27
            new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=24");
            // Every reply goes through the same onPostExecute mapping, so whichever of these
            // start-up queries answers "7" or "8" fills t_estado, and answers from "9" to "12"
            // fill the other two labels.
            new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=25");
            new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=26");
            new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=27");

            b_IntCerrado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is set locally without waiting for a reply. If the device later
                    // answers "9", onPostExecute writes the same "Cerrado"; a failed request
                    // leaves the local text as it is. The other three command buttons follow the
                    // same pattern.
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=9");
                    t_interruptor.setText("Cerrado");
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=9");
                }
            });

            b_IntAbierto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=10");
                    t_interruptor.setText("Abierto");
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=10");
                }
            });

            b_ActNegativo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=12");
                    t_activacion.setText("Negativo");
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=12");
                }
            });

            b_ActPositivo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=11");
                    t_activacion.setText("Positivo");
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=11");
                }
            });

            b_login_si.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The command is sent, the label is marked and ingresa_clave opens right away,
                    // without waiting for the device's answer.
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=101");
                    t_reinicio.setText("Login activado");
                    Intent intent = new Intent(menu.this, ingresa_clave.class);
                    startActivity(intent);
                }
            });

            b_login_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=100");
                    t_reinicio.setText("Login desactivado");
                }
            });

            b_estado_puerta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This repeats the first start-up query on demand, so its reply is mapped
                    // again by onPostExecute.
                    new ConnectTask(t_interruptor, t_activacion, t_estado, t_reinicio).execute("http://192.168.4.1/?estado=24");
                }
            });
        }
    }

    /**
     * Because the class is static, the task holds no hidden reference to menu and reaches the
     * screen only through the four views passed in.
     */
    private static class ConnectTask extends AsyncTask<String, Void, String> {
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
        protected String doInBackground(String... params) {
            // Only the first URL is used; every call site passes exactly one.
            String urlString = params[0];
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // getInputStream throws an IOException for HTTP error codes of 400 and above, so
                // those replies end in the catch and return null.
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                // Lines are joined without their line breaks and nothing is trimmed, so "9"
                // followed by a newline matches but " 9" would not. The finally block still runs
                // before this value is returned.
                return stringBuilder.toString();
            } catch (IOException e) {
                Log.e("ConnectTask", "Error ", e);
                // A null result makes onPostExecute skip every label update.
                return null;
            } finally {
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
        protected void onPostExecute(String result) {
            if (result != null) {
                Log.i("ConnectTask", "Server Response: " + result);
                // Update UI components based on the response
                if (result.equals("9")) {
                    textViewInterruptor.setText("Cerrado");
                } else if (result.equals("10")) {
                    textViewInterruptor.setText("Abierto");
                } else if (result.equals("11")) {
                    textViewActivacion.setText("Positivo");
                } else if (result.equals("12")) {
                    textViewActivacion.setText("Negativo");
                }
                 else if (result.equals("7")) {
                    textViewEstado.setText("Abierto");
                } else if (result.equals("8")) {
                    textViewEstado.setText("Cerrado");
                }
            }
        }
    }
}
