/*
 * Runs a settings screen that controls a device through plain HTTP GET requests, each carrying an
 * estado query value, sent to one fixed local host. Four buttons each step through a short cycle
 * of requests and update a label or the overlay image at once, while ConnectTask makes the request
 * off the main thread and hands the body back to onPostExecute. There, a body from "0" to "8"
 * rewrites the same views and the per-button index fields, so the screen follows what the device
 * reports and the next tap sends the following request in the cycle. The index fields are
 * therefore state shared between the tap handlers and the response handler. Orientation picks the
 * screen: landscape at creation, or a later change to portrait, hands off to configuraciones2 and
 * finishes this one.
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
 * Activity whose view fields are bound in onCreate; the toggle methods and
 * ConnectTask.onPostExecute rely on those fields, which are assigned only on the portrait creation
 * path.
 */
public class configuraciones extends AppCompatActivity {

    private boolean isSistemaActivated = false;
    private boolean isPuertaActivated = false;
    private boolean isArranqueActivated = false;
    private Button b_sistema;
    private Button b_puerta;
    private Button b_arranque;
    private Button b_tiempo;
    private Button button5;
    private ImageView imageView5;
    private TextView T_touch;
    private TextView T_tiempo;
    private TextView T_puerta;

    /**
     * Index of the request the next tap on each button sends; sistema, puerta and arranque cycle
     * through 0 and 1, tiempo through 0, 1 and 2, and onPostExecute overwrites them from device
     * responses.
     */
    private int sistemaMessageIndex = 0;
    private int puertaMessageIndex = 0;
    private int arranqueMessageIndex = 0;
    private int tiempoMessageIndex = 0;

    private int serverSistema = 0;
    private int serverPuerta = 0;
    private int serverArranque = 0;
    private int serverTiempo = 0;

    /**
     * While hasExecuted is true, every response is dropped before it touches the views. consulta
     * starts true and is cleared once the first response has queued the follow-up status queries,
     * so that burst happens once per activity instance.
     */
    private boolean hasExecuted = false;
    private boolean consulta = true;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A switch to portrait replaces this screen with configuraciones2, and finish removes this
        // instance so back does not return to it; other configuration changes only reach the
        // superclass.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Intent intent = new Intent(configuraciones.this, configuraciones2.class);
            startActivity(intent);
            finish();
        }
    }
    private void dataServer(){
        // Queues the four status queries, estado 20 to 23, whose answers come back through
        // onPostExecute. AsyncTask.execute runs tasks one after another on its default serial
        // executor, so they go out in this order.
        new ConnectTask().execute("http://192.168.4.1/?estado=20");
        new ConnectTask().execute("http://192.168.4.1/?estado=21");
        new ConnectTask().execute("http://192.168.4.1/?estado=22");
        new ConnectTask().execute("http://192.168.4.1/?estado=23");

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // In landscape the activity forwards to configuraciones2 and finishes without inflating a
        // layout or binding views, so it starts no request and sets no listener.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(configuraciones.this, configuraciones2.class);
            startActivity(intent);
            finish();
        } else {
        setContentView(R.layout.activity_configuraciones);
        // The queries can start before the views are found because onPostExecute runs on the main
        // thread, which cannot handle it until onCreate has returned and the fields below are
        // assigned.
        dataServer();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_configuraciones);
        b_sistema = findViewById(R.id.b_sistema2);
        b_puerta = findViewById(R.id.b_puerta2);
        b_arranque = findViewById(R.id.b_arranque2);
        b_tiempo = findViewById(R.id.b_tiempo2);
        imageView5 = findViewById(R.id.imageView5);
        T_tiempo = findViewById(R.id.T_tiempo);
        T_puerta = findViewById(R.id.T_puerta);
        T_touch = findViewById(R.id.T_touch);
        button5 = findViewById(R.id.button5);

        // Each toggle button first sends its request and updates its view, then stays disabled for
        // 200 ms so a quick double tap cannot advance the cycle twice.
        b_sistema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSistema();
                disableButtonForAWhile(b_sistema);
            }
        });

        b_puerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePuerta();
                disableButtonForAWhile(b_puerta);

            }
        });

        b_arranque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleArranque();
                disableButtonForAWhile(b_arranque);
            }
        });
        b_tiempo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTiempo();
                disableButtonForAWhile(b_tiempo);
            }
        });

        // Opens the menu screen without finishing this one, so back returns here with its state
        // intact.
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(configuraciones.this, menu.class);
                startActivity(intent);
            }
        });
        }
    }

    private void disableButtonForAWhile(final Button button) {
        button.setEnabled(false);
        // A Handler built with no argument binds to the calling thread's looper, the main thread
        // here, so the re-enable runs on the UI thread after about 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        }, 200);
    }
    /**
     * Case 0 sends estado=0, makes the overlay image opaque and greys out and disables the other
     * three buttons; case 1 sends estado=1, hides the overlay and enables them again. The index
     * then flips, for example 0 becomes 1, so taps alternate between the two.
     */
    private void toggleSistema() {
        switch (sistemaMessageIndex) {
            case 0:
                new ConnectTask().execute("http://192.168.4.1/?estado=0");
                imageView5.setAlpha(1.0f);
                b_puerta.setEnabled(false);
                b_puerta.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                b_arranque.setEnabled(false);
                b_arranque.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                b_tiempo.setEnabled(false);
                b_tiempo.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));

                new ConnectTask().execute("http://192.168.4.1/?estado=0");
                break;
            case 1:
                new ConnectTask().execute("http://192.168.4.1/?estado=1");
                imageView5.setAlpha(0.0f);
                b_puerta.setEnabled(true);
                b_puerta.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                b_arranque.setEnabled(true);
                b_arranque.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                b_tiempo.setEnabled(true);
                b_tiempo.setBackgroundColor(getResources().getColor(R.color.colorActivado));

                new ConnectTask().execute("http://192.168.4.1/?estado=1");
                break;
        }
        sistemaMessageIndex = (sistemaMessageIndex + 1) % 2;
    }

    /**
     * Alternates between estado=2 with label OFF and estado=3 with label ON, flipping the index
     * after each tap.
     */
    private void toggleArranque() {
        switch (arranqueMessageIndex) {
            case 0:
                new ConnectTask().execute("http://192.168.4.1/?estado=2");
                T_touch.setText("OFF");

                new ConnectTask().execute("http://192.168.4.1/?estado=2");
                break;
            case 1:
                new ConnectTask().execute("http://192.168.4.1/?estado=3");
                T_touch.setText("ON");

               new ConnectTask().execute("http://192.168.4.1/?estado=3");
               break;
        }
        arranqueMessageIndex = (arranqueMessageIndex + 1) % 2;
    }

    /**
     * Alternates between estado=4, labelled ON, and estado=5, labelled OFF; the label sense is the
     * reverse of toggleArranque, where the lower value shows OFF.
     */
    private void togglePuerta() {
        switch (puertaMessageIndex) {
            case 0:
                new ConnectTask().execute("http://192.168.4.1/?estado=4");
                T_puerta.setText("ON");

                new ConnectTask().execute("http://192.168.4.1/?estado=4");
                break;
            case 1:
                new ConnectTask().execute("http://192.168.4.1/?estado=5");
                T_puerta.setText("OFF");
                new ConnectTask().execute("http://192.168.4.1/?estado=5");
                break;
        }
        puertaMessageIndex = (puertaMessageIndex + 1) % 2;
    }

    private void toggleTiempo() {
        switch (tiempoMessageIndex) {
            case 0:
                new ConnectTask().execute("http://192.168.4.1/?estado=6");
                T_tiempo.setText("1min");

                new ConnectTask().execute("http://192.168.4.1/?estado=6");
                break;
            case 1:
                new ConnectTask().execute("http://192.168.4.1/?estado=7");
                T_tiempo.setText("2min");

                new ConnectTask().execute("http://192.168.4.1/?estado=7");
                break;
            case 2:
                new ConnectTask().execute("http://192.168.4.1/?estado=8");
                T_tiempo.setText("4min");

                new ConnectTask().execute("http://192.168.4.1/?estado=8");
                break;
        }
        // Modulo 3 keeps the three-step cycle: index 0 sends estado=6 and shows 1min, 1 sends 7
        // and shows 2min, 2 sends 8 and shows 4min, and (2 + 1) % 3 wraps back to 0.
        tiempoMessageIndex = (tiempoMessageIndex + 1) % 3;
    }


    /**
     * Performs one GET per instance; an AsyncTask can be executed only once, so every request
     * creates a new ConnectTask.
     */
    private class ConnectTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            // Only the first argument is used; any extra URLs passed to execute are ignored.
            String urlString = urls[0];
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            StringBuilder result = new StringBuilder();
            try {
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                // A connection attempt gives up after one second, which surfaces as an IOException
                // and the "Error" result.
                urlConnection.setConnectTimeout(1000); // Tiempo de espera de conexión en milisegundos
                urlConnection.connect();

                // Any status other than 200, or an IOException, yields the string "Error", which
                // onPostExecute logs but which matches no state branch.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    // readLine strips line endings and lines are appended with no separator, so a
                    // body of "4\r\n" becomes "4" and matches the equals checks below, while a
                    // two-line body "1" then "2" becomes "12" and matches nothing.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return result.toString();
                } else {
                    return "Error";
                }

            } catch (IOException e){
            e.printStackTrace();
            return "Error";

            } finally {
                // The reader and connection are released on every path, including the returns
                // above, because finally runs before the method returns.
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
        // The first response to arrive, of any kind including "Error", queues the eight status
        // queries and clears consulta, so the completions of those queries do not queue more.
        if(consulta) {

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


        if (hasExecuted) {
            return; // Si ya se ejecutó, no hacer nada
        }


            // Each known body sets both the view and the matching index to the step after it: "0"
            // makes the overlay opaque, disables the buttons and sets sistema index 1 so the next
            // tap sends estado=1; "7" shows 2min and sets tiempo index 2 so the next tap sends 8.
            // Any other body changes nothing.
            if (result != null) {
                Log.d("ConnectTask", "Resultado recibido: " + result);
                if (result.equals("0")) {
                    imageView5.setAlpha(1.0f);
                    sistemaMessageIndex = 1;
                    b_puerta.setEnabled(false);
                    b_puerta.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                    b_arranque.setEnabled(false);
                    b_arranque.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                    b_tiempo.setEnabled(false);
                    b_tiempo.setBackgroundColor(getResources().getColor(R.color.colorDesactivado));
                } else if (result.equals("1")) {
                    imageView5.setAlpha(0.0f);
                    sistemaMessageIndex = 0;
                    b_puerta.setEnabled(true);
                    b_puerta.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                    b_arranque.setEnabled(true);
                    b_arranque.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                    b_tiempo.setEnabled(true);
                    b_tiempo.setBackgroundColor(getResources().getColor(R.color.colorActivado));
                }
                else if (result.equals("2")) {
                    arranqueMessageIndex = 1;
                    T_touch.setText("OFF");

                }else if (result.equals("3")) {
                    T_touch.setText("ON");
                    arranqueMessageIndex = 0;

                }else if (result.equals("4")) {
                    puertaMessageIndex = 1;
                    T_puerta.setText("ON");

                }else if (result.equals("5")) {
                    T_puerta.setText("OFF");
                    puertaMessageIndex = 0;
                }else if (result.equals("6")) {
                    tiempoMessageIndex = 1;
                    T_tiempo.setText("1min");
                }else if (result.equals("7")) {
                    tiempoMessageIndex = 2;
                    T_tiempo.setText("2min");
                }
                else if (result.equals("8")) {
                    T_tiempo.setText("4min");
                    tiempoMessageIndex = 0;
                }

            } else {
                Log.d("ConnectTask", "Error al obtener respuesta del servidor");
            }
        }
    }
}
