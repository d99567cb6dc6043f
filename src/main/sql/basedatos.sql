-- Base de datos inicial de la aplicación (asset "basedatos").
-- El build la crea con: sqlite3 target/assets/basedatos < src/main/sql/basedatos.sql
-- ConeccionSQLite la copia y la abre con SQLiteOpenHelper versión 1 (user_version al final).
-- Tablas y columnas: las que nombra el SQL de las clases modelo/dato/Dat*.
-- El orden de las columnas sigue el de las consultas que leen por posición.
-- Textos de ejemplo escritos para este proyecto; el contenido (libros, artículos...) llega
-- del servicio web y lo guarda la propia aplicación.

PRAGMA encoding = 'UTF-8';
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- Jerarquía del contenido: claves compuestas como las que usa Datos.mGuardarRegistro.
CREATE TABLE Contenido (
    Id_Con INTEGER PRIMARY KEY, Id_Pro INTEGER, Con_Nombre TEXT, Con_Descripcion TEXT,
    Con_Comentario TEXT, Con_Abreviacion TEXT);
CREATE TABLE Libro (
    Id_Con INTEGER, Id_Lib INTEGER, Lib_Nombre TEXT, Lib_Comentario TEXT,
    PRIMARY KEY (Id_Con, Id_Lib));
CREATE TABLE Parte (
    Id_Con INTEGER, Id_Lib INTEGER, Id_Par INTEGER, Par_Nombre TEXT, Par_Comentario TEXT,
    PRIMARY KEY (Id_Con, Id_Lib, Id_Par));
CREATE TABLE Seccion (
    Id_Con INTEGER, Id_Lib INTEGER, Id_Par INTEGER, Id_Sec INTEGER, Sec_Nombre TEXT,
    Sec_Comentario TEXT,
    PRIMARY KEY (Id_Con, Id_Lib, Id_Par, Id_Sec));
CREATE TABLE Titulo (
    Id_Con INTEGER, Id_Lib INTEGER, Id_Par INTEGER, Id_Sec INTEGER, Id_Tit INTEGER,
    Tit_Nombre TEXT, Tit_Comentario TEXT,
    PRIMARY KEY (Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit));
CREATE TABLE Capitulo (
    Id_Con INTEGER, Id_Lib INTEGER, Id_Par INTEGER, Id_Sec INTEGER, Id_Tit INTEGER,
    Id_Cap INTEGER, Cap_Nombre TEXT, Cap_Comentario TEXT,
    PRIMARY KEY (Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit, Id_Cap));
-- Id_Art y Art_Apartado son texto ('12', '12-3', 'a', ''); la clave incluye el apartado,
-- como la referencia "Con.Lib.Par.Sec.Tit.Cap.Art.Apartado.Parrafo" y la tabla Opinion.
CREATE TABLE Articulo (
    Id_Con INTEGER, Id_Lib INTEGER, Id_Par INTEGER, Id_Sec INTEGER, Id_Tit INTEGER,
    Id_Cap INTEGER, Id_Art TEXT, Art_Apartado TEXT DEFAULT '', Art_Parrafo INTEGER,
    Art_Contenido TEXT, Art_Comentario TEXT,
    PRIMARY KEY (Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit, Id_Cap, Id_Art, Art_Apartado, Art_Parrafo));

-- Opinión sobre un contenido (Id_OTi 1), una lista (Id_OTi 2, Id_Opi = Id_Lis) o un artículo.
CREATE TABLE Opinion (
    Id_Con INTEGER, Id_Lib INTEGER, Id_Par INTEGER, Id_Sec INTEGER, Id_Tit INTEGER,
    Id_Cap INTEGER, Id_Art TEXT, Art_Apartado TEXT, Art_Parrafo INTEGER,
    Id_Opi INTEGER, Id_Usu INTEGER, Id_OTi INTEGER,
    Opi_MeGusta INTEGER, Opi_Estrellas INTEGER, Opi_Corregir INTEGER, Opi_Visto INTEGER,
    Opi_Descargado INTEGER, Opi_Favorito INTEGER, Opi_Comentarios TEXT, Opi_Excluido INTEGER,
    PRIMARY KEY (Id_Con, Id_Lib, Id_Par, Id_Sec, Id_Tit, Id_Cap, Id_Art, Art_Apartado,
                 Art_Parrafo, Id_Opi, Id_Usu, Id_OTi));

-- Id_Pro: propietario (0 servidor, 1 usuario, 2 grupo, 3 tienda).
-- Lis_Contenido: referencias de artículos unidas con '#'.
CREATE TABLE Lista (
    Id_Lis INTEGER, Id_Usu INTEGER, Id_Pro INTEGER, Lis_Nombre TEXT, Lis_Descripcion TEXT,
    Lis_Contenido TEXT, Lis_Modificado INTEGER,
    PRIMARY KEY (Id_Lis, Id_Usu));

CREATE TABLE Postal (
    Id_Pos INTEGER PRIMARY KEY, Id_Con INTEGER, Pos_Letra INTEGER, Pos_ColorLetra TEXT,
    Pos_FondoExterno TEXT, Pos_FondoCentro TEXT, Pos_Imagen TEXT);

-- Tienda: Id_TTP es el tipo (ObjConstante.TIENDA_*), Tie_Producto el id del producto:
-- 1 Fondo.Id_Fon, 2 Imagen.Id_Ima, 3 Lista.Id_Lis, 4 postal, 5 Aplicacion.Id_Apl (monedas),
-- 7 funcionalidad (ObjConstante.FUNCION_*), 9 Contenido.Id_Con.
-- Tie_Descuento en porcentaje. Las compras del usuario se guardan en ObjConfiguracion.
CREATE TABLE Tienda (
    Id_Tie INTEGER PRIMARY KEY, Id_TTP INTEGER, Tie_Producto INTEGER, Tie_Costo INTEGER,
    Tie_Descuento INTEGER, Tie_AppVersion INTEGER, Tie_Activo INTEGER);
-- Fon_Imagen: color externo y color del centro.
CREATE TABLE Fondo (Id_Fon INTEGER PRIMARY KEY, Fon_Nombre TEXT, Fon_Imagen TEXT);
-- Ima_Imagen: nombre del drawable.
CREATE TABLE Imagen (Id_Ima INTEGER PRIMARY KEY, Ima_Nombre TEXT, Ima_Imagen TEXT);
-- Apl_Imagen: nombre del drawable (ObjAplicacion.getIdResImagen usa el id 1..17).
CREATE TABLE Aplicacion (
    Id_Apl INTEGER PRIMARY KEY, Apl_Nombre TEXT, Apl_Descripcion TEXT, Apl_Imagen TEXT,
    Apl_Link TEXT);

-- Logro: Id_LTi es el tipo (ObjConstante.LOGRO_*), Log_Objetivo el valor del contador que lo
-- otorga, Log_Nivel 1..3. Id_Log = tipo * 100 + nivel.
CREATE TABLE Logro (
    Id_Log INTEGER PRIMARY KEY, Id_LTi INTEGER, Log_Nombre TEXT, Log_Descripcion TEXT,
    Log_Nivel INTEGER, Log_Puntos INTEGER, Log_Objetivo INTEGER, Log_Activo INTEGER);

-- Nov_Imagen: PNG en base64 (Modelo.mImagenBase64).
CREATE TABLE Novedad (
    Id_Nov INTEGER PRIMARY KEY, Nov_Nombre TEXT, Nov_Descripcion TEXT, Nov_Link TEXT,
    Nov_Imagen TEXT, Nov_Activo INTEGER);

-- ----------------------------------------------------------------------------------------
-- Datos iniciales
-- ----------------------------------------------------------------------------------------

INSERT INTO Contenido (Id_Con, Id_Pro, Con_Nombre, Con_Descripcion, Con_Comentario, Con_Abreviacion) VALUES
    (20, 0, 'Catecismo', 'Exposición ordenada de la fe, la oración y la vida cristiana.', 'Se descarga del servidor al iniciar.', 'CAT'),
    (21, 3, 'Compendio', 'Resumen breve del catecismo en preguntas y respuestas.', 'Contenido de la tienda.', 'COM'),
    (22, 3, 'Oraciones básicas', 'Las oraciones que todo cristiano aprende de memoria.', 'Contenido de la tienda.', 'ORA');

-- Lista del servidor con artículos del contenido 20 (Con.Lib.Par.Sec.Tit.Cap.Art.Apartado.Parrafo).
INSERT INTO Lista (Id_Lis, Id_Usu, Id_Pro, Lis_Nombre, Lis_Descripcion, Lis_Contenido, Lis_Modificado) VALUES
    (1, 0, 0, 'Primeros pasos', 'Artículos para comenzar la lectura del catecismo.',
     '20.1.1.1.1.1.1..1#20.1.1.1.1.1.2..1#20.1.1.1.1.1.3..1', 0);

INSERT INTO Fondo (Id_Fon, Fon_Nombre, Fon_Imagen) VALUES
    (1, 'Azul', '#0D47A1,#BBDEFB'),
    (2, 'Verde', '#1B5E20,#C8E6C9'),
    (3, 'Rojo', '#B71C1C,#FFCDD2'),
    (4, 'Dorado', '#FF6F00,#FFF8E1');

INSERT INTO Imagen (Id_Ima, Ima_Nombre, Ima_Imagen) VALUES
    (1, 'Paloma', 'imagen_01'),
    (2, 'Cruz', 'imagen_02'),
    (3, 'Vela', 'imagen_03'),
    (4, 'Estrella', 'imagen_04');

INSERT INTO Aplicacion (Id_Apl, Apl_Nombre, Apl_Descripcion, Apl_Imagen, Apl_Link) VALUES
    (1, 'Oraciones', 'Oraciones para cada momento del día.', 'aplicacion_01', 'market://details?id=top.selvizo.ejemplo01'),
    (2, 'Rosario', 'Guía para rezar el rosario.', 'aplicacion_02', 'market://details?id=top.selvizo.ejemplo02'),
    (3, 'Santoral', 'El santo de cada día.', 'aplicacion_03', 'market://details?id=top.selvizo.ejemplo03'),
    (4, 'Misal', 'Lecturas de la misa.', 'aplicacion_04', 'market://details?id=top.selvizo.ejemplo04'),
    (5, 'Salmos', 'Los salmos para leer y meditar.', 'aplicacion_05', 'market://details?id=top.selvizo.ejemplo05'),
    (6, 'Novenas', 'Novenas tradicionales.', 'aplicacion_06', 'market://details?id=top.selvizo.ejemplo06'),
    (7, 'Vía crucis', 'Las estaciones del camino de la cruz.', 'aplicacion_07', 'market://details?id=top.selvizo.ejemplo07'),
    (8, 'Cantos', 'Cancionero para la comunidad.', 'aplicacion_08', 'market://details?id=top.selvizo.ejemplo08'),
    (9, 'Calendario', 'Tiempos y fiestas del año litúrgico.', 'aplicacion_09', 'market://details?id=top.selvizo.ejemplo09'),
    (10, 'Devocionario', 'Devociones populares.', 'aplicacion_10', 'market://details?id=top.selvizo.ejemplo10'),
    (11, 'Parábolas', 'Las parábolas contadas de nuevo.', 'aplicacion_11', 'market://details?id=top.selvizo.ejemplo11'),
    (12, 'Evangelio', 'El evangelio de cada día.', 'aplicacion_12', 'market://details?id=top.selvizo.ejemplo12'),
    (13, 'Himnos', 'Himnos y cánticos.', 'aplicacion_13', 'market://details?id=top.selvizo.ejemplo13'),
    (14, 'Catecismo', 'Esta aplicación.', 'aplicacion_14', 'market://details?id=top.selvizo.catecismo'),
    (15, 'Coronillas', 'Coronillas y jaculatorias.', 'aplicacion_15', 'market://details?id=top.selvizo.ejemplo15'),
    (16, 'Peregrino', 'Santuarios y caminos de peregrinación.', 'aplicacion_16', 'market://details?id=top.selvizo.ejemplo16'),
    (17, 'Diario', 'Un diario para la oración personal.', 'aplicacion_17', 'market://details?id=top.selvizo.ejemplo17');

-- Ids de tienda: tipo * 1000 + n; funcionalidades 7001..7016 (ObjConfiguracion.getsUsuTienda
-- las da por compradas al inicio); contenidos 9000 + Id_Con.
INSERT INTO Tienda (Id_Tie, Id_TTP, Tie_Producto, Tie_Costo, Tie_Descuento, Tie_AppVersion, Tie_Activo) VALUES
    (1001, 1, 1, 0, 0, 1, 1),
    (1002, 1, 2, 50, 0, 1, 1),
    (1003, 1, 3, 100, 20, 1, 1),
    (1004, 1, 4, 200, 50, 1, 1),
    (2001, 2, 1, 0, 0, 1, 1),
    (2002, 2, 2, 60, 0, 1, 1),
    (2003, 2, 3, 120, 25, 1, 1),
    (2004, 2, 4, 300, 0, 1, 0),
    (3001, 3, 1, 40, 0, 1, 1),
    (4001, 4, 1, 80, 50, 1, 1),
    (5001, 5, 1, 100, 0, 1, 1),
    (5002, 5, 2, 150, 0, 1, 1),
    (5003, 5, 3, 200, 0, 1, 1),
    (7001, 7, 1, 100, 0, 1, 1),
    (7002, 7, 2, 100, 0, 1, 1),
    (7003, 7, 3, 100, 0, 1, 1),
    (7004, 7, 4, 100, 0, 1, 1),
    (7005, 7, 5, 100, 0, 1, 1),
    (7006, 7, 6, 100, 0, 1, 1),
    (7007, 7, 7, 100, 0, 1, 1),
    (7008, 7, 8, 100, 0, 1, 1),
    (7009, 7, 9, 100, 0, 1, 1),
    (7010, 7, 10, 100, 0, 1, 1),
    (7011, 7, 11, 100, 0, 1, 1),
    (7012, 7, 12, 100, 0, 1, 1),
    (7013, 7, 13, 100, 0, 1, 1),
    (7014, 7, 14, 100, 0, 1, 1),
    (7015, 7, 15, 100, 0, 1, 1),
    (7016, 7, 16, 100, 0, 1, 1),
    (9020, 9, 20, 0, 0, 1, 1),
    (9021, 9, 21, 150, 0, 1, 1),
    (9022, 9, 22, 200, 25, 1, 1);

INSERT INTO Logro (Id_Log, Id_LTi, Log_Nombre, Log_Descripcion, Log_Nivel, Log_Puntos, Log_Objetivo, Log_Activo) VALUES
    (101, 1, 'Buscador', 'Haz tu primera búsqueda.', 1, 50, 1, 1),
    (102, 1, 'Buscador', 'Haz 10 búsquedas.', 2, 100, 10, 1),
    (103, 1, 'Buscador', 'Haz 100 búsquedas.', 3, 250, 100, 1),
    (201, 2, 'Lector', 'Abre tu primer contenido.', 1, 50, 1, 1),
    (202, 2, 'Lector', 'Abre 10 contenidos.', 2, 100, 10, 1),
    (203, 2, 'Lector', 'Abre 100 contenidos.', 3, 250, 100, 1),
    (301, 3, 'Constante', 'Marca tu primer artículo como leído.', 1, 50, 1, 1),
    (302, 3, 'Constante', 'Marca 10 artículos como leídos.', 2, 100, 10, 1),
    (303, 3, 'Constante', 'Marca 100 artículos como leídos.', 3, 250, 100, 1),
    (401, 4, 'Cliente', 'Haz tu primera compra en la tienda.', 1, 50, 1, 1),
    (402, 4, 'Cliente', 'Haz 5 compras en la tienda.', 2, 100, 5, 1),
    (403, 4, 'Cliente', 'Haz 10 compras en la tienda.', 3, 250, 10, 1),
    (501, 5, 'Organizador', 'Crea tu primera lista.', 1, 50, 1, 1),
    (502, 5, 'Organizador', 'Crea 5 listas.', 2, 100, 5, 1),
    (503, 5, 'Organizador', 'Crea 20 listas.', 3, 250, 20, 1),
    (601, 6, 'Mensajero', 'Comparte por primera vez.', 1, 50, 1, 1),
    (602, 6, 'Mensajero', 'Comparte 10 veces.', 2, 100, 10, 1),
    (603, 6, 'Mensajero', 'Comparte 50 veces.', 3, 250, 50, 1),
    (701, 7, 'Fiel', 'Usa la aplicación un día.', 1, 50, 1, 1),
    (702, 7, 'Fiel', 'Usa la aplicación 10 días distintos.', 2, 100, 10, 1),
    (703, 7, 'Fiel', 'Usa la aplicación 100 días distintos.', 3, 250, 100, 1),
    (801, 8, 'Comentarista', 'Escribe tu primer comentario.', 1, 50, 1, 1),
    (802, 8, 'Comentarista', 'Escribe 10 comentarios.', 2, 100, 10, 1),
    (803, 8, 'Comentarista', 'Escribe 50 comentarios.', 3, 250, 50, 1),
    (901, 9, 'Crítico', 'Da tu primera opinión.', 1, 50, 1, 1),
    (902, 9, 'Crítico', 'Da 10 opiniones.', 2, 100, 10, 1),
    (903, 9, 'Crítico', 'Da 50 opiniones.', 3, 250, 50, 1),
    (1001, 10, 'Comunidad', 'Únete a tu primer grupo.', 1, 50, 1, 1),
    (1002, 10, 'Comunidad', 'Participa en 5 grupos.', 2, 100, 5, 1),
    (1003, 10, 'Comunidad', 'Participa en 10 grupos.', 3, 250, 10, 1),
    (1101, 11, 'Creador', 'Crea algo propio por primera vez.', 1, 50, 1, 1),
    (1102, 11, 'Creador', 'Haz 10 creaciones propias.', 2, 100, 10, 1),
    (1103, 11, 'Creador', 'Haz 50 creaciones propias.', 3, 250, 50, 1);

INSERT INTO Novedad (Id_Nov, Nov_Nombre, Nov_Descripcion, Nov_Link, Nov_Imagen, Nov_Activo) VALUES
    (1, 'Nueva tienda', 'Fondos, imágenes y listas para tus postales.', 'market://details?id=top.selvizo.catecismo',
     'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR42mNQnPYZjhiI4wAAp3IaodzkoBAAAAAASUVORK5CYII=', 1),
    (2, 'Logros', 'Gana puntos y sube de nivel mientras lees.', 'market://details?id=top.selvizo.catecismo',
     'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mPwWR8ARwzEcQAZ8hSxa0I5wwAAAABJRU5ErkJggg==', 1),
    (3, 'Versión anterior', 'Aviso que ya no se muestra.', 'market://details?id=top.selvizo.catecismo',
     'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR42mP4P4MBjhiI4wAApaIZcS3WhPYAAAAASUVORK5CYII=', 0);

COMMIT;
PRAGMA user_version = 1;
