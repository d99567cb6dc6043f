// Stand-in for the app's web service (the ws_*.php endpoints), for tests and the start; not the real server.
package top.selvizo.catecismo.servidor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the GET calls of the Dat* classes (parameters in the query string, the text ones in
 * base64 through Datos.mBase64) with the JSON that Gson reads into ObjRespuestaWS: sMensaje,
 * lstContenidos, lstUsuarios (a new user on ws_usu_nuevo). Contents come from {@link #ARCHIVO};
 * what the app sends is kept in memory, readable through {@link #mRegistros(String)} and {@link #getRegistros()}.
 */
public class ServidorWS {
    /** Sample contents, read relative to the working directory (the project root under Maven). */
    public static final String ARCHIVO = "stubs/servidor/contenido.json";

    /** The endpoints the app calls, under http://host:port/php/. */
    private static final Set<String> RUTAS = Set.of(
            "eclesial/ws_descargar_contenido", "eclesial/ws_actualizar_app",
            "eclesial/ws_opinion_guardar", "eclesial/ws_lista_guardar",
            "eclesial/ws_lista_eliminar", "eclesial/ws_postal_guardar",
            "general/ws_perfil_guardar", "general/ws_usu_nuevo");
    /** Saved records are keyed by these parameters; a repeated key replaces the record. */
    private static final Map<String, String[]> CLAVES = Map.of(
            "ws_opinion_guardar", new String[]{"Id", "IdUsu", "IdOTi"},
            "ws_lista_guardar", new String[]{"Id", "IdUsu"},
            "ws_postal_guardar", new String[]{"Id"},
            "ws_perfil_guardar", new String[]{"IdUsu"});
    /** Parameters that the app encodes with Datos.mBase64: stored decoded. */
    private static final Set<String> BASE64 = Set.of(
            "Nombre", "Descripcion", "Contenido", "Comentarios",
            "ColorLetra", "FondoExterno", "FondoInterno");
    private static final String[] NIVELES = {"libros", "partes", "secciones", "titulos", "capitulos"};
    private static final String[] LISTAS = {"lstLibros", "lstPartes", "lstSecciones", "lstTitulos", "lstCapitulos"};
    private static final String[] IDS = {"iIdCon", "iIdLib", "iIdPar", "iIdSec", "iIdTit", "iIdCap"};

    private final HttpServer oServidor;
    private final Map<Integer, JsonObject> mapContenidos = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, String>>> mapRegistros = new LinkedHashMap<>();
    private int iSecuencia, iUsuarios;

    private ServidorWS() throws IOException {
        try (Reader oLector = Files.newBufferedReader(Paths.get(ARCHIVO), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(oLector).getAsJsonArray()) {
                JsonObject oContenido = mAplanar(e.getAsJsonObject());
                mapContenidos.put(oContenido.get("iId").getAsInt(), oContenido);
            }
        }
        oServidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        oServidor.createContext("/php/", this::mAtender);
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static ServidorWS iniciar() {
        try {
            ServidorWS oWS = new ServidorWS();
            oWS.oServidor.start();
            return oWS;
        } catch (IOException e) { throw new IllegalStateException("ServidorWS: " + e.getMessage(), e); }
    }

    /** Value for the system property catecismo.servidor, e.g. "http://127.0.0.1:40123/php/". */
    public String getsUrlBase() {
        return "http://127.0.0.1:" + oServidor.getAddress().getPort() + "/php/";
    }

    public void detener() { oServidor.stop(0); }

    /**
     * Parameter maps received by one endpoint ("ws_lista_guardar" or "ws_lista_guardar.php") and
     * still stored, oldest first. Text parameters are decoded from base64.
     */
    public synchronized List<Map<String, String>> mRegistros(String sEndpoint) {
        Map<String, Map<String, String>> mapDatos = mapRegistros.get(sEndpoint.replace(".php", ""));
        List<Map<String, String>> lst = new ArrayList<>();
        if (mapDatos != null) for (Map<String, String> m : mapDatos.values()) lst.add(new LinkedHashMap<>(m));
        return lst;
    }

    /** Every endpoint that received something, with its stored parameter maps. */
    public synchronized Map<String, List<Map<String, String>>> getRegistros() {
        Map<String, List<Map<String, String>>> map = new LinkedHashMap<>();
        for (String s : mapRegistros.keySet()) map.put(s, mRegistros(s));
        return map;
    }

    private void mAtender(HttpExchange oIntercambio) throws IOException {
        try {
            String sRuta = oIntercambio.getRequestURI().getRawPath().substring("/php/".length()).replace(".php", "");
            if (!RUTAS.contains(sRuta)) {
                mResponder(oIntercambio, 404, "No existe: " + sRuta, null, null);
                return;
            }
            String sEndpoint = sRuta.substring(sRuta.indexOf('/') + 1);
            Map<String, String> mapParam = mParametros(oIntercambio.getRequestURI().getRawQuery());
            JsonArray lstContenidos = new JsonArray(), lstUsuarios = new JsonArray();
            String sMensaje = mProcesar(sEndpoint, mapParam, lstContenidos, lstUsuarios);
            mResponder(oIntercambio, 200, sMensaje, lstContenidos, lstUsuarios);
        } catch (RuntimeException e) {
            mResponder(oIntercambio, 500, "Error: " + e.getMessage(), null, null);
        }
    }

    private synchronized String mProcesar(String sEndpoint, Map<String, String> mapParam, JsonArray lstContenidos,
                                          JsonArray lstUsuarios) {
        Map<String, Map<String, String>> mapDatos = mapRegistros.computeIfAbsent(sEndpoint, k -> new LinkedHashMap<>());
        switch (sEndpoint) {
            case "ws_descargar_contenido": {
                mapDatos.put("#" + (++iSecuencia), mapParam);
                JsonObject oContenido = mapContenidos.get(mEntero(mapParam.get("IdCon")));
                if (oContenido == null) return "Contenido " + mapParam.get("IdCon") + " no existe";
                lstContenidos.add(oContenido.deepCopy());
                return "OK";
            }
            case "ws_lista_eliminar": {
                mapDatos.put("#" + (++iSecuencia), mapParam);
                Map<String, Map<String, String>> mapListas = mapRegistros.get("ws_lista_guardar");
                String sClave = mapParam.get("Id") + "|" + mapParam.get("IdUsu");
                boolean bExistia = mapListas != null && mapListas.remove(sClave) != null;
                return bExistia ? "OK: lista " + sClave + " eliminada" : "NO: lista " + sClave + " no existe";
            }
            case "ws_actualizar_app": mapDatos.put("#" + (++iSecuencia), mapParam); return "OK";
            case "ws_usu_nuevo": {
                // A new web user for the device that sent its identifier (id), numbered by the server.
                mapDatos.put("#" + (++iSecuencia), mapParam);
                JsonObject oUsuario = new JsonObject();
                oUsuario.addProperty("iId", ++iUsuarios);
                lstUsuarios.add(oUsuario);
                return "OK: usuario " + iUsuarios;
            }
            default: {
                // A record id 0 is a new record: the server gives it a key of its own.
                String[] arrClaves = CLAVES.get(sEndpoint);
                StringBuilder sClave = new StringBuilder();
                for (String s : arrClaves) sClave.append(sClave.length() > 0 ? "|" : "").append(mapParam.getOrDefault(s, ""));
                if (arrClaves[0].equals("Id") && mEntero(mapParam.get("Id")) <= 0) sClave.append("#").append(++iSecuencia);
                mapDatos.put(sClave.toString(), mapParam);
                return "OK: " + sEndpoint + " " + sClave + " guardado (" + mapDatos.size() + " registros)";
            }
        }
    }

    private static int mEntero(String s) {
        try { return Integer.parseInt(s == null ? "" : s.trim()); } catch (NumberFormatException e) { return -1; }
    }

    /** Splits the raw query; '+' stays '+' (base64 text), %xx is decoded. */
    private static Map<String, String> mParametros(String sQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (sQuery == null) return map;
        for (String sPar : sQuery.split("&")) {
            if (sPar.isEmpty()) continue;
            int i = sPar.indexOf('=');
            String sNombre = i < 0 ? sPar : sPar.substring(0, i);
            String sValor = i < 0 ? "" : sPar.substring(i + 1);
            try { sValor = URLDecoder.decode(sValor.replace("+", "%2B"), StandardCharsets.UTF_8); }
            catch (IllegalArgumentException e) { /* keeps the raw value */ }
            map.put(sNombre, BASE64.contains(sNombre) ? mDesdeBase64(sValor) : sValor);
        }
        return map;
    }

    /** Accepts the standard and the URL-safe alphabet, with or without padding and line breaks. */
    private static String mDesdeBase64(String s) {
        if (s.equals("null")) return "";
        try {
            String t = s.replace(' ', '+').replace('-', '+').replace('_', '/').replaceAll("\\s", "");
            return new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { return s; }
    }

    /** JSON with non-ASCII characters escaped, so the app reads it whatever its default charset. */
    private static void mResponder(HttpExchange oIntercambio, int iCodigo, String sMensaje, JsonArray lstContenidos,
                                   JsonArray lstUsuarios) throws IOException {
        JsonObject oRespuesta = new JsonObject();
        oRespuesta.addProperty("sMensaje", sMensaje);
        oRespuesta.add("lstContenidos", lstContenidos == null ? new JsonArray() : lstContenidos);
        oRespuesta.add("lstUsuarios", lstUsuarios == null ? new JsonArray() : lstUsuarios);
        StringBuilder sb = new StringBuilder();
        for (char c : new Gson().toJson(oRespuesta).toCharArray()) {
            sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        byte[] arrBytes = sb.toString().getBytes(StandardCharsets.US_ASCII);
        oIntercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        oIntercambio.sendResponseHeaders(iCodigo, arrBytes.length);
        try (OutputStream os = oIntercambio.getResponseBody()) { os.write(arrBytes); }
    }

    /**
     * The data file nests levels (libros > partes > secciones > titulos > capitulos, any level may
     * be skipped) and articles (sId, sTitulo, lstParrafos); the app wants flat lists with the id
     * path in each row, and one article row per paragraph: 0 the title, 1.. the text.
     */
    private static JsonObject mAplanar(JsonObject oFuente) {
        JsonObject oContenido = new JsonObject();
        for (String s : new String[]{"iId", "iIdPro", "iIdTie", "sNombre", "sDescripcion", "sComentario", "sAbreviacion"})
            if (oFuente.has(s)) oContenido.add(s, oFuente.get(s));
        for (String s : LISTAS) oContenido.add(s, new JsonArray());
        oContenido.add("lstArticulos", new JsonArray());
        int[] arrIds = new int[IDS.length];
        arrIds[0] = oFuente.get("iId").getAsInt();
        mRecorrer(oFuente, -1, arrIds, oContenido);
        return oContenido;
    }

    /** iNivel: level of oNodo (-1 the content, 0 libro .. 4 capitulo); arrIds: its id path. */
    private static void mRecorrer(JsonObject oNodo, int iNivel, int[] arrIds, JsonObject oContenido) {
        for (int n = iNivel + 1; n < NIVELES.length; n++) {
            if (!oNodo.has(NIVELES[n])) continue;
            for (JsonElement e : oNodo.getAsJsonArray(NIVELES[n])) {
                JsonObject oHijo = e.getAsJsonObject();
                int[] arrHijo = arrIds.clone();
                arrHijo[n + 1] = oHijo.get("iId").getAsInt();
                JsonObject oFila = new JsonObject();
                oFila.addProperty("iId", arrHijo[n + 1]);
                for (int k = 0; k <= n; k++) oFila.addProperty(IDS[k], arrHijo[k]);
                oFila.add("sNombre", oHijo.get("sNombre"));
                oFila.addProperty("sComentario", oHijo.has("sComentario") ? oHijo.get("sComentario").getAsString() : "");
                oContenido.getAsJsonArray(LISTAS[n]).add(oFila);
                mRecorrer(oHijo, n, arrHijo, oContenido);
            }
        }
        if (!oNodo.has("articulos")) return;
        for (JsonElement e : oNodo.getAsJsonArray("articulos")) {
            JsonObject oArt = e.getAsJsonObject();
            JsonArray lstParrafos = oArt.getAsJsonArray("lstParrafos");
            for (int p = 0; p <= lstParrafos.size(); p++) {
                JsonObject oFila = new JsonObject();
                oFila.addProperty("sId", oArt.get("sId").getAsString());
                for (int k = 0; k < IDS.length; k++) oFila.addProperty(IDS[k], arrIds[k]);
                oFila.addProperty("sApartado", oArt.has("sApartado") ? oArt.get("sApartado").getAsString() : "");
                oFila.addProperty("iParrafo", p);
                oFila.addProperty("sContenido", p == 0 ? oArt.get("sTitulo").getAsString() : lstParrafos.get(p - 1).getAsString());
                oFila.addProperty("sComentario", p == 0 && oArt.has("sComentario") ? oArt.get("sComentario").getAsString() : "");
                oContenido.getAsJsonArray("lstArticulos").add(oFila);
            }
        }
    }
}
