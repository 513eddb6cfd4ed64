package com.br.d2d.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Classe responsavel por criar, acessar e atualizar o BD referente ao 
 * D2D Training
 *
 */
public class SQLiteHelper extends SQLiteOpenHelper {
	protected Context ctx;
	private String[] scriptSQLCreate;
	private String scriptSQLDelete;
	
	 /**
	  * DIRETORIO must be set before the constructor runs, or ENDERECO_BD contains "null". The
	  * value is static, so every new helper overwrites it.
	  */
	 public static String DIRETORIO;
	 public static String ENDERECO_BD;
	    /**
	     * Int de versão do bd. 
	     * Se atualizado, o comando onUpgrade será chamado. Utilizado para atualizar o sqlite
	     */
	 public static final int VERSAO_BANCO = 2;
	 public static final String NOMEBANCO = "D2DTraining-DB";
	 
	 private static final String CAT = "Personal";
	 /**
	  * Construtor
	  * @param context
	  * @param nomeBanco nome do bd
	  * @param versaoBanco versao do bd
	  * @param scriptSQLCreate script com as criacoes
	  * @param scriptSQLDelete script com as remoções
	  */
	 SQLiteHelper(Context context, String nomeBanco,
	            int versaoBanco, String[] scriptSQLCreate, String scriptSQLDelete) {
	        super(context, nomeBanco, null, versaoBanco);
	        this.scriptSQLCreate = scriptSQLCreate;
	        this.scriptSQLDelete = scriptSQLDelete;
	        ctx=context;
	        
	        ENDERECO_BD = "/data/"+DIRETORIO+"/databases/D2DTraining-DB";
	    }

	 @Override
	 /**
	  * cria as tabelas do bd
	  */
	    public void onCreate(SQLiteDatabase db) {                             
	        Log.i(CAT, "Criando banco com sql");

	        // The scripts run in array order. The first one that throws stops creation, and the
	        // array must not be null.
	        int qtdeScripts = scriptSQLCreate.length;
	        //Executa cada sql passado como parâmetro
	        for (int i = 0; i < qtdeScripts; i++) {
	            String sql = scriptSQLCreate[i];
	            Log.i(CAT, sql);
	            db.execSQL(sql);
	        }
	    }

	    @Override
	    /**
	     * Método faz a alteração de uma tabela para atender a nova versão da estrutura.
	     * 
	     * É acionado pelo constructor do SQLiteOpenHelper quando a versão informada no programa 
	     * for mais nova do que a versão registrada no banco de dados.
	     */
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        //Cria um array para armazenar os scripts de atualização de versão
	        ArrayList<String> scriptUpdateArrayList = new ArrayList<String>();

	        // Each version block only adds scripts, so a database several versions behind runs
	        // every step in order.
	        if(oldVersion < 2){
	         	
	        	// ADD COLUMN leaves existing rows NULL, so the UPDATE that follows gives them 0.
	        	scriptUpdateArrayList.add("ALTER TABLE avaliacao_fisica ADD COLUMN corrigido_calc_av INTEGER;");
	        	scriptUpdateArrayList.add("UPDATE avaliacao_fisica SET corrigido_calc_av= 0;");
	        	
	        	// parametro para verificar o profissional loga no proprio aplicativo
	        	scriptUpdateArrayList.add("ALTER TABLE aluno ADD COLUMN eh_proprio_usuario boolean;");          	
	        	scriptUpdateArrayList.add("UPDATE aluno SET eh_proprio_usuario= 0;");
	        	
	        	scriptUpdateArrayList.add("ALTER TABLE aluno ADD COLUMN id_facebook text;");          	
	        	scriptUpdateArrayList.add("UPDATE aluno SET id_facebook = '';");
	        		        			        	
	        	//informacoes de tipo de usuario (por pessoa), opcoes existentes
	        	scriptUpdateArrayList.add("CREATE TABLE IF NOT EXISTS tipos_de_usuario(id_tipo_usuario integer primary key autoincrement, "+
	        												  "nome_tipo_usuario text unique not null,"+
	        		 										  "obs_tipo_usuario text unique not null"+
	        			");");
	        	// configuracao padrao do usuario, inicia que ainda não definiu como deseja usar o sistema
	           	scriptUpdateArrayList.add("CREATE TABLE IF NOT EXISTS usuario (id_usuario integer primary key autoincrement, "+
	           															"nome_usuario text unique not null,"+
	           															"id_tipo_usuario integer not null,"+
	           															"usuario_definiu boolean not null,"+
	        		                                                    "FOREIGN KEY (id_tipo_usuario) REFERENCES " +
	        		                                                    " tipos_de_usuario(id_tipo_usuario) ON DELETE CASCADE"+
	           			");");
	           	// insere na nova tabela
	        	scriptUpdateArrayList.add("insert into tipos_de_usuario(nome_tipo_usuario,obs_tipo_usuario) values ('Apenas atleta', 'Usuário utiliza solucao somente como atleta.');");
	        	scriptUpdateArrayList.add("insert into tipos_de_usuario(nome_tipo_usuario,obs_tipo_usuario) values ('Apenas treinador','Usuário utiliza solucao somente como treinador.');");
	        	// The new table starts empty, so autoincrement gives these inserts ids 1, 2 and 3.
	        	// The default user below depends on 'Ambos' being id 3.
	        	scriptUpdateArrayList.add("insert into tipos_de_usuario(nome_tipo_usuario,obs_tipo_usuario) values ('Ambos','Usuário utiliza solucao como atleta e treinador.');");
	           	// usuario padrao: tipo 3 (ambos), ainda nao definido pelo proprio usuario
	        	scriptUpdateArrayList.add("insert into usuario(id_tipo_usuario,usuario_definiu,nome_usuario) values (3, 0, '');");
	        	          
	        	           	
	        }	        	     

	        // When oldVersion is already 2 or more, the list is empty and nothing is executed.
	        if(scriptUpdateArrayList != null && scriptUpdateArrayList.size() > 0){
	        	try{
	        		if(!db.isOpen()){
	        			db = ctx.openOrCreateDatabase("D2DTraining-DB", Context.MODE_PRIVATE, null);
	        		}
	        		// All scripts run in one transaction, so they are committed together or not at
	        		// all.
	        		db.beginTransaction();
	        		String[] SCRIPT_DATABASE_UPDATE = scriptUpdateArrayList.toArray(new String[scriptUpdateArrayList.size()]);

	        		Log.i(CAT, "Atualizando banco com sql");
	        		int qtdeScripts = SCRIPT_DATABASE_UPDATE.length;
	        		//Executa cada sql passado como parâmetro
	        		for (int i = 0; i < qtdeScripts; i++) {
	        			String sql = SCRIPT_DATABASE_UPDATE[i];
	        			Log.i(CAT, sql);
	        			db.execSQL(sql);
	        		}
	        		db.setTransactionSuccessful();
	        	}catch (Exception e) {
	        		Log.e("D2D Training", "Erro ao atualizar BD da versao " + oldVersion + " para " + newVersion + "  " + e.toString());
	        	}finally{
	        		// The commit happens only if setTransactionSuccessful was reached. After an
	        		// exception, every script in the batch is rolled back.
	        		db.endTransaction();
	        	}

	        }

	    }

}
