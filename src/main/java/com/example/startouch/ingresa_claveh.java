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

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ingresa_claveh extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(this, ingresa_clave.class);
            startActivity(intent);
            finish();
        } else {
            // La orientación es horizontal
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ingresa_claveh);

            // Declaración de elementos
            final EditText numero1 = findViewById(R.id.Numero_1h);
            final EditText numero2 = findViewById(R.id.Numero_2h);
            final Button bSendKey = findViewById(R.id.b_send_keyh);
            final Button bRetrocederKey = findViewById(R.id.b_retroceder_keyh);

            // Función para aceptar solo valores entre 00 y 99
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    try {
                        // Combina la nueva entrada con el valor existente
                        String inputText = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
                        int value = Integer.parseInt(inputText);

                        // Si el valor está en el rango permitido, acepta el cambio
                        if (value >= 0 && value <= 99) {
                            return null; // No se rechaza la entrada
                        }
                    } catch (NumberFormatException nfe) {
                        // Si no es un número entero, rechazamos la entrada
                    }
                    return ""; // Rechaza la entrada
                }
            };

            // Aplica el filtro a los campos EditText
            numero1.setFilters(new InputFilter[]{filter});
            numero2.setFilters(new InputFilter[]{filter});

            bSendKey.setOnClickListener(view -> {
                // Asegúrate de que el contenido de ambos campos no esté vacío
                if (!numero1.getText().toString().isEmpty() && !numero2.getText().toString().isEmpty()) {
                    String valorNumero1 = numero1.getText().toString();
                    String valorNumero2 = numero2.getText().toString();

                    // Enviar datos al servidor con la URL modificada
                    String urlString = "http://192.168.4.1/?estado=102&valor1=" + valorNumero1 + "&valor2=" + valorNumero2;
                    new ConnectTask().execute(urlString);
                    new ConnectTask().execute(urlString);

                    Toast.makeText(ingresa_claveh.this, "Clave cambiada a : " + valorNumero1 + " y " + valorNumero2, Toast.LENGTH_SHORT).show();

                    // Esperar 2 segundos antes de reiniciar la aplicación
                    new Handler().postDelayed(() -> {
                        // Reiniciar la aplicación
                        Intent intent = getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(getBaseContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }, 2000);
                } else {
                    // Mostrar un mensaje de advertencia si uno de los campos está vacío
                    Toast.makeText(ingresa_claveh.this, "Por favor ingrese valores válidos en ambos campos.", Toast.LENGTH_SHORT).show();
                }
            });

            bRetrocederKey.setOnClickListener(view -> {
                // Acción si el usuario hace clic en el botón Retroceder
                Intent intent = new Intent(ingresa_claveh.this, menu2.class);
                startActivity(intent);

            });
        }
    }

    // Clase interna para realizar la conexión con el servidor
    private static class ConnectTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... urls) {
            try {
                // Abre la conexión con el URL especificado
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    // Configura el método de solicitud como GET
                    urlConnection.setRequestMethod("GET");

                    // Conecta al servidor
                    urlConnection.connect();

                    // Obtén la respuesta del servidor
                    int responseCode = urlConnection.getResponseCode();

                    Log.d("ConnectTask", "Response Code: " + responseCode);

                } finally {
                    // Desconecta la conexión
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ConnectTask", "Connection failed: " + e.getMessage());
            }

            return null;
        }
    }
}
