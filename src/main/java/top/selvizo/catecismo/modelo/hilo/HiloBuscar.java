/*
 * Runs the current activity's mBuscar on a background thread, with the progress bar shown before
 * and hidden after. A normal return leads to mAjustes; an exception's message is kept in
 * sExcepcion and shown through mMensaje, tagged with this class name.
 */
package top.selvizo.catecismo.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.catecismo.objeto.ObjSesion;

public class HiloBuscar extends AsyncTask<Void, Integer, Boolean> {
    private static final String TAG = HiloBuscar.class.getSimpleName();
    private String sExcepcion = "";
    private final ObjSesion oSesion;

    public HiloBuscar() {
        this.oSesion = ObjSesion.getInstance();
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        try {
            // Called on the worker thread, not the main thread.
            oSesion.getoActivity().mBuscar();

            return true;
        } catch (Exception e) {
            sExcepcion = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso(true);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        oSesion.getoActivity().mMostrarBarraProgreso(false);

        if (aBoolean) {
            oSesion.getoActivity().mAjustes();
        } else {
            oSesion.getoActivity().mMensaje(HiloBuscar.TAG, sExcepcion);
        }
    }

}
