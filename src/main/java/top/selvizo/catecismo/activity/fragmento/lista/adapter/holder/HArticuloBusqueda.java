/*
 * Binds one article in search results, with the search terms coloured and actions for the article.
 * bindTitular formats the content and sets the reference, the saved comment, the read icon, the
 * selection background and the "see more" link. Row taps toggle selection, and "see more" opens
 * DetalleArticulo at the article's index in the session list. The reference opens the lupa dialog,
 * the read icon flips and saves the opinion, and the save icon opens the comment dialog; the lupa
 * and the read toggle depend on ModTienda purchase checks. A long press toggles the button bar,
 * and every handler uses the article stored by bindTitular.
 */
package top.selvizo.catecismo.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.DetalleArticulo;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDComentario;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDLupa;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModOpinion;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.enumerado.EObjeto;

// @formatter:off
/******************************************************************************
 * Objeto: Contiene los componentes del item. 
 ******************************************************************************/
public class HArticuloBusqueda extends HItem implements View.OnLongClickListener
{ 
	private static final String TAG = "HArticuloBusqueda";
	/**
	 * Article from the last bind; every click handler and helper below reads it.
	 */
	private ObjArticulo oObjeto;
	
	//Componentes
	private LinearLayout llBotones;
	private RelativeLayout rlArticulo;
	private TextView lblReferencia, lblVerMas, lblMiComentario;
	private ImageView imaLeido, imaGuardar;
	
	//Recurso
	private ModOpinion modOpinion;
	
	public HArticuloBusqueda(LayoutInflater oInflater, ViewGroup oViewGroup)
	{
		super(oInflater, oViewGroup, R.layout.i_articulo_detalle);
		
		addComponentes();
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
		imaLeido.setOnClickListener(this);
		imaGuardar.setOnClickListener(this);
		lblReferencia.setOnClickListener(this);
		// All these views share this listener, so onClick tells them apart by view id.
		lblVerMas.setOnClickListener(this);
	}

	private void addComponentes()
	{
		try
		{
			llBotones = itemView.findViewById(R.id.llBotones);
			rlArticulo = itemView.findViewById(R.id.rlArticulo);
			
			lblNombre = itemView.findViewById(R.id.lblNombre);
			lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
			lblReferencia = itemView.findViewById(R.id.lblReferencia);
			lblVerMas = itemView.findViewById(R.id.lblVerMas);
			
			imaLeido = itemView.findViewById(R.id.imaLeido);
			imaGuardar = itemView.findViewById(R.id.imaGuardar);
			lblMiComentario = itemView.findViewById(R.id.lblMiComentario);

			//Obtengo tamaño de letra
			lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraT());
			lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraD());

			// Fetched once per holder and used by the read toggle to persist the opinion.
			modOpinion = ModOpinion.getInstance();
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
		// Any view whose id matches none of the cases, such as the row itself, falls to default
		// and toggles selection.
		switch(view.getId())
		{
			case R.id.lblVerMas:
				//Obtengo todos los artículos del mismo id para ser mostrados en el detalle
				oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto));
				oSesion.getoContenido().seteObjeto(EObjeto.ARTICULO);
				
				//Buscar la posición del objeto y colocarlo como posición actual
				for(int i = 0; i < oSesion.getoContenido().getLstArticulos().size(); i++)
				{
					ObjArticulo oArticulo = oSesion.getoContenido().getLstArticulos().get(i);
					
					if(oArticulo.getsId().equals(oObjeto.getsId()))
					{
						oSesion.getoContenido().setiPosicion(i);
						break;
					}
				}
				
				mIrActivity(DetalleArticulo.class);
				
				//Muestra el anuncio
				oSesion.getoAnuncio().mMuestraPublicidad();
				break;
			
			case R.id.lblReferencia:
				mMostrarLupa();
				break;
				
			case R.id.imaLeido:
				// The read toggle needs purchase code 7006; without it only the acquire message is
				// shown.
				if(ModTienda.getInstance().isComprado(7006))
				{
					// Flips 0 to 1 and any other value to 0, so a stored 1 becomes 0.
					int iVisto = (oObjeto.getoOpinion().getiVisto() == 0 ? 1 : 0);
					
					oObjeto.getoOpinion().setiVisto(iVisto);
					modOpinion.mGuardar(oObjeto.getoOpinion());
					// Flags the session that opinion data changed after the save.
					oSesion.setbActualizar(true);
					
					mColorLeido();
				}
				else
					mMensaje(TAG, oLenguaje.getsAdquirirFuncionalidad());
				break;
			
			case R.id.imaGuardar:
				FDComentario fdComentario = new FDComentario(); 
				fdComentario.setoObjeto(oObjeto);
				fdComentario.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsMiComentarioSobre());
				break;
				
			default:
				oObjeto.setbSeleccionado(!oObjeto.isbSeleccionado());
				mColorSeleccion();
				break;
		}
	}
	
	@Override
	public boolean onLongClick(View view)
	{
		// The comment text is re-read from the opinion, so the bar shows its current text instead
		// of the text from the last bind.
		lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());

		int iEstado = (llBotones.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
		llBotones.setVisibility(iEstado);
		
		// The long press is consumed, so the release does not also click and toggle the selection.
		return true;
	}

	public void bindTitular(ObjArticulo oArticulo)
	{
		try
		{
			oObjeto = oArticulo;

			// Only a non-paragraph item (iParrafo 0) gets the article, id and section prefix; a
			// paragraph gets an empty prefix, so sContenido then starts with a space.
			String sAbreviacion = (oObjeto.getiParrafo() == 0) ? oLenguaje.getsArticulo() + " " + oObjeto.getsId() + " " + oObjeto.getsApartado() : "";
						
			//Colocar color al texto encontrado 
			String sContenido = sAbreviacion + " " + oModelo.mDesencriptar(oObjeto.getsContenido());
			// The prefix length tells mDarFormatoArticulo how many leading characters form the
			// label; for a paragraph it is 0.
			Spannable oSpan = oModelo.mDarFormatoArticulo(sContenido, sAbreviacion.length());
			int iColor = Color.parseColor("#6200EA");

			// The search terms from the session are coloured on top of the label formatting
			// already in oSpan.
			Spannable oNuevoContenido = oModelo.mDarFormato(iColor, oSpan, oSesion.getLstBuscar());
			
			lblNombre.setText(oNuevoContenido);

			lblDescripcion.setText(oObjeto.getsComentario());
			lblReferencia.setText(oObjeto.getsAbreviacion());
			lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());
							
			if(oObjeto.getsComentario().equals(""))
				lblDescripcion.setVisibility(View.GONE);
			else
				lblDescripcion.setVisibility(View.VISIBLE);

			// The button bar starts open only when the user has already saved a comment for this
			// article.
			if(oObjeto.getoOpinion().getsComentarios().equals(""))
				llBotones.setVisibility(View.GONE);
			else
				llBotones.setVisibility(View.VISIBLE);

			// These helpers read oObjeto, so they run only after it is assigned above.
			mMostrarVerMas();
			mColorLeido();
			mColorSeleccion();
		}
		catch(Exception e)
		{
			mMensaje(TAG, e.getMessage());
		}  
	}

	//Muestra el enlace para ver más si hay más artículos relacionados
	private void mMostrarVerMas()
	{
		//Si es parrafo, puede ver más
		if(oObjeto.getiParrafo() > 0)
			lblVerMas.setVisibility(View.VISIBLE);
		else
		{
			// A non-paragraph article shows the link only when the query returns more than one
			// article; INVISIBLE hides it but keeps its space in the layout.
			if(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto).size() > 1)
				lblVerMas.setVisibility(View.VISIBLE);
			else
				lblVerMas.setVisibility(View.INVISIBLE);				
		}
	}
	
	//Coloca el color si está leido
	private void mColorLeido()
	{
		// Only iVisto 1 counts as read; any other value shows the transparent, unread state.
		if(oObjeto.getoOpinion().getiVisto() == 1)
		{
			imaLeido.setBackgroundColor(Color.parseColor("#4CAF50")); //Verde
			imaLeido.setImageResource(R.drawable.leido_blanco);
		}
		else
		{
			imaLeido.setBackgroundColor(Color.TRANSPARENT); //Transparente
			imaLeido.setImageResource(R.drawable.no_leido);
		}
	}
	
	//Muestra el color de item
	private void mColorSeleccion()
	{
		// Both branches set a background, so a recycled holder never keeps the previous row's
		// selection look.
		if(oObjeto.isbSeleccionado())
		{
			Drawable oFondo = oSesion.getModelo().mCrearFondo(rlArticulo, oColorSeleccion);
			rlArticulo.setBackground(oFondo);
		}
		else
			rlArticulo.setBackgroundColor(Color.TRANSPARENT);
	}

	//Muestra la referencia en la lupa
	private void mMostrarLupa()
	{
		//Validar si está comprado
		if(ModTienda.getInstance().isComprado(7003))
		{
			FDLupa fdLupa = new FDLupa();
			fdLupa.mCargarInformacion(oObjeto.getsReferencia());
			fdLupa.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsContenido());
		}
		else
			mMensaje(TAG, oLenguaje.getsAdquirirFuncionalidad());
	}
}
