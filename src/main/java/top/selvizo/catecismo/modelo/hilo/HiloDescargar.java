/*
 * Downloads content through the session model's mDescargarContenidoWS on a background thread while
 * the progress bar is shown. On success the activity's mAjustes runs; on an exception its message
 * is shown through mMensaje.
 */
package top.selvizo.catecismo.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.catecismo.objeto.ObjSesion;

public class HiloDescargar extends AsyncTask<Integer, Integer, Boolean> {
    private static final String TAG = HiloDescargar.class.getSimpleName();
    private String sExcepcion = "";
    private final ObjSesion oSesion;

    public HiloDescargar() {
        this.oSesion = ObjSesion.getInstance();
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso(true);
    }

    @Override
    protected Boolean doInBackground(Integer[] params) {
        try {
            // Only params[0] is used, so execute needs at least one Integer; with none, the index
            // error is caught and the task reports failure.
            oSesion.getModelo().mDescargarContenidoWS( params[0] );
            return true;
        } catch (Exception e) {
            sExcepcion = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        oSesion.getoActivity().mMostrarBarraProgreso(false);

        if (aBoolean) {
            oSesion.getoActivity().mAjustes();
        } else {
            oSesion.getoActivity().mMensaje(HiloDescargar.TAG, sExcepcion);
        }
    }
}
