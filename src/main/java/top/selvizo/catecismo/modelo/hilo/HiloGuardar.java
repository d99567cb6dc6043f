/*
 * Runs the current activity's mGuardar on a background thread, with the progress bar shown before
 * and hidden after. A normal return calls mAjustes; an exception's message is stored in sExcepcion
 * and shown through mMensaje, tagged with this class name.
 */
package top.selvizo.catecismo.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.catecismo.objeto.ObjSesion;

public class HiloGuardar extends AsyncTask<Void, Integer, Boolean> {
    private static final String TAG = HiloGuardar.class.getSimpleName();
    private String sExcepcion = "";
    private final ObjSesion oSesion;


    public HiloGuardar() {
        this.oSesion = ObjSesion.getInstance();
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso( true );
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        try {
            // Runs on the worker thread, so its exceptions reach the catch below instead of the
            // main thread.
            oSesion.getoActivity().mGuardar();

            return true;
        } catch (Exception e) {
            sExcepcion = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        oSesion.getoActivity().mMostrarBarraProgreso( false );

        if (aBoolean) {
            oSesion.getoActivity().mAjustes();
        } else {
            oSesion.getoActivity().mMensaje( HiloGuardar.TAG, sExcepcion );
        }
    }
}
