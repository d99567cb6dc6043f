/*
 * Postal model behind one lazily created instance: queries go to DatPostal, and saves also reach
 * the web service first when the configuration reports internet access.
 */
package top.selvizo.catecismo.modelo;

import top.selvizo.catecismo.modelo.dato.DatPostal;
import top.selvizo.catecismo.objeto.ObjPostal;

public class ModPostal extends Modelo {
    private static ModPostal ourInstance;
    private static final String TAG = "ModPostal";
    private final DatPostal datos;
    public static ModPostal getInstance() {
        if(ourInstance == null) ourInstance = new ModPostal();
        return ourInstance;
    }
    private ModPostal() {
        super();
        datos = new DatPostal();
    }

    public void mConsultar(String sFiltro) { datos.mConsultar(sFiltro); }

    public void mGuardar(ObjPostal oPostal)
    {
        if (oConfiguracion.isInternet())
            datos.mWSGuardar(oPostal);
        // The local save runs either way; a result of 0 logs the language's save-error text.
        if (datos.mGuardar(oPostal) == 0)
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
    }
}
