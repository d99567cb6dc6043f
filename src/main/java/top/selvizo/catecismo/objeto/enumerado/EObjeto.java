package top.selvizo.catecismo.objeto.enumerado;

/**
 * Level of the content hierarchy that DetalleArticulo walks through.
 */
public enum EObjeto {
    LIBRO, PARTE, SECCION, TITULO, CAPITULO, ARTICULO
}
