/*
 * Binds one article in the detail list with the same highlighted content, reference, saved
 * comment, read state and selection state as the search holder, but without a "see more" link.
 * Text sizes come from the inherited iLetraT, iLetraD and iLetraC values. Row taps toggle
 * selection. The reference opens the lupa when code 7003 is bought, the read icon flips and saves
 * the opinion when 7006 is bought, and the save icon opens the comment dialog. A long press
 * toggles the comment bar only when 7002 is bought, and all handlers use the article stored by
 * bindTitular.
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
import top.selvizo.catecismo.activity.fragmento.dialogo.FDComentario;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDLupa;
import top.selvizo.catecismo.modelo.ModOpinion;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.objeto.ObjArticulo;

// @formatter:off
/******************************************************************************
 * Objeto: Contiene los componentes del item. 
 ******************************************************************************/
public class HArticuloDetalle extends HItem implements View.OnLongClickListener
{ 
	private static final String TAG = "HArticuloDetalle";
	/**
	 * Article from the last bind; every handler and helper reads it.
	 */
	private ObjArticulo oObjeto;
	
	//Componentes
	private LinearLayout llBotones;
	private RelativeLayout rlArticulo;
	private TextView lblReferencia, lblMiComentario;
	private ImageView imaLeido, imaGuardar;
	
	//Recurso
	private ModOpinion modOpinion;
	
	public HArticuloDetalle(LayoutInflater oInflater, ViewGroup oViewGroup)
	{
		super(oInflater, oViewGroup, R.layout.i_articulo_detalle);
		
		addComponentes();
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
		imaLeido.setOnClickListener(this);
		imaGuardar.setOnClickListener(this);
		// All these views share this listener, so onClick tells them apart by view id.
		lblReferencia.setOnClickListener(this);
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
									
			imaLeido = itemView.findViewById(R.id.imaLeido);
			imaGuardar = itemView.findViewById(R.id.imaGuardar);
			lblMiComentario = itemView.findViewById(R.id.lblMiComentario);
			
			//Obtengo tamaño de letra
			lblNombre.setTextSize(iLetraT);
			lblDescripcion.setTextSize(iLetraD);
			// The comment label also gets its own inherited size, unlike the search holder.
			lblMiComentario.setTextSize(iLetraC);

			// Fetched once per holder and used by the read toggle to save the opinion.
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
			case R.id.lblReferencia:
				mMostrarLupa();
				break;
				
			case R.id.imaLeido:
				if(ModTienda.getInstance().isComprado(7006))
				{
					// Flips 0 to 1 and any other value to 0; the save and the session refresh flag
					// follow before the icon is recoloured.
					int iVisto = (oObjeto.getoOpinion().getiVisto() == 0 ? 1 : 0);
					
					oObjeto.getoOpinion().setiVisto(iVisto);
					modOpinion.mGuardar(oObjeto.getoOpinion());
					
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
		// Toggling the bar needs purchase code 7002; without it only the message is shown and the
		// bar keeps its bound state.
		if(ModTienda.getInstance().isComprado(7002))
		{
			// The comment text is re-read from the opinion before showing it, instead of relying
			// on the text set at bind time.
			lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());
			
			int iEstado = (llBotones.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
			llBotones.setVisibility(iEstado);
		}
		else
			mMensaje(TAG, oLenguaje.getsAdquirirFuncionalidad());

		// Returns false, so the long press is reported as not consumed.
		return false;
	}

	public void bindTitular(ObjArticulo oArticulo)
	{
		try
		{
			oObjeto = oArticulo;

			// Only a non-paragraph item (iParrafo 0) gets the article, id and section prefix;
			// paragraphs get an empty prefix, so the text starts with a space.
			String sAbreviacion = (oObjeto.getiParrafo() == 0) ? oLenguaje.getsArticulo() + " " + oObjeto.getsId() + " " + oObjeto.getsApartado() : "";
						
			//Colocar color al texto encontrado 
			String sContenido = sAbreviacion + " " + oModelo.mDesencriptar(oObjeto.getsContenido());
			// The prefix length marks how many leading characters mDarFormatoArticulo treats as
			// the label; for a paragraph it is 0.
			Spannable oSpan = oModelo.mDarFormatoArticulo(sContenido, sAbreviacion.length());
			int iColor = Color.parseColor("#6200EA");

			// The session's search terms are coloured on top of the label formatting.
			Spannable oNuevoContenido = oModelo.mDarFormato(iColor, oSpan, oSesion.getLstBuscar());
			
			lblNombre.setText(oNuevoContenido);

			lblDescripcion.setText(oObjeto.getsComentario());
			lblReferencia.setText(oObjeto.getsAbreviacion());
			lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());
							
			if(oObjeto.getsComentario().equals(""))
				lblDescripcion.setVisibility(View.GONE);
			else
				lblDescripcion.setVisibility(View.VISIBLE);

			// The comment bar starts open only when a saved comment exists.
			if(oObjeto.getoOpinion().getsComentarios().equals(""))
				llBotones.setVisibility(View.GONE);
			else
				llBotones.setVisibility(View.VISIBLE);

			mColorLeido();
			mColorSeleccion();
		}
		catch(Exception e)
		{
			mMensaje(TAG, e.getMessage());
		}  
	}
	
	//Coloca el color si está leido
	private void mColorLeido()
	{
		// Only iVisto 1 shows the read icon on the green background; any other value resets both
		// the background and the icon.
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
		// Both branches set a background, so a recycled holder does not keep a previous row's
		// selection.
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
