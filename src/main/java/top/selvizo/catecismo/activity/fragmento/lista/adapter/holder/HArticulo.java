/*
 * Binds one article row in a list. bindTitular stores the article, builds its label from the
 * language text, id and section, decrypts its content into the title, and hides the description
 * when the commentary is empty. Tapping the row loads the articles returned for that article into
 * the session and records the content type and adapter position. It then opens DetalleArticulo and
 * asks the session's ad object to show. bindTitular must run before a tap, since onClick reads the
 * stored article.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.DetalleArticulo;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.enumerado.EObjeto;

// @formatter:off
/******************************************************************************
 * Objeto: Contiene los componentes del item. 
 ******************************************************************************/
public class HArticulo extends HItem
{
	private static final String TAG = "HArticulo";
	/**
	 * Article from the last bind; onClick passes it to ModArticulo to fetch the related articles.
	 */
	private ObjArticulo oObjeto;

	//Componentes
	private TextView lblAbreviacion;

	public HArticulo(LayoutInflater oInflater, ViewGroup oViewGroup)
	{
		super(oInflater, oViewGroup, R.layout.i_articulo);

		addComponentes();
		// The holder is its own listener, so taps land in the onClick override below.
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
			oSesion.getoContenido().seteObjeto(EObjeto.ARTICULO);
			// The adapter position is stored in the session before DetalleArticulo starts,
			// together with the ARTICULO type set just above.
			oSesion.getoContenido().setiPosicion(getAdapterPosition());

			mIrActivity(DetalleArticulo.class);
		
			//Muestra el anuncio
			oSesion.getoAnuncio().mMuestraPublicidad();
		}
	}

	public void bindTitular(ObjArticulo oArticulo)
	{
		try
		{
			oObjeto = oArticulo;

			// Example: with language text "Art.", id "12" and section "a", the label reads "Art."
			// then a tab then "12 a".
			String sAbreviacion = oLenguaje.getsArticulo() + "\t" + oObjeto.getsId() + " " + oObjeto.getsApartado();

			lblAbreviacion.setText(sAbreviacion);

			//noinspection AndroidLintSetTextI18n
			lblNombre.setText(oSesion.getModelo().mDesencriptar(oObjeto.getsContenido()));

			//noinspection AndroidLintSetTextI18n
			lblDescripcion.setText(oObjeto.getsComentario());

			// An empty commentary collapses the description with GONE so it takes no space; any
			// other text shows it.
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
