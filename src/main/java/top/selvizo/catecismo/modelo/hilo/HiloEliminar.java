/*
 * Runs the current activity's mEliminar on a background thread, with the progress bar shown before
 * and hidden after. On success it shows the localized deleted-successfully message and finishes
 * the activity; on failure it shows the caught exception's message and leaves the activity open.
 */
package top.selvizo.catecismo.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.catecismo.objeto.ObjSesion;

public class HiloEliminar extends AsyncTask<Void, Integer, Boolean>{
    private static final String TAG = HiloEliminar.class.getSimpleName();
    private String sExcepcion = "";
    private final ObjSesion oSesion;

    public HiloEliminar() {
        this.oSesion = ObjSesion.getInstance();
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        try {
            oSesion.getoActivity().mEliminar();

            return true;
        } catch (Exception e) {
            sExcepcion = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso( true );
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        oSesion.getoActivity().mMostrarBarraProgreso( false );

        if (aBoolean) {
            oSesion.getoActivity().mMensaje( HiloEliminar.TAG, oSesion.getoLenguaje().getsEliminadoExito() );
            // Called after mMensaje on the same activity, so the screen closes once the success
            // message is issued.
            oSesion.getoActivity().finish();
        } else {
            oSesion.getoActivity().mMensaje( HiloEliminar.TAG, sExcepcion );
        }
    }

}
