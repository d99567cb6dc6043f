package top.selvizo.catecismo.modelo;

import android.provider.Settings;

import top.selvizo.catecismo.modelo.dato.DatUsuario;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;

public class ModUsuario extends Modelo
{
    private static ModUsuario ourInstance;
    private static final String TAG = "ModUsuario";
    private final DatUsuario datos;

    /**
     * The shared instance is created on the first call, and later calls return that same instance.
     */
    public static ModUsuario getInstance() {
        if(ourInstance == null) ourInstance = new ModUsuario();
        return ourInstance;
    }
    private ModUsuario() {
        super();
        datos = new DatUsuario();
    }

    /**
     * With no user id in the configuration, asks the web service for a web user of this device
     * (its ANDROID_ID) and keeps the id that it answers; no answer leaves it at 0.
     */
    public void mNuevoUsuarioWS() {
        if (oConfiguracion.getiUsuId() > 0) return;
        ObjRespuestaWS oRespuesta = datos.mWSNuevo(Settings.Secure.getString(
                oSesion.getoActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        if (oRespuesta != null && !oRespuesta.getLstUsuarios().isEmpty()) {
            int iId = oRespuesta.getLstUsuarios().get(0).getiId();
            oConfiguracion.setiUsuId(iId);
            oSesion.getoUsuario().setiId(iId);
        }
    }
}
