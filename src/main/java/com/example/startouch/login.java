/*
 * Portrait login screen that checks a two-number key with the device over HTTP. In landscape it
 * starts login2 and finishes without loading a layout. In portrait it limits two fields to whole
 * numbers 0..99, and its button sends them in a GET request with estado=103 on a background task.
 * On the main thread the reply "11" opens configuraciones, and "22" shows an error toast and
 * relaunches the app's launch activity two seconds later. Any other reply, including "error" after
 * a failure or a non-200 status, changes nothing on screen.
 */
package com.example.startouch;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Verificar la orientación de la pantalla antes de inflar el diseño
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Redirigir automáticamente a la otra actividad con orientación horizontal
            super.onCreate(savedInstanceState);
            // Calling finish() after startActivity keeps this layout-less instance off the back
            // stack, so Back from login2 does not return to it.
            Intent intent = new Intent(this, login2.class);
            startActivity(intent);
            finish();
        } else {
            // Si la orientación es vertical, cargar el diseño original
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);

            EditText numeroKey1 = findViewById(R.id.Numero_key1);
            EditText numeroKey2 = findViewById(R.id.Numero_key2);
            Button bLogin = findViewById(R.id.b_login);

            // Builds the text the field would hold after the edit by splicing source[start..end)
            // into dest at dstart..dend. Returning null keeps the edit, and returning "" drops the
            // inserted text. With "9" typed, a "5" gives "95" and is kept, while "999", "-" or
            // "ab" are rejected. "07" parses to 7, so it is kept exactly as typed. Deleting the
            // last digit leaves "", which fails to parse, but the "" returned equals the empty
            // source, so the deletion still happens.
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    try {
                        String input = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
                        int value = Integer.parseInt(input);
                        if (value >= 0 && value <= 99) {
                            return null; // Acepta la entrada
                        }
                    } catch (NumberFormatException e) {
                        // Cualquier error de formato se ignora
                    }
                    return ""; // Rechaza la entrada
                }
            };

            // The filter keeps no state, so one instance can serve both fields.
            numeroKey1.setFilters(new InputFilter[]{inputFilter});
            numeroKey2.setFilters(new InputFilter[]{inputFilter});

            // Only emptiness is checked here, because the filter already bounds the contents. The
            // texts go into the query unchanged, so "07" is sent as valor2=07.
            bLogin.setOnClickListener(v -> {
                // Obtener los valores de los EditText
                String valorNumero1 = numeroKey1.getText().toString();
                String valorNumero2 = numeroKey2.getText().toString();

                // Verificar si los valores no están vacíos
                if (!valorNumero1.isEmpty() && !valorNumero2.isEmpty()) {
                    // Construir la URL con los valores ingresados
                    String nuevoUrl = "http://192.168.4.1/?estado=103&valor1=" + valorNumero1 + "&valor2=" + valorNumero2;

                    // Each click needs a new task object, because an AsyncTask instance can be
                    // executed only once.
                    new ConnectTask().execute(nuevoUrl);
                } else {
                    // Mostrar un mensaje de error
                    Toast.makeText(this, "Por favor ingrese valores válidos en ambos campos.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * An inner (non-static) class, so onPostExecute can use login.this to show toasts and start
     * activities.
     */
    private class ConnectTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            // This value is returned when the request throws or the status is not 200. It matches
            // neither code that onPostExecute checks.
            String result = "error";
            try {
                // Agregar un pequeño retraso antes de abrir la conexión
                Thread.sleep(500);

                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                Log.d("ConnectTask", "Response Code: " + responseCode);

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // Lines are joined without separators and then trimmed, so a body of "11\n"
                    // yields "11".
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    result = builder.toString().trim();
                }

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                Log.e("ConnectTask", "Connection failed: " + e.getMessage());
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("ConnectTask", "Server response: " + result);
            // result is never null here, since doInBackground returns either "error" or a trimmed
            // body.
            if (result.equals("11")) {
                Toast.makeText(login.this, "Clave correcta", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(login.this, configuraciones.class);
                startActivity(intent);
            } else if (result.equals("22")) {
                Toast.makeText(login.this, "Clave incorrecta", Toast.LENGTH_SHORT).show();
                // The no-argument Handler binds to the looper of the current thread, which is the
                // main thread in onPostExecute. The relaunch therefore runs 2000 ms after the
                // toast.
                new Handler().postDelayed(() -> {
                    Intent intent = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    // CLEAR_TOP removes any activities above an existing instance of the launch
                    // activity in the task, instead of stacking a new one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }, 2000);
            }
        }
    }
}
