/*
 * STAND-IN for the StarTouch Wi-Fi board (the real one answers at 192.168.4.1 and is not rebuilt).
 * A small HTTP server on this machine that keeps the board's state and answers each
 * GET /?estado=N with one short code, as the app reads it. It is compiled with the tests only.
 * The app's URLs stay as they are: http.proxyHost=127.0.0.1 and http.proxyPort (surefire's
 * argLine) route them here; it refuses to start without them, so nothing can reach the real address.
 */
package dispositivo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Dispositivo {

    // Estado al arrancar: sistema encendido (1), arranque ON (3), puerta OFF (5), tiempo 1min (6),
    // puerta cerrada (8), interruptor cerrado (9), activación positiva (11), login activado (101).
    public int sistema = 1, arranque = 3, puerta = 5, tiempo = 6, estadoPuerta = 8;
    public int interruptor = 9, activacion = 11, login = 101;
    // Clave al arrancar: 12 y 34
    public int clave1 = 12, clave2 = 34;

    private HttpServer server;

    public void iniciar() throws IOException {
        Integer puerto = Integer.getInteger("http.proxyPort");
        if (!"127.0.0.1".equals(System.getProperty("http.proxyHost")) || puerto == null) {
            throw new IllegalStateException("http.proxyHost=127.0.0.1 and http.proxyPort must route the app here");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        server.createContext("/", this::atender);
        server.start();
    }

    public void detener() {
        server.stop(0);
    }

    private void atender(HttpExchange exchange) throws IOException {
        Map<String, String> parametros = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String par : query.split("&")) {
                String[] kv = par.split("=", 2);
                parametros.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String respuesta;
        try {
            respuesta = responder(Integer.parseInt(parametros.get("estado")),
                    parametros.get("valor1"), parametros.get("valor2"));
        } catch (NumberFormatException e) {
            respuesta = null;
        }
        byte[] cuerpo = respuesta == null ? new byte[0] : respuesta.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(respuesta == null ? HttpURLConnection.HTTP_BAD_REQUEST : HttpURLConnection.HTTP_OK,
                cuerpo.length == 0 ? -1 : cuerpo.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(cuerpo);
        }
    }

    /** The code answered to estado=N, or null for an unknown N. */
    private synchronized String responder(int estado, String valor1, String valor2) {
        switch (estado) {
            case 0: case 1: sistema = estado; break;
            case 2: case 3: arranque = estado; break;
            case 4: case 5: puerta = estado; break;
            case 6: case 7: case 8: tiempo = estado; break;
            case 9: case 10: interruptor = estado; break;
            case 11: case 12: activacion = estado; break;
            case 100: case 101: login = estado; break;
            case 20: return String.valueOf(sistema);
            case 21: return String.valueOf(arranque);
            case 22: return String.valueOf(puerta);
            case 23: return String.valueOf(tiempo);
            case 24: return String.valueOf(estadoPuerta);
            case 25: return String.valueOf(interruptor);
            case 26: return String.valueOf(activacion);
            case 27: return String.valueOf(login);
            case 102:
                int nueva1 = Integer.parseInt(valor1), nueva2 = Integer.parseInt(valor2);
                clave1 = nueva1;
                clave2 = nueva2;
                break;
            case 103:
                return Integer.parseInt(valor1) == clave1 && Integer.parseInt(valor2) == clave2 ? "11" : "22";
            default: return null;
        }
        return String.valueOf(estado);
    }
}
