/*
 * Binds one chapter row in a list. bindTitular builds a dotted reference from the book, part,
 * section and title ids, skipping any that are 0, then shows the chapter name and its commentary.
 * A tap loads the articles returned for the chapter into the session and records the CAPITULO type
 * and the adapter position. It then opens DetalleArticulo and asks the ad object to show.
 * bindTitular must run first, since onClick reads the stored chapter.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.DetalleArticulo;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.objeto.ObjCapitulo;
import top.selvizo.catecismo.objeto.enumerado.EObjeto;

// @formatter:off
/******************************************************************************
 * Objeto: Contiene los componentes del item. 
 ******************************************************************************/
public class HCapitulo extends HItem
{
	private static final String TAG = "HCapitulo";
	/**
	 * Chapter from the last bind; onClick passes it to ModArticulo to fetch its articles.
	 */
	private ObjCapitulo oObjeto;

	//Componentes
	private TextView lblAbreviacion;

	public HCapitulo(LayoutInflater oInflater, ViewGroup oViewGroup)
	{
		// Reuses the article row layout, so the same label ids are looked up below.
		super(oInflater, oViewGroup, R.layout.i_articulo);

		addComponentes();
		itemView.setOnClickListener(this);
	}

	private void addComponentes()
	{
		try
		{
			lblNombre = itemView.findViewById(R.id.lblNombre);
			lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
			lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);

			//Obtengo tamaño de letra
			lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraT());
			lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraD());
		}
		catch(Exception e)
		{
			mMensaje(TAG, e.getMessage());
		}  
	}

	//Click
	@Override
	public void onClick(View view)
	{
		if(view == itemView)
		{
			//Obtengo todos los artículos del mismo id para ser mostrados en el detalle
			oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto));
			oSesion.getoContenido().seteObjeto(EObjeto.CAPITULO);
			// The position and type are stored in the session before DetalleArticulo is started.
			oSesion.getoContenido().setiPosicion(getAdapterPosition());

			mIrActivity(DetalleArticulo.class);

			//Muestra el anuncio
			oSesion.getoAnuncio().mMuestraPublicidad();
		}
	}

	public void bindTitular(ObjCapitulo oCapitulo)
	{ 
		try
		{
			oObjeto = oCapitulo;

			StringBuilder sRef = new StringBuilder();

			// Zero ids are dropped together with their dot: book 1, part 0, section 2, title 0 and
			// id 5 give the chapter text, a tab, then "1.2.5".
			sRef.append(oLenguaje.getsCapitulo())
				.append("\t")
				.append((oObjeto.getiIdLib() == 0) ? "" : oObjeto.getiIdLib() + ".")
				.append((oObjeto.getiIdPar() == 0) ? "" : oObjeto.getiIdPar() + ".")
				.append((oObjeto.getiIdSec() == 0) ? "" : oObjeto.getiIdSec() + ".")
				.append((oObjeto.getiIdTit() == 0) ? "" : oObjeto.getiIdTit() + ".")
				.append(oObjeto.getiId());

			lblAbreviacion.setText(sRef.toString());

			lblNombre.setText(oObjeto.getsNombre());
			lblDescripcion.setText(oObjeto.getsComentario());

			// An empty commentary collapses the description with GONE; any other text shows it.
			int iEstado = oObjeto.getsComentario().equals("") ? View.GONE : View.VISIBLE;
			lblDescripcion.setVisibility(iEstado);
		}
		catch(Exception e)
		{
			// Any exception in the bind, for example from a null commentary at the equals call, is
			// reported through mMensaje instead of crashing.
			mMensaje(TAG, e.getMessage());
		}  
	}
}
