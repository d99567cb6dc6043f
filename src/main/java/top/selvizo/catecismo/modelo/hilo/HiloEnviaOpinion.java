/*
 * Saves an opinion through ModOpinion on a background thread, but only when the opinion's user id
 * is greater than 0. Failures are logged and swallowed, doInBackground returns true on every path,
 * and the class does not override onPostExecute, so nothing reports the outcome.
 */
package top.selvizo.catecismo.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.catecismo.modelo.ModOpinion;
import top.selvizo.catecismo.objeto.ObjOpinion;
import top.selvizo.catecismo.objeto.ObjSesion;

public class HiloEnviaOpinion extends AsyncTask {
    private static final String TAG = HiloEnviaOpinion.class.getSimpleName();
    private final ObjSesion oSesion;
    private final ObjOpinion oObjeto;

    public HiloEnviaOpinion(ObjOpinion oObjeto) {
        this.oObjeto = oObjeto;
        this.oSesion = ObjSesion.getInstance();
    }

    @Override
    protected Boolean doInBackground(Object[] params) {
        try {
            // A user id of 0 or below skips the save and logs nothing.
            if( oObjeto.getiIdUsu() > 0 ) {
                ModOpinion.getInstance().mGuardar( oObjeto );
            }
        } catch (Exception e) {
            oSesion.getLibLog().mLog( HiloEnviaOpinion.TAG, e.getMessage() );
        }

        return true;
    }

}
