/*
 * Sends the current user's profile values held in oConfiguracion to a remote service as URL
 * parameters, then logs the reply. Nothing is stored locally and nothing is returned.
 */
package top.selvizo.catecismo.modelo.dato;

import com.google.gson.Gson;

import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;

public class DatPerfil extends Datos {

    private static final String TAG = "DatPerfil";

    public DatPerfil(){}

    public void mGuardar(){
        String sDatosEnviar =
                "&IdUsu=" + oConfiguracion.getiUsuId() +
                "&IdApl=14" +
                "&Letra=" + oConfiguracion.getiLetra() +
                "&Sec1=" + oConfiguracion.getiUsuSecContenido() +
                "&Sec2=" + oConfiguracion.getiUsuSecLista() +
                "&Nivel=" + oConfiguracion.getiUsuNivel() +
                "&Puntos=" + oConfiguracion.getiUsuPuntos() +
                "&Monedas=" + oConfiguracion.getiUsuMonedas() +
                "&Logros=" + oConfiguracion.getsUsuLogros().replace("#", "%23")  +
                "&Tienda=" + oConfiguracion.getsUsuTienda().replace("#", "%23") +
                "&Grupo=" + oConfiguracion.getiUsuIdGrupo();

        String sUrl = ObjConstante.URL_PERFIL_GUARDAR + sDatosEnviar;

        String sContenidoHTML;

        // Offline, the call only logs. Online, a network or JSON error is caught and logged
        // together with the raw response, which is empty if the request failed.
        if(isInternet()){
            sContenidoHTML = "";
            try{
                sContenidoHTML = getContenidoHTML(sUrl);
                ObjRespuestaWS jWS = new Gson().fromJson(sContenidoHTML, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Mensaje: " + jWS.getsMensaje(), sContenidoHTML);

            }catch (Exception e){
                oSesion.getLibLog().mLog(TAG, "mGuardar: " + e.getMessage(), sContenidoHTML);
            }
        }else{
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }
}
