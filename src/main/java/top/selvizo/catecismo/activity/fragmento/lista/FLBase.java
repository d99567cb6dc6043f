/*
 * Generic RecyclerView page driven by three functions that each subclass passes in: a supplier of
 * rows, a holder factory and a binder. The adapter goes through mTipo, mCrear and mEnlazar, which
 * by default use one view type and those functions. A subclass with several kinds of row overrides
 * all three instead. The rows are a snapshot taken when the view is created or when mActualizar
 * runs, so changes in the source show only after mActualizar.
 */
package top.selvizo.catecismo.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.adapter.holder.HItem;

/**
 * Base of the list pages: a RecyclerView over the rows that the page's source gives, each shown
 * by a holder of the page. mActualizar() reads the rows again.
 */
abstract class FLBase<T, H extends HItem> extends Fragment {
    private final Supplier<List<? extends T>> oFuente;
    private final BiFunction<LayoutInflater, ViewGroup, H> oCrear;
    private final BiConsumer<H, T> oEnlazar;
    /**
     * Snapshot of the source's list; it is null until the view is first created or mActualizar
     * runs.
     */
    private List<? extends T> lstItems;
    private Adaptador oAdaptador;

    FLBase(Supplier<List<? extends T>> oFuente, BiFunction<LayoutInflater, ViewGroup, H> oCrear,
           BiConsumer<H, T> oEnlazar) {
        this.oFuente = oFuente;
        this.oCrear = oCrear;
        this.oEnlazar = oEnlazar;
    }

    HItem mCrear(LayoutInflater oInflater, ViewGroup oViewGroup, int iTipo) {
        return oCrear.apply(oInflater, oViewGroup);
    }

    @SuppressWarnings("unchecked")
    void mEnlazar(HItem oHolder, T oItem) {
        // The unchecked cast holds while mCrear is not overridden, because each holder then comes
        // from oCrear, which returns H.
        oEnlazar.accept((H) oHolder, oItem);
    }

    /**
     * One view type for all rows by default, so mCrear ignores iTipo.
     */
    int mTipo(T oItem) {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));
        lstItems = oFuente.get();
        oAdaptador = new Adaptador();
        rvLista.setAdapter(oAdaptador);
        return rvLista;
    }

    public void mActualizar() {
        lstItems = oFuente.get();
        // Before onCreateView there is no adapter to notify, and onCreateView reads the source
        // again anyway.
        if (oAdaptador != null) {
            oAdaptador.notifyDataSetChanged();
        }
    }

    /**
     * Rows the page shows now.
     */
    public int getiTamanio() {
        // Before the first snapshot it asks the source directly, so a page that has not been shown
        // yet still reports its size.
        return (lstItems == null ? oFuente.get() : lstItems).size();
    }

    private class Adaptador extends RecyclerView.Adapter<HItem> {
        @NonNull
        @Override
        public HItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mCrear(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull HItem holder, int position) {
            mEnlazar(holder, lstItems.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return mTipo(lstItems.get(position));
        }

        @Override
        public int getItemCount() {
            return lstItems.size();
        }
    }
}
