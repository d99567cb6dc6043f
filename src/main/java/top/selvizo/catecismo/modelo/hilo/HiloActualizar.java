/*
 * Runs the content sync as an AsyncTask and reports progress to the session's current activity.
 * onPreExecute shows the progress bar. Off the main thread, doInBackground compares today's date
 * with the stored update date; when they differ and the internet flag is SI, it calls the model's
 * update web service and, if no articles exist for ID_CONTENIDO, downloads the content and saves
 * it level by level. Each step sets sMensaje and then publishes two numbers, which
 * onProgressUpdate forwards with the message. onPostExecute hides the bar and either calls
 * mAjustes or shows the saved exception message.
 */
package top.selvizo.catecismo.modelo.hilo;

import android.os.AsyncTask;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModCapitulo;
import top.selvizo.catecismo.modelo.ModContenido;
import top.selvizo.catecismo.modelo.ModLibro;
import top.selvizo.catecismo.modelo.ModParte;
import top.selvizo.catecismo.modelo.ModSeccion;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.modelo.ModTitulo;
import top.selvizo.catecismo.modelo.dato.Datos;
import top.selvizo.catecismo.objeto.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;
import top.selvizo.catecismo.objeto.ObjSesion;

public class HiloActualizar extends AsyncTask<Object, Integer, Boolean> {
    private static final String TAG = HiloActualizar.class.getSimpleName();
    /**
     * sExcepcion keeps the message of an exception caught by the outer try for onPostExecute;
     * sMensaje holds the text of the current step, which onProgressUpdate reads.
     */
    private String sExcepcion = "", sMensaje = "";
    private final ObjSesion oSesion;
    /**
     * Taken once from the session at construction; the internet flag is read from it, while both
     * dates are read through oSesion on each use.
     */
    private final ObjConfiguracion oConfiguracion;

    public HiloActualizar() {
        this.oSesion = ObjSesion.getInstance();
        this.oConfiguracion = oSesion.getoConfiguracion();
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso(true);
    }

    @Override
    protected Boolean doInBackground(Object[] params) {
        try {
            String sFecha = oSesion.getoConfiguracion().mFechaActual();

            publishProgress(10, 0);

            // An equal date skips all work and only logs that the app is up to date; any
            // difference, not only a later day, starts a sync.
            if (!sFecha.equals( oSesion.getoConfiguracion().getsFechaActualizado())) {
                sMensaje = oSesion.getoLenguaje().getsSincronizandoAplicacion();

                publishProgress(10, 5);
                // Without the internet flag equal to SI nothing is synced, yet the task still
                // publishes (30, 0) and returns true.
                if (oConfiguracion.getiInternet() == ObjConstante.SI) {
                    // Actualiza registro
                    oSesion.getModelo().mActualizarAppWS(sFecha);

                    oSesion.getLibLog().mLog(HiloActualizar.TAG, sFecha);

                    // Verifica si hay datos
                    ArrayList<?> listaDatos = ModArticulo.getInstance().mConsultar(ObjConstante.ID_CONTENIDO);

                    // An empty list means no articles are stored for ID_CONTENIDO, so content is
                    // downloaded; a non-empty list only has its size logged.
                    if( listaDatos.size() == 0 ){
                        sMensaje = oSesion.getoLenguaje().getsDescargandoContenido();
                        publishProgress(10, 8);

                        // Descarga datos
                        try {
                            // This inner try handles download and save failures on its own: the
                            // exception is only logged, so the task still returns true and
                            // onPostExecute calls mAjustes.
                            ObjRespuestaWS oRespuestaContenido = (new Datos()).mDescargarContenidoWS( ObjConstante.ID_CONTENIDO );

                            sMensaje = oSesion.getoLenguaje().getsGuardandoContenido();
                            publishProgress(20, 0);

                            // For each content the content row is saved first, then books, parts,
                            // sections, titles, chapters and articles in that order, then its
                            // store id; an exception in any save ends the loop there, after the
                            // earlier calls have already run.
                            for (ObjContenido objeto : oRespuestaContenido.getLstContenidos()) {

                                sMensaje = oSesion.getoLenguaje().getsGuardandoContenido();
                                publishProgress(20, 1);
                                ModContenido.getInstance().mGuardar( objeto );

                                // The text names the level and the count about to be saved, e.g.
                                // the book label followed by ": 3" for three books.
                                sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " " + oSesion.getoLenguaje().getsLibro() + ": " + objeto.getLstLibros().size();
                                publishProgress(20, 2);
                                ModLibro.getInstance().mGuardar( objeto.getLstLibros() );

                                sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " " + oSesion.getoLenguaje().getsParte() + ": " + objeto.getLstPartes().size();
                                publishProgress(20, 3);
                                ModParte.getInstance().mGuardar( objeto.getLstPartes() );

                                sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " " + oSesion.getoLenguaje().getsSeccion() + ": " + objeto.getLstSecciones().size();
                                publishProgress(20, 4);
                                ModSeccion.getInstance().mGuardar( objeto.getLstSecciones() );

                                sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " " + oSesion.getoLenguaje().getsTitulo() + ": " + objeto.getLstTitulos().size();
                                publishProgress(20, 5);
                                ModTitulo.getInstance().mGuardar( objeto.getLstTitulos() );

                                sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " " + oSesion.getoLenguaje().getsCapitulo() + ": " + objeto.getLstCapitulos().size();
                                publishProgress(20, 6);
                                ModCapitulo.getInstance().mGuardar( objeto.getLstCapitulos() );

                                sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " " + oSesion.getoLenguaje().getsParrafo() + ": " + objeto.getLstArticulos().size();
                                publishProgress(20, 7);
                                ModArticulo.getInstance().mGuardar( objeto.getLstArticulos() );

                                // Agrego ID de tienda
                                ModTienda.getInstance().mGuardarUsuarioTienda( objeto.getiIdTie() );

                            }
                        } catch (Exception e) {
                            oSesion.getLibLog().mLog(HiloActualizar.TAG, e.getMessage() );
                        }
                    } else {
                        oSesion.getLibLog().mLog(HiloActualizar.TAG, oSesion.getoLenguaje().getsArticulos() + ": " + listaDatos.size() );
                    }
                }
            } else {
                oSesion.getLibLog().mLog(HiloActualizar.TAG, oSesion.getoLenguaje().getsActualizarAlDia() + " " + sFecha);
            }
            // Reached by every path that does not throw out of the outer try, including the
            // up-to-date and no-internet paths.
            publishProgress(30, 0);
            return true;
        } catch (Exception e) {
            // Exceptions from outside the inner download block land here, e.g. from
            // mActualizarAppWS; the task then reports failure.
            sExcepcion = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread; values holds the two numbers given to publishProgress, and
        // sMensaje is whatever the field holds when the update is delivered.
        oSesion.getoActivity().mMostrarAvance(values, sMensaje);
    }

    @Override
    protected void onPostExecute( Boolean aBoolean ) {
        oSesion.getoActivity().mMostrarBarraProgreso(false);

        if (aBoolean) {
            oSesion.getoActivity().mAjustes();
        } else {
            oSesion.getoActivity().mMensaje(HiloActualizar.TAG, sExcepcion);
        }
    }

}
