/*
 * Fills one achievement row: a level badge and level text, the name and description, and a
 * progress bar with a text count. mAgregar stores the achievement and sets the fixed parts. It
 * then resets the bar to the achievement's target and calls mProgreso, which reads the matching
 * running count from the inherited oContador according to the achievement's type. The holder is
 * built once per row view, and mAgregar runs again for every item the row shows.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLogro;

public class HLogro extends HItem {
    private static final String TAG = "HLogro";

    private TextView lblNumero, lblProgreso;
    private ProgressBar pbProgreso;
    private ImageView imaImagen;

    /**
     * Item last passed to mAgregar; mProgreso reads its type and target from here, so it must be
     * set before that call.
     */
    private ObjLogro oObjeto;

    public HLogro(LayoutInflater inflater, ViewGroup contenedor) {
        super(inflater, contenedor, R.layout.i_logro);
        addComponentes();
    }

    private void addComponentes() {
        try{
            lblNumero = itemView.findViewById(R.id.lblNumero);
            imaImagen = itemView.findViewById(R.id.imaObjeto);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblProgreso = itemView.findViewById(R.id.lblProgreso);
            pbProgreso = itemView.findViewById(R.id.pbProgreso);
        }catch (Exception e){
            mLog(TAG,e.getMessage());
        }
    }

    /**
     * Binds an achievement to this row. The bar's max is set to the target before any progress is
     * written because ProgressBar clamps progress to its max. With a target of 10 and a count of
     * 14, the bar shows full while the label is still formatted with 14 and 10.
     */
    @SuppressLint("SetTextI18n")
    public void mAgregar(ObjLogro oObjeto){
        this.oObjeto=oObjeto;
        lblNumero.setText(oLenguaje.getsFormatoNivel(this.oObjeto.getiNivel()));

        // Levels 1 and 2 get their own badge; 3 and any other value, such as 0 or 5, fall through
        // to the level 3 badge.
        switch (this.oObjeto.getiNivel()){
            case 1:
                imaImagen.setImageResource(R.drawable.logro_n1);
                break;
            case 2:
                imaImagen.setImageResource(R.drawable.logro_n2);
                break;
            case 3:
            default:
                imaImagen.setImageResource(R.drawable.logro_n3);
        }

        lblNombre.setText(this.oObjeto.getsNombre());
        lblDescripcion.setText(this.oObjeto.getsDescripcion());

        pbProgreso.setMax(this.oObjeto.getiObjetivo());
        // Zero first, so a reused row never keeps the previous item's progress when mProgreso
        // finds no matching type.
        pbProgreso.setProgress(0);
        mProgreso();
    }

    /**
     * Picks the counter for the achievement type and writes it twice: as text, formatted by
     * oLenguaje.getsFormato together with the target, and as bar progress. A type matching none of
     * the eleven cases leaves the bar at the 0 set by mAgregar and the label unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void mProgreso(){
        switch (this.oObjeto.getiIdLTi()){
            case ObjConstante.LOGRO_BUSCAR:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiBuscados(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiBuscados());
                break;
            }
            case ObjConstante.LOGRO_VER:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiVistos(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiVistos());
                break;
            }
            case ObjConstante.LOGRO_MARCAR:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiMarcados(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiMarcados());
                break;
            }
            case ObjConstante.LOGRO_TIENDA:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiComprados(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiComprados());
                break;
            }
            case ObjConstante.LOGRO_CREAR_LISTA:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiCrearListas(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiCrearListas());
                break;
            }
            case ObjConstante.LOGRO_COMPARTIR:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiCompartidos(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiCompartidos());
                break;
            }
            case ObjConstante.LOGRO_SESION:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiSesion(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiSesion());
                break;
            }
            case ObjConstante.LOGRO_COMENTAR:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiComentados(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiComentados());
                break;
            }
            case ObjConstante.LOGRO_OPINAR:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiOpinados(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiOpinados());
                break;
            }
            case ObjConstante.LOGRO_GRUPO:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiGrupos(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiGrupos());
                break;
            }
            case ObjConstante.LOGRO_CREAR:{
                lblProgreso.setText(oLenguaje.getsFormato(
                        oContador.getiCreaciones(),this.oObjeto.getiObjetivo()));
                pbProgreso.setProgress(oContador.getiCreaciones());
                break;
            }
        }
    }
}
