/*
 * Saves one application record into the Aplicacion table through the shared mGuardarRegistro,
 * keyed by Id_Apl, and logs a localized error when the save returns zero.
 */
package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;

import top.selvizo.catecismo.objeto.ObjAplicacion;

public class DatAplicacion extends Datos
{
    private static final String TAG = "DatAplicacion";

    public void mGuardarAplicacion(ObjAplicacion oAplicacion)
    {
        ContentValues oValores = new ContentValues();
        oValores.put("Apl_Nombre",          oAplicacion.getsNombre());
        oValores.put("Apl_Descripcion",     oAplicacion.getsDescripcion());
        oValores.put("Apl_Imagen",          oAplicacion.getsImagen());
        oValores.put("Apl_Link",            oAplicacion.getsLink());

        long lResultado = mGuardarRegistro("Aplicacion", "Id_Apl",
                oAplicacion.toString(), oAplicacion.getiId(), oValores);

        // A result of 0 is the only case treated as failure here; any other value passes silently.
        if (lResultado == 0L)
        {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }
}
