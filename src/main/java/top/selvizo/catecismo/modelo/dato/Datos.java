package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLenguaje;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Todo tiene que ver con los diferentes formas de persistir los datos
 * de la aplicación.
 * En esta clase guarda todo lo que tiene que ver con las diferentes formas de guardar los datos
 * de la aplicación, incluyendo hacerlo en internet o en dispositivo
 */
public class Datos {
    //region Propiedades
    private final static String TAG = "Datos";
    final ObjSesion oSesion;
    final ObjConfiguracion oConfiguracion;
    final ObjLenguaje oLenguaje;
    ConeccionSQLite sqlLite;
    //endregion Propiedades
//------------------------------------------------------------------------------------------------
    //region Constructores

    /**
     * Inicia la propiedades
     */
    public Datos(){
        //Instanciar
        oSesion = ObjSesion.getInstance();
        oConfiguracion = oSesion.getoConfiguracion();
        oLenguaje = oSesion.getoLenguaje();
        //Prepara ejecución SQLite
        try{
            sqlLite  = ConeccionSQLite.getInstance(oSesion.getoActivity().getBaseContext());
            sqlLite.mAbrir(
                    oLenguaje.getsUriBD(),
                    oConfiguracion.getiVersionBD());
            // The asset is copied once: the recorded version keeps it from overwriting the data.
            oConfiguracion.setiVersionBD(ObjConstante.VERSION_BD);
        }
        catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }
    //endregion Constructores
//------------------------------------------------------------------------------------------------
    //region Metodos
    /**
     * Convierte el texto del color en entero de acuerdo al color que representa
     * @param sTipoColor Texto con el color
     * @return El entero equivalente al color
     */
     int mColor(String sTipoColor){
        int iColor = -1;
        String[] sColores = oSesion.getoActivity().getResources().getStringArray(R.array.colores);
        int iPos = 0;
        for (int i = 0; i < sColores.length; i++) {
            if (sColores[i].equals(sTipoColor)) {
                iPos = i;
                break;
            }
        }
        switch (iPos) {
            case 0:
                iColor = Color.WHITE;
                break;
            case 1:
                iColor = Color.BLACK;
                break;
            case 2:
                iColor = Color.BLUE;
                break;
            case 3:
                iColor = Color.GREEN;
                break;
            case 4:
                iColor = Color.RED;
                break;
            case 5:
                iColor = Color.GRAY;
                break;
            case 6:
                iColor = Color.CYAN;
                break;
            case 7:
                iColor = Color.YELLOW;
                break;
            case 8:
                iColor = Color.MAGENTA;
                break;
            case 9:
                iColor = Color.LTGRAY;
                break;
            default:
                break;
        }
        return iColor;
    }
    /**
     * Descompone los acentos de las vocales, minusculas o acentuadas
     * @param sTexto El texto que sera comprobado por procesado
     * @return El texto con las vocales sin acento
     */
    String mQuitarAcentos(String sTexto) {
        //Quita acentos
        String sResultado = sTexto.toLowerCase(Locale.getDefault());
        sResultado = sResultado.replace("á", "a");
        sResultado = sResultado.replace("é", "e");
        sResultado = sResultado.replace("í", "i");
        sResultado = sResultado.replace("ó", "o");
        sResultado = sResultado.replace("ú", "u");
        return sResultado;
    }
    /**
     * Notifíca en el Log si el procesó se guarda o no
     * @param lResultado El resultado de la ejecución del procesó que guardo o trato de guardar el registro
     */
    private void mMensajeLog(long lResultado){
        //Detalla el resultado de la acción
        if (lResultado > 0){
            //Mensaje de guardar exitoso
            oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarExito());
        }
        else{
            //Mensaje de guardar Error
            oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarError());
        }
    }
    /**
     * Realiza la acción de guardar un registro en la tabla indicada con clave directa
     * @param sNombreTabla Nombre de la tabla que se va a guardar
     * @param sClave Nombre de la clave que se va a usar para guardar o actualizar el registro
     * @param sRegistro Cadena con el valor de los campos que se van a guardar, puede ser un string vacio
     * @param iClave Valor de la clave que se va a usar para guardar o actualizar el registro
     * @param oContenido Datos completos para guardar en el registro
     * @return el resultado de la ejecución del guardado del registro, si es cero no se ha guardado
     */
    long mGuardarRegistro(String sNombreTabla, String sClave, String sRegistro,
                          int iClave, ContentValues oContenido){
        //Declara variable
        long lResultado;
        try {
            //Con clave se actualiza o se inserta, sin clave se inserta con una nueva secuencia
            if (iClave > 0){
                //Actualiza
                lResultado = sqlLite.update(sNombreTabla, oContenido,
                        sClave + " = '" + iClave + "'", null);
                if (lResultado == 0){
                    //inserta el nuevo registro
                    oContenido.put(sClave, iClave);
                    lResultado = sqlLite.insert(sNombreTabla, null, oContenido);
                }
            }
            else {
                //incrementa la secuencia del contenido
                oConfiguracion.setiUsuSecContenido(oConfiguracion.getiUsuSecContenido() + 1);
                //Actualiza en datos de configuración
                oContenido.put(sClave, (oConfiguracion.getiUsuSecContenido()));
                lResultado = sqlLite.insert(sNombreTabla, null, oContenido);
            }
        } catch (Exception e) {
            lResultado = -1;
            oSesion.getLibLog().mLog(TAG, e.getMessage(), sRegistro);
        }
        //Devuelve el resultado del guardar o actualizar registro
        return lResultado;
    }
    /**
     * Realiza la acción de guardar un registro en la tabla indicada con clave compuesta
     * @param sNombreTabla Nombre de la tabla que se va a guardar
     * @param sCampos Arreglo con los nombres de los campos de la clave que se van a usar para guardar o actualizar el registro
     * @param sRegistro Cadena con el valor de los campos que se van a guardar, puede ser un string vacio
     * @param iValores Valores de la clave que se va a usar para guardar o actualizar el registro en el mismo orden de los Campos
     * @param oContenido Datos completos para guardar en el registro
     * @return el resultado de la ejecución del guardado del registro, si es cero no se ha guardado
     */
    long mGuardarRegistro(String sNombreTabla, String[] sCampos, String sRegistro,
                          int[] iValores, ContentValues oContenido){
        //Declara variable
        long lResultado;
        try {
            //Con clave se actualiza o se inserta, sin clave se inserta con una nueva secuencia
            if (iValores[0] > 0){
                //Prepara la cadena con las condiciones
                StringBuilder sb= new StringBuilder();
                //Concatena las condiciones
                for (int i=0; i<sCampos.length; i++){
                    sb.append(i == 0 ?
                            sCampos[i] + " = '" + iValores[i] + "'"
                            : " AND " + sCampos[i] + " = '" + iValores[i] + "'");
                }
                //Actualiza
                lResultado = sqlLite.update(sNombreTabla, oContenido, sb.toString(), null);
                if (lResultado == 0){
                    for (int i=0; i<sCampos.length; i++){
                        oContenido.put(sCampos[i], iValores[i]);
                    }
                    //inserta el nuevo registro
                    lResultado = sqlLite.insert(sNombreTabla, null, oContenido);
                }
            }
            else {
                //incrementa la secuencia del contenido
                oConfiguracion.setiUsuSecLista(oConfiguracion.getiUsuSecLista() + 1);
                //Actualiza en datos de configuración
                for (int i=0; i<sCampos.length; i++){
                    oContenido.put(sCampos[i], i == 0 ? oConfiguracion.getiUsuSecLista() : iValores[i]);
                }
                lResultado = sqlLite.insert(sNombreTabla, null, oContenido);
            }
        } catch (Exception e) {
            lResultado = -1;
            oSesion.getLibLog().mLog(TAG, e.getMessage(), sRegistro);
        }
        //Devuelve el resultado del guardar o actualizar registro
        return lResultado;
    }
    /**
     * Realiza la acción de guardar un registro en la tabla indicada con clave compuesta
     * y proporciona el mensaje en el Log
     * @param sNombreTabla Nombre de la tabla que se va a guardar
     * @param sCampos Arreglo con los nombres de los campos de la clave que se van a usar para guardar o actualizar el registro
     * @param sRegistro Cadena con el valor de los campos que se van a guardar, puede ser un string vacio
     * @param sValores Valores de la clave que se va a usar para guardar o actualizar el registro en el mismo orden de los Campos
     * @param oContenido Datos completos para guardar en el registro
     * @return el resultado de la ejecución del guardado del registro, si es cero no se ha guardado
     */
    long mGuardarRegistro(String sNombreTabla, String[] sCampos, String sRegistro,
                          String[] sValores, ContentValues oContenido){
        //Declara variable
        long lResultado;
        try {
            //Con clave se actualiza o se inserta, sin clave se inserta con una nueva secuencia
            if (!sValores[0].equals("") && !sValores[0].equals("0")){
                //Prepara la cadena con las condiciones
                StringBuilder sb= new StringBuilder();
                //Concatena las condiciones
                for (int i=0; i<sCampos.length; i++){
                    sb.append(i == 0 ?
                            sCampos[i] + " = '" + sValores[i] + "'"
                            : " AND " + sCampos[i] + " = '" + sValores[i] + "'");
                }
                //Actualiza
                lResultado = sqlLite.update(sNombreTabla, oContenido, sb.toString(), null);
                if (lResultado == 0){
                    for (int i=0; i<sCampos.length; i++){
                        oContenido.put(sCampos[i], sValores[i]);
                    }
                    //inserta el nuevo registro
                    lResultado = sqlLite.insert(sNombreTabla, null, oContenido);
                }
            }
            else {
                //incrementa la secuencia del contenido
                oConfiguracion.setiUsuSecLista(oConfiguracion.getiUsuSecLista() + 1);
                //Actualiza en datos de configuración
                for (int i=0; i<sCampos.length; i++){
                    oContenido.put(sCampos[i], i == 0 ?
                            String.valueOf(oConfiguracion.getiUsuSecLista()) : sValores[i]);
                }
                lResultado = sqlLite.insert(sNombreTabla, null, oContenido);
            }
            //Muestra mensaje del resultado
            mMensajeLog(lResultado);
        } catch (Exception e) {
            lResultado = -1;
            oSesion.getLibLog().mLog(TAG, e.getMessage(), sRegistro);
        }
        //Devuelve el resultado del guardar o actualizar registro
        return lResultado;
    }

    /**
     * Codifica el texto en cadena de Base64 para ser enviado al WS
     * @param sTexto Texto a codificar
     * @return La cadena codificada
     */
    String mBase64(String sTexto) {
        //Declara variables
        String sBase64;
        try {
            sBase64 =  Base64.encodeToString(sTexto.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        }
        catch (Exception e) {
            sBase64 = null;
            oSesion.getLibLog().mLog(TAG, "mBase64: " + sTexto + " = " + e.getMessage());
        }
        return sBase64;
    }

    /**
     * Determina si existe conección a internet
     * @return True; si consiguío internet
     */
    boolean isInternet(){
        //Comprueba si existe conección a internet
        boolean bExiste = oSesion.getModelo().isOnline();
        //Detalla si hay conección
        oSesion.getoConfiguracion().setiInternet(bExiste ? ObjConstante.SI : ObjConstante.NO);
        return bExiste;
    }
    /**
     * Devuelve el contenido HTML del link suministrado
     * @param sLink Link del cual se va a descargar el HTML
     * @return Contenido HTML del link
     */
    String getContenidoHTML(String sLink) {
        //Declara variable
        StringBuilder bufer = new StringBuilder();
        try {
            // Create a URL for the desired page
            URL url = new URL(sLink);
            //Abre conecciones
            URLConnection con = url.openConnection();
            con.connect();
            // Read all the text returned by the server
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                String str;
                while ((str = in.readLine()) != null) {
                    // str is one line of text; readLine() strips newline characters
                    bufer.append(str).append("\n");
                }
            }
        } catch (IOException e) {
            oSesion.getLibLog().mLog(TAG, "getContenidoHTML: " + e.getMessage(), sLink);
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, "getContenidoHTML: " + e.getMessage(), sLink);
        }
        return bufer.toString();
    }

    //endregion Metodos

    /***********************************************************************************************
     * Métodos
     **********************************************************************************************/
    //region Métodos
    /**
     * Acualiza la aplicación desde el WS
     */
    public ObjRespuestaWS mActualizarAppWS(){
        //Prepara el link a consultar
        String sLink = ObjConstante.URL_ACTUALIZAR_APP + "&fecha=" +
                oConfiguracion.mFecha();
        //Ejecuta la consulta para obtener la respuesta del WS
        ObjRespuestaWS oRespuesta;
        if (isInternet()){
            String sContenido = "";
            try {
                //Obtiene contenido HTML
                sContenido = getContenidoHTML(sLink);
                Gson gson = new Gson();
                oRespuesta = gson.fromJson(sContenido, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, sLink, sContenido);
            } catch (Exception e) {
                oRespuesta = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG,
                        "mActualizarAppWS: " + sLink + ": " + e.getMessage(), sContenido);
            }
        }
        else {
            oRespuesta = null;
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        //Retorna la respuesta
        return oRespuesta;
    }

    /**
     * Descarga el contenido desde la web
     * @param iIdCon Indica el contenido que se desea descargar
     */
    public ObjRespuestaWS mDescargarContenidoWS(int iIdCon) {
        //Prepara el link a consultar
        String sLink = ObjConstante.URL_DESCARGAR_CONTENIDO + "&IdCon=" + iIdCon;
        //Ejecuta la consulta para obtener la respuesta del WS
        ObjRespuestaWS oRespuesta;
        if (isInternet()) {
            String sContenido = "";
            try {
                //Obtiene contenido HTML
                sContenido = getContenidoHTML(sLink);
                Gson gson = new Gson();
                oRespuesta = gson.fromJson(sContenido, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, sLink, sContenido);
            } catch (Exception e) {
                oRespuesta = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG,
                        "mDescargarContenidoWS: " + sLink + "\n" + e.getMessage(), sContenido);
            }
        }
        else {
            oRespuesta = null;
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        //Retorna la respuesta
        return oRespuesta;
    }
    //endregion Métodos
}
