package top.selvizo.catecismo.modelo.dato;

import com.google.gson.Gson;

import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;
import top.selvizo.catecismo.objeto.ObjUsuario;

public class DatUsuario extends Datos {
    //region Propiedades
    private static final String TAG = "DatUsuario";
    //endregion Propiedades
//------------------------------------------------------------------------------------------------
    //region Constructores
    //endregion Constructores
//------------------------------------------------------------------------------------------------
    //region Metodos

    /**
     * Crea un usuario web al dispositivo en la base de datos de usuarios remotos
     * @param sIdDispositivo Valor enviado al WS como identificador
     * @return Respuesta del WS o null si no hay internet
     */
    public ObjRespuestaWS mWSNuevo(String sIdDispositivo){
        //Prepara el link a consultar
        String sLink = ObjConstante.URL_NUEVO_USUARIO + "&id=" + sIdDispositivo +
                "&IdApp=14&Version=1.0.3";
        //Ejecuta la consulta para obtener los usuario y si la respuesta en correcta los guarda
        ObjRespuestaWS oRespuesta;
        if (isInternet()){
            String sContenido = "";
            try {
                //Obtiene contenido HTML
                sContenido = getContenidoHTML(sLink);
                Gson gson = new Gson();
                oRespuesta = gson.fromJson(sContenido, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Usuarios: " + oRespuesta.getLstUsuarios().size(),
                        sContenido);
            } catch (Exception e) {
                oRespuesta = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mOracion: " + e.getMessage(), sContenido);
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
     * Busca al usuario remoto en el WS de inicio de sesión
     * @return Respuesta del WS o null si no hay internet
     */
    public ObjRespuestaWS mWSLogin(ObjUsuario oUsuario){
        //Prepara el link a consultar
        String sParametros = "&Id=" + oUsuario.getiId() +
                "&Nombre=" + mBase64(oUsuario.getsNombre()) +
                "&Clave=" + mBase64(oUsuario.getsClave()) +
                "&Correo=" + mBase64(oUsuario.getsCorreo()) +
                "&Dispositivo='" + mBase64(oUsuario.getsDispositivo());
        String sLink = ObjConstante.URL_LOGIN + sParametros;
        //Ejecuta la consulta para obtener los usuario y si la respuesta en correcta los guarda
        ObjRespuestaWS oRespuesta;
        if (isInternet()) {
            String sContenido = "";
            try {
                //Obtiene contenido HTML
                sContenido = getContenidoHTML(sLink);
                Gson gson = new Gson();
                oRespuesta = gson.fromJson(sContenido, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Usuarios: " + oRespuesta.getLstUsuarios().size(),
                        sContenido);
            } catch (Exception e) {
                oRespuesta = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mLogin: " + e.getMessage(), sContenido);
            }
        }
        else {
            oRespuesta = null;
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        //Retorna el usuario
        return oRespuesta;
    }
    /**
     * Crea un usuario en la base de datos remota
     * @return Respuesta del WS o null si no hay internet
     */
    public ObjRespuestaWS mWSRegistro(ObjUsuario oUsuario){
        //Prepara el link a consultar
        String sParametros = "&Id=" + oUsuario.getiId() +
                "&Nombre=" + mBase64(oUsuario.getsNombre()) +
                "&Clave=" + mBase64(oUsuario.getsClave()) +
                "&Correo=" + mBase64(oUsuario.getsCorreo()) +
                "&Dispositivo='" + mBase64(oUsuario.getsDispositivo());
        String sLink = ObjConstante.URL_REGISTRO + sParametros;
        //Ejecuta la consulta para obtener los usuario y si la respuesta en correcta los guarda
        ObjRespuestaWS oRespuesta;
        if (isInternet()) {
            String sContenido = "";
            try {
                //Obtiene contenido HTML
                sContenido = getContenidoHTML(sLink);
                Gson jgson = new Gson();
                oRespuesta = jgson.fromJson(sContenido, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Usuarios: " + oRespuesta.getLstUsuarios().size(),
                        sContenido);
            } catch (Exception e) {
                oRespuesta = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mRegistro: " + e.getMessage(), sContenido);
            }
        }
        else {
            oRespuesta = null;
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        //Retorna el usuario
        return oRespuesta;
    }

    //endregion Metodos
//------------------------------------------------------------------------------------------------
    //region Eventos
    //endregion Eventos
//------------------------------------------------------------------------------------------------
}
