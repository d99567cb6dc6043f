/*
 * Lists the stored log entries in a RecyclerView. ContentAdapter copies the entry list from
 * ObjConfiguracion and caches its size. Each ViewHolder shows one entry and adds the HTML contents
 * only when they are not blank. A row tap opens FDLog for that entry. mActualizar re-reads the
 * entries and redraws, while onResume only redraws what was read last.
 */
package top.selvizo.catecismo.libreria.log;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.catecismo.R;

public class FLLog extends Fragment {
    private ContentAdapter oAdapter;
    private final ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(getContext());

    //region Delegados
    @Override
    public View onCreateView(LayoutInflater oLayoutInflater, ViewGroup oGroupView, Bundle savedInstanceState) {
        RecyclerView oRecicleView = (RecyclerView) oLayoutInflater.inflate(R.layout.lista_item, oGroupView, false);

        // The adapter reads the log list in its constructor, so the first draw already has the
        // entries.
        oAdapter = new ContentAdapter(this.oConfiguracion);

        // A fixed size tells the RecyclerView that changes to its items do not change its own
        // size.
        oRecicleView.setHasFixedSize(true);
        oRecicleView.setAdapter(oAdapter);
        oRecicleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return oRecicleView;
    }

    /*
     * El ciclo de vida del Fragment llama a onResume() cuando la actividad se reanuda;
     * así se refresca el contenido que se muestra.
     * */
    @Override
    public void onResume() {
        super.onResume();
        //Actualiza la lista del recicle viw
        if (oAdapter != null){
            // This only redraws. The cached list and count are not re-read here, so entries added
            // since the last mActualizar stay hidden.
            oAdapter.notifyDataSetChanged();
        }
    }



    /**
     * The order is reload, then notify. Notifying alone would redraw using the old cached list and
     * count.
     */
    public void mActualizar(){
        if (oAdapter != null){
            oAdapter.mActualizar();
            oAdapter.notifyDataSetChanged();
        }
    }
    //endregion


    //region ViewHolder Clase
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private static final String TAG = "LOG.ViewHolder";
        /**
         * Each holder gets the configuration from its own view's context. It uses it to log
         * binding errors and as the tag for the dialog.
         */
        private final ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(itemView.getContext());
        private ObjLog oObjeto;
        private ImageView imaImagen;
        private TextView lblNombre, lblDescripcion, lblComentario;
        private ScrollView svContenido;
        private WebView wvContenido;

        ViewHolder(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
            super(oLayoutInflater.inflate(R.layout.i_log, oViewGroup, false));
            this.addComponentes();
            itemView.setOnClickListener(this);
        }

        private void addComponentes(){
            try{
                this.imaImagen = itemView.findViewById(R.id.imaObjeto);
                this.lblNombre = itemView.findViewById(R.id.lblNombre);
                this.lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
                this.lblComentario = itemView.findViewById(R.id.lblComentario);
                this.svContenido = itemView.findViewById(R.id.svContenido);
                this.wvContenido = itemView.findViewById(R.id.wvContenido);
            } catch (Exception e) {
                this.oConfiguracion.mAgregarLog(TAG, e.getMessage());
            }
        }

        //region Delegados
        @Override
        public void onClick(View view) {
            FDLog fdLog = new FDLog();
            fdLog.setoLog(this.oObjeto);
            // getActivity belongs to the enclosing fragment. When the fragment is detached, the
            // tap does nothing.
            if (getActivity() != null) {
                fdLog.show(getActivity().getSupportFragmentManager(), this.oConfiguracion.getsLog());
            }
        }
        //endregion

        //region Propiedades
        void mAgregar(ObjLog oLog) {
            this.oObjeto = oLog;
            // Every row uses the same system alert icon.
            this.imaImagen.setImageResource(android.R.drawable.ic_dialog_alert);
            this.lblNombre.setText(this.oObjeto.getsNombre());
            this.lblDescripcion.setText(this.oObjeto.getsDescripcion());
            this.lblComentario.setText(this.oObjeto.getsComentario());
            // Contents that are blank after trimming hide the whole scroll area; otherwise the
            // HTML is loaded and the area is shown. Both branches set visibility, so a recycled
            // holder never keeps the previous entry's state.
            if (!this.oObjeto.getsContenido().trim().equals("")){
                this.wvContenido.loadDataWithBaseURL(null, this.oObjeto.getsContenido(), "text/html", "utf-8", null);
                this.svContenido.setVisibility(View.VISIBLE);
            }else{
                this.svContenido.setVisibility(View.GONE);
            }
        }

        //endregion
    }
    //endregion ViewHolder Clase


    //region Adaptador Clase
    class ContentAdapter extends RecyclerView.Adapter<ViewHolder>{
        private static final String TAG ="ContentAdapter";
        private final ObjConfiguracion oConfiguracion;
        private ArrayList<ObjLog> lstObjetos;
        /**
         * getItemCount returns this cached count. It changes only in mActualizar, which keeps it
         * in step with the cached list.
         */
        private int iSize;
        ContentAdapter(ObjConfiguracion oConfiguracion) {
            this.oConfiguracion = oConfiguracion;
            mActualizar();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try{
                // A position past the cached list throws and is logged, and the row keeps its
                // earlier content.
                ObjLog oObjeto = this.lstObjetos.get(position);
                holder.mAgregar(oObjeto);
            }catch (Exception e){
                this.oConfiguracion.mAgregarLog(TAG, e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return this.iSize;
        }

        void mActualizar(){
            try{
                // A null list becomes an empty one, giving a count of 0. If reading fails, the
                // previous list and count stay in place and the error is logged.
                this.lstObjetos = this.oConfiguracion.getLstLog();
                if (this.lstObjetos == null){
                    this.lstObjetos = new ArrayList<>();
                }
                this.iSize = this.lstObjetos.size();
            }catch (Exception e){
                this.oConfiguracion.mAgregarLog(TAG, e.getMessage());
            }
        }
    }

    //endregion Adaptador Clase
}
