/*
 * Builds the app's local SQLite database from one array of SQL statements that creates the tables
 * and seeds their lookup rows, which is handed with a database name and version to SQLiteHelper.
 * The constructor is the whole flow: it builds the helper, calls the inherited abrirConexao,
 * stores the helper's writable database in the inherited db field, and in a finally block calls
 * fechar, which closes the inherited connection and then the helper. Exceptions raised in that
 * flow are logged and not rethrown. Seed rows are cross-referenced by literal ids, so the order of
 * statements in the array matters.
 */
package com.br.d2d.dao;

import android.content.Context;
import android.util.Log;

/**
 * Holds the schema script and owns dbHelper; the db field and the abrirConexao/fecharConexao pair
 * come from ConexaoDAO. Literal ids in the script follow insertion order across tables, not only
 * within categoria: medida's (3,7,2) picks the third nome_medida row, the seventh unidade_medida
 * row and the second tipo_medida row; categ_detalhado pairs idioma 2, the second idioma row, with
 * categoria ids such as 33, the first exercise under 22; and the closing usuario row's 3 is the
 * third tipos_de_usuario row. Tables seeded with explicit ids, such as parte_treino, objetivo and
 * fase, do not depend on that order.
 */
public class CriacaoBanco extends ConexaoDAO {
	
	/**
	 * Passed to SQLiteHelper as the delete script, next to the create array; unlike
	 * SCRIPT_DATABASE_CREATE it is a single String, and this class never reads it except to hand
	 * it over.
	 */
	private static final String SCRIPT_DATABASE_DELETE = "";
	/**
	 * Each entry is one complete statement, and entries rely on array order: a table's CREATE
	 * comes before its inserts, and literal foreign-key numbers assume a fresh table where
	 * AUTOINCREMENT hands out 1, 2, 3 in insertion order. For categoria, the twelve root rows take
	 * ids 1 to 12, the nine children of 1 take 13 to 21, and the eleven children of 2 take 22 to
	 * 32, so id_cat_pai 22 lands on 'Antebraço'. Likewise 109 is 'Aquecimento Passivo', 121 to 128
	 * are the eight children of 4, and 153 is 'Boxe'. Adding, removing or moving a row shifts
	 * every later id.
	 */
	private static final String[] SCRIPT_DATABASE_CREATE={	
	"CREATE TABLE assimetria(id_assimetria integer primary key autoincrement, nome_assim text not null);",
	
	"insert into assimetria(nome_assim) values ('Antebracos');",
	"insert into assimetria(nome_assim) values ('Bracos');",
	"insert into assimetria(nome_assim) values ('Coxas');",
	"insert into assimetria(nome_assim) values ('Panturrilhas');",
	"insert into assimetria(nome_assim) values ('Ombros');",
	
	
	"CREATE TABLE desvio_postura(id_desvio integer primary key autoincrement, nome_desvio text not null, addbyuser boolean not null);",
	
	"insert into desvio_postura(nome_desvio,addbyuser) values ('Escoliose',0);",
	"insert into desvio_postura(nome_desvio,addbyuser) values ('Cifose',0);",
	"insert into desvio_postura(nome_desvio,addbyuser) values ('Hiperlordose',0);",
	"insert into desvio_postura(nome_desvio,addbyuser) values ('Ombros Projetados',0);",
	"insert into desvio_postura(nome_desvio,addbyuser) values ('Escapulas Aladas',0);",
	

	"CREATE TABLE opcoes_preferencia(id_opcao_preferencia integer primary key autoincrement, nome_preferencia text not null);",
	
	"insert into opcoes_preferencia(nome_preferencia) values ('Com Foto');",
	"insert into opcoes_preferencia(nome_preferencia) values ('Sem Foto');",
	

	
	"CREATE TABLE preferencia(id_preferencia integer primary key autoincrement, nome_preferencia text not null, id_opcao_escolhida integer not null," +
	"  FOREIGN KEY (id_opcao_escolhida) REFERENCES opcoes_preferencia(id_opcao_preferencia) ON DELETE CASCADE);",
	"insert into preferencia(nome_preferencia, id_opcao_escolhida) values ('Listagem de Alunos', 1);",
	
	
	"CREATE TABLE aluno(id_aluno integer primary key autoincrement, endereco_foto TEXT, endereco_pasta_aluno TEXT, nome text not null, email text," +
	" data_nascimento DATE NOT NULL, genero  text NOT NULL, id_protocolo INTEGER NOT NULL, obs text,data_add date not null, " +
	"FOREIGN KEY (id_protocolo) REFERENCES protocolo(id_protocolo) ON DELETE CASCADE );",
	
	"CREATE TABLE aluno_assimetria(id_aluno INTEGER NOT NULL, id_assimetria INTEGER NOT NULL," +
	"FOREIGN KEY (id_aluno) REFERENCES aluno(id_aluno) ON DELETE CASCADE," +
	" FOREIGN KEY (id_assimetria) REFERENCES assimetria(id_assimetria) ON DELETE CASCADE);",
	
	"CREATE TABLE aluno_desvio(id_aluno INTEGER  NOT NULL, id_desvio INTEGER NOT NULL," +
	" FOREIGN KEY (id_aluno) REFERENCES aluno(id_aluno) ON DELETE CASCADE, " +
	"FOREIGN KEY (id_desvio) REFERENCES desvio_postura(id_desvio) ON DELETE CASCADE);",
	

	//nome medida
	"CREATE TABLE nome_medida(id_nome_medida  INTEGER  PRIMARY KEY AUTOINCREMENT,nome_real TEXT NOT NULL UNIQUE); " ,
	
	"insert into nome_medida (nome_real) values ('Altura');",
	"insert into nome_medida (nome_real) values ('Peso');",
	"insert into nome_medida (nome_real) values ('Peitoral');",
	"insert into nome_medida (nome_real) values ('Axilar');",
	"insert into nome_medida (nome_real) values ('Biceps');",
	"insert into nome_medida (nome_real) values ('Triceps');",
	"insert into nome_medida (nome_real) values ('Subescapular ');",
	"insert into nome_medida (nome_real) values ('Suprailiaca ');",
	"insert into nome_medida (nome_real) values ('Abdominal ');",
	"insert into nome_medida (nome_real) values ('Coxa Medial ');",
	"insert into nome_medida (nome_real) values ('Panturrilha');",
	"insert into nome_medida (nome_real) values ('Braco Contraido');",
	"insert into nome_medida (nome_real) values ('Cintura');",
	"insert into nome_medida (nome_real) values ('Abdomen');",
	"insert into nome_medida (nome_real) values ('Quadril');",
	"insert into nome_medida (nome_real) values ('Percentual Gordura');",
	"insert into nome_medida (nome_real) values ('IMC');",
	"insert into nome_medida (nome_real) values ('RCQ');",
	"insert into nome_medida (nome_real) values ('Percentual Massa Isenta Gordura');",
	
	//tipo medida
	"CREATE TABLE tipo_medida(id_tipo_medida  INTEGER  PRIMARY KEY AUTOINCREMENT, nome_tipo TEXT NOT NULL UNIQUE);",
	"insert into tipo_medida (nome_tipo) values ('Basicas');",
	"insert into tipo_medida (nome_tipo) values ('Dobras Cutaneas');",
	"insert into tipo_medida (nome_tipo) values ('Perimetria');",
	"insert into tipo_medida (nome_tipo) values ('Resultados');",
	
	//unidade de medida (cm, kg)
	"CREATE TABLE unidade_medida(id_unidade_medida  INTEGER  PRIMARY KEY AUTOINCREMENT," +
			"nome_unidade_medida TEXT NOT NULL UNIQUE,abreviacao TEXT NOT NULL UNIQUE,preferencia_usuario BOOLEAN NOT NULL);",
	"insert into unidade_medida (nome_unidade_medida, abreviacao, preferencia_usuario) values ('Centimetros', 'Cm',1);",
	"insert into unidade_medida (nome_unidade_medida, abreviacao, preferencia_usuario) values ('Quilogramas', 'Kg',1);",
	"insert into unidade_medida (nome_unidade_medida, abreviacao, preferencia_usuario) values ('Inches', 'Inch',0);",
	"insert into unidade_medida (nome_unidade_medida, abreviacao, preferencia_usuario) values ('Pounds', 'lbs',0);",
	
	"insert into unidade_medida (nome_unidade_medida, abreviacao, preferencia_usuario) values ('Porcentagem', '%',1);",
	"insert into unidade_medida (nome_unidade_medida, abreviacao, preferencia_usuario) values ('Kg/m2', 'Kg/m2',1);",
	"insert into unidade_medida (nome_unidade_medida, abreviacao, preferencia_usuario) values ('Milimetros', 'mm',1);",
	
	//tabela unite-las medidas e suas informacoes
	"CREATE TABLE medida(id_medida INTEGER PRIMARY KEY AUTOINCREMENT," + 
	"id_unidade_medida INTEGER NOT NULL,id_nome_medida INTEGER NOT NULL," +
	"id_tipo_medida INTEGER NOT NULL,FOREIGN KEY (id_medida) REFERENCES " +
	" medida(id_medida) ON DELETE CASCADE,FOREIGN KEY (id_unidade_medida) REFERENCES " +
	" unidade_medida(id_unidade_medida) ON DELETE CASCADE,FOREIGN KEY (id_tipo_medida ) REFERENCES " +
	" tipo_medida(id_tipo_medida ) ON DELETE CASCADE);",	
	
	"insert into medida (id_nome_medida , id_unidade_medida,id_tipo_medida) values (1,1,1);",//altura/cm	
	"insert into medida (id_nome_medida , id_unidade_medida,id_tipo_medida) values (2,2,1);",//peso/kg
	
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (3,7,2);",//peitoral/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (4,7,2);",//axilar/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (5,7,2);",//biceps/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (6,7,2);",//triceps/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (7,7,2);",//subescapular/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (8,7,2);",//suprailiaca/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (9,7,2);",//abdominal/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (10,7,2);",//coxa medial/mm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (11,7,2);",//panturrilha/mm

	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (12,1,3);",//braco contraido/cm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (13,1,3);",//cintura/cm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (14,1,3);",//abdomem/cm
	"insert into medida (id_nome_medida  , id_unidade_medida,id_tipo_medida) values (15,1,3);",//quadril/cm
	"insert into medida (id_nome_medida  , id_unidade_medida, id_tipo_medida) values (16,5,4);",//%gordura
	"insert into medida (id_nome_medida  , id_unidade_medida, id_tipo_medida) values (17,6,4);",//IMC
	"insert into medida (id_nome_medida  , id_unidade_medida, id_tipo_medida) values (18,1,4);",//RCQ
	"insert into medida (id_nome_medida  , id_unidade_medida, id_tipo_medida) values (19,5,4);",//%massa isenta gord
	
	//tabela avaliacao fisica
	"CREATE TABLE  avaliacao_fisica (id_avaliacao INTEGER  PRIMARY KEY AUTOINCREMENT,data_avaliacao DATE NOT NULL,obs_avaliacao TEXT," +
	" corrigido_calc_av BOOLEAN NOT NULL);",
	
	//tabela avaliacao aluno
	"CREATE TABLE avaliacao_aluno (id_avaliacao_aluno INTEGER PRIMARY KEY AUTOINCREMENT,id_aluno INTEGER  NOT NULL, id_medida INTEGER NOT NULL, " +
	"id_avaliacao INTEGER NOT NULL, valor_medida DOUBLE NOT NULL, gerado_por_calculo BOOLEAN NOT NULL,FOREIGN KEY (id_aluno) REFERENCES " +
	"aluno(id_aluno) ON DELETE CASCADE,  FOREIGN KEY (id_medida) REFERENCES " +
	"medida (id_medida) ON DELETE CASCADE,  FOREIGN KEY (id_avaliacao ) REFERENCES avaliacao_fisica (id_avaliacao ) ON DELETE CASCADE ); ",

	
	"CREATE TABLE protocolo( id_protocolo INTEGER  PRIMARY KEY AUTOINCREMENT, nome_protocolo TEXT NOT NULL);",
	
	"insert into protocolo(nome_protocolo) values ('5 Dobras Pollock');",
	"insert into protocolo(nome_protocolo) values ('7 Dobras Pollock');",
	
	"insert into protocolo(nome_protocolo) values ('Sem Protocolo');",
	
	"CREATE TABLE protocolo_medida( id_protocolo_medida  INTEGER  PRIMARY KEY AUTOINCREMENT, " +
	" id_protocolo  INTEGER NOT NULL, id_medida  INTEGER NOT NULL, FOREIGN KEY (id_medida ) REFERENCES " +
	" medida (id_medida ) ON DELETE CASCADE, FOREIGN KEY (id_protocolo) REFERENCES " +
	" protocolo (id_protocolo) ON DELETE CASCADE);",
	
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,1);",//PROTOCOLO 1 - JACKSON E POLLOCK
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,2);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,3);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,6);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,8);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,9);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,10);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,12);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,13);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,14);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,15);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,16);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,17);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (1,18);",
	
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,1);",//PROTOCOLO 2 - JACKSON E POLLOCK
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,2);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,3);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,4);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,6);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,7);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,8);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,9);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,10);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,12);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,13);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,14);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,15);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,16);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,17);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (2,18);",
	
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,1);",//PROTOCOLO 3 - SEM PROTOCOLO
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,2);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,3);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,4);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,5);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,6);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,7);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,8);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,9);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,10);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,11);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,12);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,13);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,14);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,15);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,16);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,17);",
	"insert into protocolo_medida (id_protocolo, id_medida) values (3,18);",
	
	
	//tabela idioma
	"CREATE TABLE idioma ( id_idioma INTEGER  PRIMARY KEY AUTOINCREMENT, " +
    "nome_idioma TEXT NOT NULL UNIQUE, escolhido BOOLEAN NOT NULL);",
   
	"insert into idioma (nome_idioma, escolhido) values ('Portugues', 1);",
	"insert into idioma (nome_idioma, escolhido) values ('Ingles', 0);",
	
	
	
	//TABELA CATEGORIA
	"CREATE TABLE categoria ( id_categoria INTEGER  PRIMARY KEY AUTOINCREMENT, nome_categoria TEXT NOT NULL, id_cat_pai INTEGER, add_by_user boolean NOT NULL ,tipo_metrica INTEGER" +
	" , FOREIGN KEY (id_cat_pai) REFERENCES categoria(id_categoria) ON DELETE CASCADE);",
	
	//0 categoria
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Ginástica', 0, NULL);",//1 codigo
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Musculação',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Aquecimento',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Abdominal',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Arte Marcial',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Dança',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Alongamento',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Corrida - Caminhada',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Esporte',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Esporte Radical',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Outro',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (NULL,'Bike',0, NULL);",
	
	
	
	//ginastica
	//1 coletivo
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Body Attack',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Body Balance',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Body Pump',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Body Step',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Ginástica Laboral',0, NULL);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Step',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'RPG',0, NULL);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Power Jump',0, NULL);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (1,'Pilates',0, NULL);",		
	
	//EXERCICIOS MUSCULACAO
	//2 codigo
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Antebraço',0, NULL);",//grupo
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Bíceps',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Costas',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Coxa',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Glúteos',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Lombar',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Ombro',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Peitoral',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Panturrilha',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Trapézio',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (2,'Tríceps',0, NULL);",
	 
	 
	 //antebraco
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (22,'Rosca Invertida',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (22,'Flexão de Punho',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (22,'Extensão de Punho',0, 1);",	
	 
	 //biceps
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (23,'Rosca Direta',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (23,'Rosca Alternada',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (23,'Rosca Concentrada',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (23,'Rosca Scott',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (23,'Rosca na Polia Alta',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (23,'Rosca na Polia Baixa',0, 1);",
	 
	 //costas
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Puxador Trás',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Puxador Frente',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Remada Curvada',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Rem. baixa polia peg. fechada',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Rem. baixa polia peg. aberta',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Rem. articulada peg. fechada',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Rem. articulada peg. aberta',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Remada Unilateral',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Pull Down',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Peck Deck Invertido',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Crucifixo Invertido',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (24,'Barra Fixa',0, 1);",
	 
	 //coxa
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Levantamento Terra',0, 1);",//dead-lift
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Agachamento',0, 1);",//squat
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Leg Press 45°',0, 1);",//leg press
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Leg Press 180°',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Cadeira Extensora',0, 1);",//leg ext
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Cadeira Flexora',0, 1);",//leg curl
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Mesa Flexora',0, 1);",//leg curl
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Cadeira Adutora',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Cadeira Abdutora',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Adutor',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Abdutor',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Stiff',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (25,'Hack',0, 1);",
	 
	 //gluteo
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (26,'Afundo',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (26,'4 Apoios Estendido',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (26,'4 Apoios Flexionado',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (26,'Na Polia',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (26,'Elevação do Quadril',0, 1);",
	 
	 //lombar
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (27,'Extensão de Quadril',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (27,'Stiff até Joelho',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (27,'Elevação do Quadril',0, 1);",
	 
	  //ombro
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Desenvolvimento Frente',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Desenvolvimento Trás',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Desenvolvimento c/ Rotação',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Elevação Frontal',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Elevação Lateral',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Remada Alta',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Rotação Interna',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Rotação Externa',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (28,'Remada Posterior',0, 1);",
	 
	  //peito
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Supino Reto',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Supino Inclinado',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Crucifixo',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Crucifixo Inclinado',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Peck Deck',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Cross Over Peg. Clássica',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Cross Over Peg. Cruzada',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Cross Over Invertido',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Pullover',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Barras Paralelas',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (29,'Apoio',0, 1);",
	 
	 //panturrilha
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (30,'Sentado',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (30,'Elevação Calcanhares Multi.',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (30,'Elevação Calcanhares Unil.',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (30,'No Leg Press',0, 1);",
	 
	 //trapezio
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (31,'Encolhimento Ombro (Reto)',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (31,'Encolhimento Ombro (Rotação)',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (31,'Remada Alta Pegada Fechada',0, 1);",
	 
	 //triceps
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (32,'Na Polia Alta',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (32,'Na Polia Alta unilat. inv',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (32,'Francês',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (32,'Testa',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (32,'Coice',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (32,'Mergulho No Banco',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (32,'Supino Pegada Fechada',0, 1);",
	 
	 
	 
	 //3 aquecimento
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (3,'Aquecimento Passivo',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (3,'Aquecimento Geral',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (3,'Aquecimento Específico',0, NULL);",
	 
	 //aquecimento passivo
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (109,'Massagem',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (109,'Compressa Quente',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (109,'Banho de Vapor',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (109,'Ducha Quente',0, 1);",
	 
	 
	 
	 //aquecimento geral
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (110,'Corrida Leve',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (110,'Pular Corda',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (110,'Polichinelo',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (110,'Atividade Cíclica',0, 1);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (110,'Esteira',0, 1);",
	 
	 
	 //abdominal
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'Colchonete',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'Aparelho',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'Com Halter',0,NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'Prancha',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'Na Polia',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'Remador',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'Vertical',0, NULL);",
	 "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (4,'No Banco',0, NULL);",
	 
	 
	 
	 
	 //abdomem
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (121,'Supra',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (121,'Infra',0, 1);",  
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (121,'Oblíquo',0, 1);", 
	 
	 
	 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (122,'Supra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (122,'Infra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (122,'Oblíquo',0, 1);",
	 
	 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (123,'Supra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (123,'Infra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (123,'Oblíquo',0, 1);",
	 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (124,'Supra',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (124,'Infra',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (124,'Oblíquo',0, 1);", 
	 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (125,'Supra',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (125,'Infra',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (125,'Oblíquo',0, 1);", 
	 

	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (126,'Supra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (126,'Infra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (126,'Oblíquo',0, 1);",
	 
	 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (127,'Supra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (127,'Infra',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (127,'Oblíquo',0, 1);",
	 
	 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (128,'Supra',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (128,'Infra',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (128,'Oblíquo',0, 1);", 
	 
	 
	 //Arte marcial 5
   "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (5,'Boxe',0, NULL);",
   "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (5,'Muay Thai',0, NULL);",
   "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (5,'Karate',0, NULL);",
   "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (5,'Taekwondo',0, NULL);",
   "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (5,'Jiu Jitsu',0, NULL);",
   "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (5,'Judô',0, NULL);",
   "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (5,'Wrestling',0, NULL);",
			
   //boxe
    "insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (153,'Jab',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (153,'Direto',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (153,'Cruzado',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (153,'Gancho',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (153,'Uppercut',0, 1);",
	
	//muaythai
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Jab',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Direto',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Cruzado',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Gancho',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Cotovelada em Gancho',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Cotovelada cima - baixo',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Cotovelada baixo - cima',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Cotovelada Frontal',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Cotovelada Rotativa',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Uppercut',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Clich',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Soco Giratório',0, 1);",  
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Chute Circular',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Chute Frontal',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Rotativo de calcanhar',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Low-kick',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Joelhada Lateral',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Joelhada Frontal',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Joelhada Circular',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Joelhada Voadora',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (154,'Trocação',0, 1);", 
	
	//karate
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Seiken Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Nukite Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Shi Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Kara Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Tate Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Ura Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Oi Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Jun Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Gyaku Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Kizami Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Nagashi Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Naoshi Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Awase Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Jun Zuki',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Ato Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Hokosaki Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Kakushi Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Kansetsu Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Keri Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Kin Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Nimai Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Oshikomi Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Soko Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Taka Geri',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (155,'Tobi Geri',0, 1);",
	
	
	
	
	//tkd
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (156,'Ap Tchagui (chute frente)',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (156,'Furyo Tchagui (chute gancho)',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (156,'Tuit Tchagui (chute p/ trás)',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (156,'Tora Tolho (giro lateral)',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (156,'Bandal Tchagui (chute peito pé)',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (156,'Neryo Tchagui (chute cima-baixo)',0, 1);",
	
	
	//jiu jitsu
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (157,'Chave de Braço',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (157,'Chave de Perna',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (157,'Mata-leão',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (157,'Katagatame (Estrangulamento)',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (157,'O-Soto-Gari',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (157,'Triângulo',0, 1);",
	
	//judo
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Nage-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Tachi-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Te-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Koshi-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Ashi-Waza',0, 1);",			
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Sutemi-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Mae-sutemi-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Yoko-sutemi-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Katame-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Ossae-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Shime-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Kansetsu-Waza',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (158,'Atemi-Waza',0, 1);",
	
	//wrestling
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Bridge',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Tie Up',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Escape Roll',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Float Over',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Go Behind',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Greco-Roman Knuckle Lock',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Irish Whip',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Kip Up',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Leapfrog',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Springboard',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Lie Down',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Matrix Evasion',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (159,'Skin the Cat',0, 1);",
	
	
	
	
	//dança
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (6,'Jazz',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (6,'Hip Hop',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (6,'Dança de Salão',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (6,'Samba',0, NULL);",
			
	
	//alongamento
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (7,'Alongamento Dinâmico',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (7,'Alongamento Estático',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (7,'Facilitação Neuromuscular',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (7,'Alongamento Específico',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (7,'Alongamento Passivo',0, NULL);",
	
	

	//corrida
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (8,'Caminhada',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (8,'Corrida',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (8,'Trote',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (8,'Jogging',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (8,'Marcha Atlética',0, NULL);",
	
	
	//corrida/caminhada
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (258,'Leve',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (258,'Esportiva',0, 2);",
	
	//corrida/caminhada corrida
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Longa',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Intervalada',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Fartlek',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Regressiva',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Ritmo',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Regenerativa',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Subida',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Descida',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (259,'Educativo',0, 2);",
	
	
	//esporte
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (9,'Futebol',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (9,'Natação',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (9,'Basquetebol',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (9,'Voleibol',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (9,'Handebol',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (9,'Tênis',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (9,'Atletismo',0, NULL);",
			
	
	//futebol 274
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Finalização',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Cruzamento',0, 1);",  
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Lançamento Longa Dist.',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Lançamento Média Dist.',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Passe',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Drible',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Pênalti',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Cobrança Falta Direta',0, 1);", 
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (274,'Cobrança Falta Indireta',0, 1);", 
	
	//natacao
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (275,'Nado Crawl',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (275,'Nado Costas',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (275,'Nado Peito',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (275,'Nado Borboleta',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (275,'Nado Medley',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (275,'Revezamento Livre',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (275,'Revezamento Específico',0, 2);",
	
	//basquete
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Jogada 1',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Bandeja',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Arremesso 3 Pontos',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Lance Livre',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Passe',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Lançamento',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Arremesso 2 pontos',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (276,'Rebote',0, 1);",
	
	
	//volei
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (277,'Saque',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (277,'Levantamento',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (277,'Finalização',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (277,'Bloqueio',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (277,'Passe',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (277,'Recepção',0, 1);",			
	
//handebol
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (278,'Finalização',0,1);",
	
//tenis
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Saque',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Forehand',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Backhand',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Voléio',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Saque - Voléio',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Approach',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Lob',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Passada',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Partida',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (279,'Smash',0, 1);",			
	
	//atletismo
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Corrida Pista',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Corrida c/ Obstáculos',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Corrida Revezamento',0, 2);",			
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Salto em Distância',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Arremesso Peso',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Lançamento Dardo',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Lançamento Marte',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Lançamento Disco',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Decatlo',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Heptatlo',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Maratona',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Marcha Atlética',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Salto em Altura',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Salto com Vara',0, 2);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (280,'Salto Triplo',0, 2);",
			
//esporte radical
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (10,'Surf',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (10,'Skate',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (10,'Snowboard',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (10,'Kite Surf',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (10,'BMX',0, NULL);",
			
//Bike/Ciclismo
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (12,'Bicicleta Ergométrica',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (12,'Ciclismo',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (12,'Mountain Bike',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (12,'Down Hill',0, NULL);",

	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (342,'Spinning',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (343,'Estrada',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (343,'Pista',0, NULL);",
			
			
			
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (13,'Sessão Inteira',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (14,'Sessão Inteira',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (15,'Sessão Inteira',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (16,'Sessão Inteira',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (17,'Sessão Inteira',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (18,'Sessão Inteira',0, 1);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (19,'Sessão Inteira',0, 1);",
	
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (249,'Sessão Jazz',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (250,'Sessão Hip Hop',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (251,'Sessão Dança de Salão',0, NULL);",
	"insert into categoria (id_cat_pai,nome_categoria, add_by_user, tipo_metrica) values (252,'Sessão Samba',0, NULL);",
	
	//categoria detalhado
	"CREATE TABLE categ_detalhado ( id_categ_detalhado INTEGER PRIMARY KEY AUTOINCREMENT, id_idioma INTEGER NOT NULL, id_categoria INTEGER NOT NULL ," +
	" nome_cat_traduzido TEXT NOT NULL, FOREIGN KEY (id_idioma ) REFERENCES " +
	" idioma (id_idioma ) ON DELETE CASCADE, FOREIGN KEY (id_categoria) REFERENCES " +
	" categoria(id_categoria) ON DELETE CASCADE);",							

	//translate 2 = idioma ingles
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,1,'Gymnastics');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,2,'Weight Training');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,3,'Warm Up');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,4,'Abdominal');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,5,'Martial Art');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,6,'Dance');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,7,'Stretch');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,8,'Running - Walk');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,9,'Sport');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,10,'Radical Sport');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,11,'Other');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,12,'Bike');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,13,'Body Attack');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,14,'Body Balance');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,15,'Body Pump');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,16,'Body Step');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,17,'Labor Gymnastics');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,18,'Step');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,19,'RPG');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,20,'Power Jump');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,21,'Pilates');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,22,'Forearm');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,23,'Biceps');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,24,'Back');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,25,'Thighs');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,26,'Gluteus');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,27,'Lumbar');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,28,'Shoulder');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,29,'Pectoral');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,30,'Calf');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,31,'Trapeze');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,32,'Triceps');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,33,'Reverse Curls');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,34,'Wrist Flexion');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,35,'Reverse Barbell Wrist Curl');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,36,'Standing DB Curls');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,37,'Alternate Incline DB Curl');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,38,'DB Concentration Curl');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,39,'DB Preacher Curl');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,40,'Standing 2Arm Cable Curl');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,41,'Free Motion 2Arm Cable Curls');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,42,'Lat Pull Down');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,43,'Front Pull Down');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,44,'Barbell Row');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,45,'Low Pulley Row (Close-Grip)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,46,'Low Pulley Row (Wide-Grip)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,47,'Machine Row (Close-Grip)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,48,'Machine Row (Wide-Grip)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,49,'Seated Cable Row');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,50,'Pull Down');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,51,'Peck Deck (Inverted)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,53,'Pull-Up');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,54,'Dead Lift');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,55,'Bodyweight Squat');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,56,'Leg Press 45°');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,57,'Leg Press 180°');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,58,'Leg Extension');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,59,'Seated Leg Curls');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,60,'Leg Curls');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,61,'Adductor Machine');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,62,'Abductor Machine');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,63,'Adductor');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,64,'Abductor');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,65,'Stiff');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,66,'Hack');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,67,'Lunges');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,68,'Elbow Plank Donkey Kick');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,69,'Kickback');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,70,'Kickback Pulley');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,71,'Lying Butt Lifts');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,72,'Floor Hip Extension');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,73,'Stiff Until Knee Level');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,74,'Lying Butt Lifts');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,75,'Barbell Press');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,76,'Barbell Behind Neck Press');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,77,'Dumbbell Press w/ Rotation ');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,78,'Front Raises');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,79,'Lateral Raises');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,80,'Upright Row');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,81,'Internal Rotation');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,82,'External Rotation');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,83,'Barbell Upright Row');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,84,'Barbell Bench Press');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,85,'Incline Barbell Press');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,86,'Dumbbell Fly');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,87,'Incline Dumbbell Fly');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,88,'Peck Deck');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,89,'Crossover (Standard)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,90,'Crossover (Standard)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,91,'Crossover (Inverted)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,92,'Pullover');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,93,'Chest Dip');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,94,'Push-Up');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,95,'Seated Calf Raise');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,96,'Both Calf Raise');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,97,'One-Side Calf Raise');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,98,'At Leg Press');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,99,'Dumbbell Shrugs');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,100,'Dumbbell Shrugs w/ Rotation');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,101,'Upright Row (Wide Grip)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,102,'High Pulley');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,103,'High Pulley one-side (Invert.)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,104,'Seated Triceps Press');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,105,'Lying Triceps Extension');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,106,'Dumbbell kickback');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,107,'Dips');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,108,'Close-Grip Bench Press');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,109,'Passive Warm-up');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,110,'General Warm-up');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,111,'Specific Warm-up');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,112,'Massage');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,113,'Hot Compress');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,114,'Vapor bath');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,115,'Hot Shower');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,116,'Easy Running');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,117,'Jump Rope');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,118,'Jumping Jacks');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,119,'Cyclic Activity');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,120,'Treadmill');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,121,'Exercise Mat');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,122,'Machine');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,123,'With Dumbbell');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,124,'Board');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,125,'Pulley');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,126,'Jackknife Sit-Up');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,127,'Vertical');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,128,'At Bench');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,129,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,130,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,131,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,132,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,133,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,134,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,135,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,136,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,137,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,138,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,139,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,140,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,141,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,142,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,143,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,144,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,145,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,146,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,147,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,148,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,149,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,150,'Supra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,151,'Infra');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,152,'Oblique');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,161,'Straight Punch');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,162,'Cross Punch');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,163,'Hook');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,166,'Straight Punch');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,167,'Cross Punch');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,168,'Hook');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,169,'Elbow Hook (Strike)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,170,'Elbow (Up-Down Strike)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,171,'Elbow (Down-Up Strike)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,172,'Front Elbow Strike');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,173,'Elbow Strike w/ Rotation');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,176,'Rotation Punch');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,177,'Circular Kick');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,178,'Frontal Kick');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,179,'Ankle Strike w/ Rotation');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,180,'Low-kick');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,181,'Lateral Knee Strike');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,182,'Frontal Knee Strike');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,183,'Circular Knee Strike');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,184,'Flying Knee Strike');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,211,'Ap Tchagui (Frontal Kick)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,212,'Furyo Tchagui (Hook Kick)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,213,'Furyo Tchagui (Hook Kick)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,214,'Tora Tolho (Lateral Spin)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,215,'Bandal Tchagui (Upper Foot Kick)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,216,'Neryo Tchagui (Up-Down Kick)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,217,'Arm Lock');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,218,'Leg Lock');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,219,'Rear Naked Choke');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,220,'Katagatame (Choke)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,222,'Triangle Choke');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,251,'Ballroom dancing');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,253,'Dynamic Strech');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,254,'Static Strech');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,255,'Neuromuscular Facilitation');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,256,'Specific Strech');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,257,'Passive Strech');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,258,'Walk');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,259,'Running');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,262,'Racewalking');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,263,'Easy');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,264,'Sportive Running');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,265,'Long');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,266,'Intervals');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,268,'Regressive');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,269,'Rhythm');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,270,'Recovery');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,271,'Uphill');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,272,'Downhill');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,273,'Educative');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,274,'Soccer');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,275,'Swimming');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,276,'Basketball');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,277,'Volleyball');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,278,'Handball');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,279,'Tennis');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,280,'Track and Field');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,281,'Finalization');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,282,'Cross pass');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,283,'Long Dist. Through pass');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,284,'Medium Dist. Through Pass');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,285,'Pass');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,286,'Dribbling');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,287,'Penalty');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,288,'Free kick (Direct)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,289,'Free kick(Indirect)');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,290,'Crawl Style');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,291,'Back Style');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,292,'Breast Style');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,293,'Butterfly Style');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,294,'Medley Style');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,295,'Free Style Relay');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,296,'Specific Relay');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,297,'Play n. 1');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,298,'Layup');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,299,'3 Points Shot');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,300,'Free Throw');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,301,'Pass');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,302,'Through pass');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,303,'2 Points Shot');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,304,'Rebound');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,305,'Serve');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,306,'Lift');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,307,'Finalization');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,308,'Block');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,309,'Pass');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,310,'Reception');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,311,'Finalization');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,312,'Serve');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,315,'Volley');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,316,'Serve and Volley');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,317,'Serve and Volley');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,319,'Passing Shot');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,320,'Game');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,322,'Runway Race');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,323,'Race w/ Obstacles');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,324,'Relay Race');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,325,'Long jump');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,326,'Shot put');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,327,'Javelin Throw');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,328,'Hammer Throw');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,329,'Discus Throw');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,332,'Marathon');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,333,'Racewalking');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,334,'High jump');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,335,'Pole Vault');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,336,'Triple Jump');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,342,'Exercise Bike');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,343,'Cycling');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,347,'Road');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,348,'Runway');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,349,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,350,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,351,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,352,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,353,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,354,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,355,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,356,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,357,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,358,'Full Session');",
			" insert into categ_detalhado (id_idioma, id_categoria, nome_cat_traduzido) values (2,359,'Full Session');",
			
			"CREATE TABLE parte_treino ( id_parte_treino INTEGER PRIMARY KEY AUTOINCREMENT, nome_parte_treino TEXT NOT NULL);",			
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (1,'A');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (2,'B');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (3,'C');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (4,'D');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (5,'E');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (6,'F');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (7,'G');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (8,'H');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (9,'I');",
			"insert into parte_treino (id_parte_treino,nome_parte_treino) values (10,'J');",
			
			
			"CREATE TABLE objetivo ( id_objetivo INTEGER  PRIMARY KEY AUTOINCREMENT, nome_objetivo TEXT NOT NULL UNIQUE);",
			
			"insert into objetivo (id_objetivo, nome_objetivo) values (1,'Hipertrofia');",
			"insert into objetivo (id_objetivo, nome_objetivo) values (2,'Reducao gordura');",
			"insert into objetivo (id_objetivo, nome_objetivo) values (3,'Tonificacao');",
			"insert into objetivo (id_objetivo, nome_objetivo) values (4,'Condicionamento Físico');",
			"insert into objetivo (id_objetivo, nome_objetivo) values (5,'Fortalecimento');",
			"insert into objetivo (id_objetivo, nome_objetivo) values (6,'Preparacao Especifica');",
			
			
			"CREATE TABLE fase ( id_fase INTEGER  PRIMARY KEY AUTOINCREMENT, nome_fase TEXT NOT NULL UNIQUE);",
			
			"insert into fase (id_fase, nome_fase) values (1,'Adaptacao');",
			"insert into fase (id_fase, nome_fase) values (2,'Iniciante');",
			"insert into fase (id_fase, nome_fase) values (3,'Intermediario');",
			"insert into fase (id_fase, nome_fase) values (4,'Experiente');",
			"insert into fase (id_fase, nome_fase) values (5,'Atleta');",
			
			"CREATE TABLE treino (id_treino INTEGER PRIMARY KEY AUTOINCREMENT, id_aluno INTEGER  NOT NULL," +
			" id_fase INTEGER  NOT NULL, nome_treino TEXT  NOT NULL, dt_prescricao  DATE NOT NULL," +
			" dt_fim_previsto DATE NOT NULL, dt_inicio_treino DATE NOT NULL, dt_fim_treino DATE , tipo_treino TEXT NOT NULL);", 
			
			"CREATE TABLE treino_objetivo(id_treino_obj INTEGER PRIMARY KEY AUTOINCREMENT,id_treino INTEGER NOT NULL," +
			" id_objetivo INTEGER  NOT NULL, FOREIGN KEY (id_treino) REFERENCES treino(id_treino) ON DELETE CASCADE,"
			+" FOREIGN KEY (id_objetivo) REFERENCES objetivo(id_objetivo) ON DELETE CASCADE);", 
			
			"CREATE TABLE treino_exercicios(id_treino_exerc INTEGER  PRIMARY KEY AUTOINCREMENT,id_treino INTEGER NOT NULL," +
			" id_parte_treino INTEGER  NOT NULL, id_exercicio INTEGER  NOT NULL, num_series INTEGER ," +
			" repeticoes TEXT , FOREIGN KEY (id_treino) REFERENCES treino(id_treino) ON DELETE CASCADE, " +
			"FOREIGN KEY (id_parte_treino) REFERENCES parte_treino(id_parte_treino) ON DELETE CASCADE, " +
			"FOREIGN KEY (id_exercicio) REFERENCES categoria(id_categoria) ON DELETE CASCADE);", 
			
			"ALTER TABLE aluno ADD COLUMN eh_proprio_usuario boolean ;",
			"update aluno set eh_proprio_usuario= 0 ;",//tornar false aluno ja existente
			
			"ALTER TABLE aluno ADD COLUMN id_facebook text ;",
			"update aluno set id_facebook = '' ;",
			
			
			
			//tipo de usuario
			"CREATE TABLE IF NOT EXISTS tipos_de_usuario(id_tipo_usuario integer primary key autoincrement, nome_tipo_usuario text unique not null,obs_tipo_usuario text unique not null);",			
			"insert into tipos_de_usuario(nome_tipo_usuario,obs_tipo_usuario) values ('Apenas atleta', 'Usuário utiliza solucao somente como atleta.');",
			"insert into tipos_de_usuario(nome_tipo_usuario,obs_tipo_usuario) values ('Apenas treinador','Usuário utiliza solucao somente como treinador.');",
			"insert into tipos_de_usuario(nome_tipo_usuario,obs_tipo_usuario) values ('Ambos','Usuário utiliza solucao como atleta e treinador.');",
			
			//usuario
			"CREATE TABLE IF NOT EXISTS usuario (id_usuario integer primary key autoincrement, nome_usuario text unique not null," +
    		"id_tipo_usuario integer not null," +
    		"usuario_definiu boolean not null," +
    		"FOREIGN KEY (id_tipo_usuario) REFERENCES  tipos_de_usuario(id_tipo_usuario) ON DELETE CASCADE);",
			
			"insert into usuario(id_tipo_usuario,usuario_definiu,nome_usuario) values (3, 0, '');" //3= ambos , 0 = usuario nao definiu
			
			};
			
	/**
	 * Set only in the constructor. If the SQLiteHelper constructor throws, this stays null, the
	 * catch logs the error, and the finally still calls fechar, which is why fechar tests it for
	 * null before closing. Being protected, it is reachable by subclasses and by classes in
	 * com.br.d2d.dao, as well as through getDbHelper.
	 */
	protected SQLiteHelper dbHelper;
	

	/**
	 * Takes an Android Context, used both to build the helper and to open the inherited
	 * connection. The steps run in a fixed order: the helper first, because getWritableDatabase is
	 * called on it; abrirConexao next; then the writable database. Whatever happens, fechar runs
	 * last, so on a normal return fechar has already run on the helper and the inherited
	 * connection. On a failure the object is still returned, with dbHelper or db possibly unset.
	 */
	public CriacaoBanco(Context ctx) {
		
		// One try covers all three steps, so a failure in any of them skips the rest. For
		// instance, if abrirConexao throws, db is never assigned, yet the helper built just before
		// is still closed by the finally.
		try{
			// The database is named D2DTraining-DB and its version comes from the
			// SQLiteHelper.VERSAO_BANCO constant, so the version number is kept in the helper
			// class rather than here. The script array and the delete string are passed as they
			// are. This class executes no statement itself, so whether and when the statements run
			// is decided inside SQLiteHelper.
			dbHelper = new SQLiteHelper(ctx, "D2DTraining-DB", SQLiteHelper.VERSAO_BANCO,
					CriacaoBanco.SCRIPT_DATABASE_CREATE, CriacaoBanco.SCRIPT_DATABASE_DELETE);
			// Inherited from ConexaoDAO, and it receives the same Context as the helper. It runs
			// after the helper is built and before the writable database is requested. Its
			// counterpart, fecharConexao, is called from fechar.
			abrirConexao(ctx);
			// Asks the helper for a writable database and keeps it in db, a field this class uses
			// without declaring, so it comes from ConexaoDAO. This assignment overwrites whatever
			// db held after abrirConexao. Because fechar runs in the finally right after, the
			// helper that produced this database is closed before the constructor returns.
			db = dbHelper.getWritableDatabase();
			
		}catch (Exception e) {
			// The exception is logged with tag "D2D Training" and its message only, then
			// swallowed, so no stack trace is kept. If getMessage returns null, string
			// concatenation makes the log read the text followed by "null". Callers cannot tell
			// from the returned object that creation failed, except that getDbHelper may return
			// null.
			Log.e("D2D Training", "Erro ao Criar Banco  "+ e.getMessage());
		}finally{
			// Runs on success and on failure alike, so fecharConexao and, when dbHelper was set,
			// dbHelper.close() are called on every exit path of the try body.
			fechar();
		}
		
	}

	/**
	 * Returns the helper as stored. It is null if the helper's constructor threw; otherwise it is
	 * the instance on which the constructor's fechar has already called close().
	 */
	public SQLiteHelper getDbHelper() {
		return dbHelper;
	}
	
	/**
	 * Closes in a fixed order: first the inherited connection through fecharConexao, then the
	 * helper. The method is public and is also the last step of the constructor, so a caller who
	 * calls it again repeats both calls on the same objects.
	 */
	public void fechar(){
		// Called unconditionally, even when dbHelper is null, so it also runs on the path where
		// construction failed. Any null handling for the inherited connection lies in ConexaoDAO.
		fecharConexao();
		// The null check covers the case where new SQLiteHelper threw inside the constructor's
		// try. Without it, the finally's call to fechar would throw a NullPointerException out of
		// the constructor after the original error had been logged.
		if(dbHelper != null)
			dbHelper.close();
	}
}
