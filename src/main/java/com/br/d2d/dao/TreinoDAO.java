/*
 * Reads and writes a student's training plans in SQLite through the db handle inherited from
 * ConexaoDAO: one treino row, its treino_objetivo links, and its treino_exercicios rows grouped by
 * training part. Public methods that take a Context call abrirConexao themselves and fecharConexao
 * in finally, while the SemConexao/SemConex and getCursor methods use db as it stands, so they
 * must run inside an open connection. The write methods run between abrirTransacao and
 * fecharTransacao and call SetSucessoTransacao only after their writes got through. Reads fold
 * joined cursor rows back into TreinoBean objects, and most methods log errors and return -1 or
 * null instead of throwing.
 */
package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.CategoriaBean;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bean.FaseBean;
import com.br.d2d.bean.ObjetivoBean;
import com.br.d2d.bean.ParteTreinoBean;
import com.br.d2d.bean.ParteTreinoPreenchidoBean;
import com.br.d2d.bean.TreinoBean;
import com.br.d2d.util.PersonalUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;


public class TreinoDAO extends ConexaoDAO {
	
	
	public static final String TABELA_TREINO = "treino";
	public static final String TABELA_TREINO_OBJETIVO = "treino_objetivo";
	public static final String TABELA_PARTES_TREINO = "parte_treino";
	public static final String TABELA_OBJETIVO = "objetivo";
	public static final String TABELA_FASE = "fase";
	


	/**
	 * Projection for the parte_treino query in getCursorPartes, filled once in the constructor
	 * from ParteTreinoBean.getColunas.
	 */
	protected String[] colunasPartesTreino; 
	
	public TreinoDAO(Context ctx){
	    ParteTreinoBean partes = new ParteTreinoBean();
		this.colunasPartesTreino = partes.getColunas();
	}
	
	
		
	/**
	 * Opens the connection and transaction around insertSemConexao, so both are always closed in
	 * finally whatever happens inside.
	 */
	public int insert(int idAluno, TreinoBean treinoBean, Context ctx) throws Exception {
		
		int idTreinoInserido= -1;
		
		try {
			
			abrirConexao(ctx);
			
			abrirTransacao();
			
			// insertSemConexao catches its own errors and returns -1 instead of throwing. Returns
			// the new id, or -1 on failure; a failure rolls back every row it wrote.
			idTreinoInserido = insertSemConexao(idAluno, treinoBean);
			
			// SetSucessoTransacao is reached only for a real id; on -1 the transaction is closed
			// without it.
			if (idTreinoInserido != -1){
				SetSucessoTransacao();
			}
			
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao inserir o Treino  " + e.toString());
			idTreinoInserido = -1;
		}finally {
			fecharTransacao();
			fecharConexao();

		}
		return idTreinoInserido;
	}
	
	/**
	 * Writes the treino row first, because its generated id is the foreign key for every link row
	 * that follows; it needs an open connection. Optional columns are left out when empty:
	 * nome_treino when null, num_series when it is -1, and repeticoes when null.
	 */
	public int insertSemConexao(int idAluno, TreinoBean treinoBean) throws Exception {
		
		int idTreinoInserido= -1;
		
		try {
			
			ContentValues valores = new ContentValues();

			valores.put("id_fase", treinoBean.getFaseAluno().getIdFase());
			valores.put("tipo_treino",  treinoBean.montaTipoTreinoConcat());
			
			valores.put("id_aluno", idAluno); 
			// dt_prescricao is always today's date; the start and planned end dates come from the
			// bean, all formatted by dateToStringBR so the readers can parse them back with
			// stringBrToDateLinguagemUsuario.
			valores.put("dt_prescricao", PersonalUtils.getInstance().dateToStringBR(new Date()));
			valores.put("dt_inicio_treino", PersonalUtils.getInstance().dateToStringBR(treinoBean.getDataInicioTreino()));
			valores.put("dt_fim_previsto", PersonalUtils.getInstance().dateToStringBR(treinoBean.getDataFimPrevisto()));
			
			if (treinoBean.getNomeTreino() != null){
			    valores.put("nome_treino", treinoBean.getNomeTreino());
			}
			// SQLiteDatabase.insert returns the new row id as a long, narrowed to int here and
			// stored in the bean so the link rows below use the same value.
			idTreinoInserido =(int) db.insert(TABELA_TREINO, "", valores);
			treinoBean.setIdTreino(idTreinoInserido);
			
			
			// One ContentValues serves every objective: each put replaces the previous row's value
			// for the same key, so each insert carries only the current training/objective pair.
			ContentValues valoresObjetivo = new ContentValues();
			
            for (ObjetivoBean obj : treinoBean.getListaObjetivos()) {
                valoresObjetivo.put("id_treino", treinoBean.getIdTreino());
                valoresObjetivo.put("id_objetivo", obj.getIdObjetivo());
                
                db.insert(TABELA_TREINO_OBJETIVO, "", valoresObjetivo);
            }
            
            // A null part list just means the training has no exercises; objectives were already
            // written above.
            if (treinoBean.getListaPtTreinosArList() != null){
                for (ParteTreinoPreenchidoBean pt : treinoBean.getListaPtTreinosArList()) {
                    for (ExercicioBean exercBean : pt.getListaExercicios()) {
                        // Exercise rows get a fresh ContentValues each time because num_series and
                        // repeticoes are optional, and a reused object would carry the previous
                        // exercise's values into this one.
                        ContentValues valoresExerc = new ContentValues();
                        valoresExerc.put("id_treino", treinoBean.getIdTreino());
                        valoresExerc.put("id_parte_treino", pt.getIdParte());
                        valoresExerc.put("id_exercicio", exercBean.getIdExercicio());
                        
                        
                        if (exercBean.getNumSeries() != -1){
                            valoresExerc.put("num_series", exercBean.getNumSeries());
                        }
                        if (exercBean.getRepeticoes() != null){
							valoresExerc.put("repeticoes", exercBean.getRepeticoes());
						}
                        db.insert("treino_exercicios", "", valoresExerc);
                    }
                }
            }
            
            return treinoBean.getIdTreino();
			
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao inserir o Treino  " + e.toString());
			idTreinoInserido = -1;
		}
		return idTreinoInserido;
	}
	
	/**
	 * Returns the highest training id of the student, taken as the current one, or -1 when the
	 * query fails.
	 */
	public int getIdTreinoAtualPorAluno(int idAluno, Context ctx) throws Exception {
		Cursor c = null;
		int idTreino = -1;
		try {
			abrirConexao(ctx);
			c = getCursorIdTreinoAtualPorAluno(idAluno);
			
			if (c.moveToFirst()) {
				int idxId = c.getColumnIndex("ultimo_treino");
				
				// The MAX aggregate yields a single row, so the loop runs once and the last value
				// read is the result.
				do {

					idTreino = c.getInt(idxId);
				} while (c.moveToNext());
			}

		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar id ultimo treino do aluno + " + e.toString());
			idTreino = -1;
		}finally {
			if (c != null) c.close();
			fecharConexao();
		}

		return idTreino;
	}
	
	/**
	 * Needs an open connection; the student id is concatenated into the SQL text, and a failed
	 * query leaves the returned cursor null.
	 */
	public Cursor getCursorIdTreinoAtualPorAluno(int idAluno) throws Exception {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("Select MAX(id_treino) as ultimo_treino from " + TABELA_TREINO + " where id_aluno="+idAluno, null);
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar o Cursor id ultimo treino do aluno + " + e.toString());
		}
		return cursor;
	}


	/**
	 * Wraps getTreinoAlunoPorAlunoSemConex with its own connection and passes true for
	 * catNecessitaConex; returns null if the lookup throws.
	 */
	public TreinoBean getTreinoAluno(int idAluno, int idTreino, int idIdioma, Context ctx) throws Exception {
		
		
		try {
			abrirConexao(ctx);
			
			return getTreinoAlunoPorAlunoSemConex(idAluno, idTreino, idIdioma, true, ctx);
			
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar lista - partes treino + " + e.toString());
		}finally {
			fecharConexao();
		}
		return null;
	}
	
	/**
	 * Builds one TreinoBean from the joined rows of getCursorTreinoPorAluno. The LEFT JOINs repeat
	 * the training's columns on every row, one row per objective and exercise pairing, so header
	 * fields are read from the first row only and objectives and parts are merged as rows arrive.
	 * Returns null when the training is not found or anything throws.
	 */
	public TreinoBean getTreinoAlunoPorAlunoSemConex(int idAluno, int idTreino, int idIdioma, boolean catNecessitaConex, Context ctx) throws Exception {
		Cursor c = null;
		TreinoBean treinoBean = null;
		
		try {
			c = getCursorTreinoPorAluno(idAluno, idTreino, idIdioma);
			CategoriaDAO catDAO = new CategoriaDAO(ctx);
			if (c.moveToFirst()) {
			
				int idxIdTreino = c.getColumnIndex("id_treino");
				
				int idxFase = c.getColumnIndex("id_fase");
				int idxNomeTreino = c.getColumnIndex("nome_treino");
				int idxDtInicio = c.getColumnIndex("dt_inicio_treino");
				int idxDtPrescricao = c.getColumnIndex("dt_prescricao");
                int idxDtFimPrevisto = c.getColumnIndex("dt_fim_previsto");
                int idxDtFim = c.getColumnIndex("dt_fim_treino");
				int idxNomeFase = c.getColumnIndex("nome_fase");
				
				int idxObjetivo = c.getColumnIndex("id_objetivo");
				int idxNomeObj= c.getColumnIndex("nome_objetivo");
				
				int idxIdParte = c.getColumnIndex("id_parte_treino");
				int idxNomeParte = c.getColumnIndex("nome_parte_treino");
				
				int idxIdExerc = c.getColumnIndex("id_exercicio");
				int idxIdCatPai = c.getColumnIndex("id_cat_pai");
				int idxNomeTraduzidoExerc = c.getColumnIndex("categoria_nome_retorno");
				int idxNumSeries = c.getColumnIndex("num_series");
				int idxRepeticoes = c.getColumnIndex("repeticoes");
				int idxTpoMetrica = c.getColumnIndex("tipo_metrica");

				do {
					// The first row fills the header: name, the three dates, and the phase id and
					// name; dt_fim_treino is parsed only when it is not NULL.
					if (treinoBean == null){
						treinoBean = new TreinoBean();
						if (c.getInt(idxIdTreino) > 0){
							treinoBean.setIdTreino(c.getInt(idxIdTreino));
						}
						treinoBean.setNomeTreino(c.getString(idxNomeTreino));
						treinoBean.setDataPrescricao(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDtPrescricao)));
						treinoBean.setDataInicioTreino(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDtInicio)));
												
						treinoBean.setDataFimPrevisto(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDtFimPrevisto)));
						if (c.getString(idxDtFim) != null){
                            treinoBean.setDataFimTreino(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDtFim)));
                        }


						FaseBean faseBean = new FaseBean();
						faseBean.setIdFase(c.getInt(idxFase));
						faseBean.setNomeFase(c.getString(idxNomeFase));
						
						treinoBean.setFaseAluno(faseBean);
					}
					
					// If the first row gave no positive id, a later row may still supply it, as
					// long as the bean's id is below zero.
					if (treinoBean.getIdTreino() < 0 && c.getInt(idxIdTreino) > 0){
					    treinoBean.setIdTreino(c.getInt(idxIdTreino));
					}
					
					// Rows without a linked objective give a non-positive id here and are skipped;
					// contains keeps an objective from being added again when it repeats across
					// exercise rows.
					if (c.getInt(idxObjetivo) > 0){
						ObjetivoBean objBean = new ObjetivoBean(c.getInt(idxObjetivo),c.getString(idxNomeObj));
						if (!treinoBean.getListaObjetivos().contains(objBean)){
							treinoBean.getListaObjetivos().add(objBean);
						}
						
					}
					
					// Rows without an exercise, such as those of a training with no exercises, add
					// nothing to the parts map.
					if (c.getInt(idxIdExerc) > 0){
						ExercicioBean exercBean = new ExercicioBean();
						exercBean.setIdExercicio(c.getInt(idxIdExerc));
						exercBean.setIdSubCategoriaPai(c.getInt(idxIdCatPai));
						exercBean.setTpoMetrica(c.getInt(idxTpoMetrica));
						exercBean.setNomeExercTraduzido(c.getString(idxNomeTraduzidoExerc));
						
						// Two lookups climb the category tree: the exercise's parent subcategory
						// supplies one translated name, then that subcategory's own parent
						// supplies the other. catNecessitaConex only picks which CategoriaDAO
						// method pair does the fetching.
						CategoriaBean catTemp;
						if (catNecessitaConex){
						    catTemp = catDAO.getCategoria(exercBean.getIdSubCategoriaPai(), ctx);
						    exercBean.setNomeSubCatPaiTraduzido(catTemp.getNomeCatTraduzido());
						    catTemp = catDAO.getCategoria(catTemp.getIdCatPai(),ctx);
	                    }
						else{
						    catTemp = catDAO.getCategoriaSemConex(exercBean.getIdSubCategoriaPai());
						    exercBean.setNomeSubCatPaiTraduzido(catTemp.getNomeCatTraduzido());
                            catTemp = catDAO.getCategoriaSemConex(catTemp.getIdCatPai());
                        }						
						if (catTemp.getNomeCatTraduzido() != null){
							exercBean.setNomeCatPaiTraduzido(catTemp.getNomeCatTraduzido());
						}
						
						// Zero, negative or NULL series counts become -1, the same marker the
						// writers use to leave num_series out; for example a stored 3 stays 3 and
						// an empty column becomes -1.
						if (c.getInt(idxNumSeries) > 0){
							exercBean.setNumSeries(c.getInt(idxNumSeries));
						}
						else{
							exercBean.setNumSeries(-1);
						}
						// The column is text: any stored text is kept, and NULL stays null,
						// which the writers also omit.
						if (!c.isNull(idxRepeticoes)){
							exercBean.setRepeticoes(c.getString(idxRepeticoes));
						}
						else{
							exercBean.setRepeticoes(null);
						}

						// Parts are keyed by part id, so the first exercise of a part creates its
						// entry and later exercises of that part are appended to it, in the
						// id_treino_exerc order given by the query.
						ParteTreinoPreenchidoBean ptTreino = new ParteTreinoPreenchidoBean();
						ptTreino.setIdParte(c.getInt(idxIdParte));
						ptTreino.setNomeParte(c.getString(idxNomeParte));

						if (treinoBean.getListaPartesTreino().get(ptTreino.getIdParte()) == null){
							treinoBean.getListaPartesTreino().put(ptTreino.getIdParte(), ptTreino);
						}
						
						
						treinoBean.getListaPartesTreino().get(ptTreino.getIdParte()).insereExercicio(exercBean);
						
					}

				} while (c.moveToNext());
			}

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar lista - partes treino + " + e.toString());
			return null;
		}finally {
			if (c != null) c.close();
		}
		return treinoBean;
	}
	
	/**
	 * Needs an open connection. The translation join carries the language id in its ON clause, so
	 * an exercise without a translation still appears, and coalesce falls back to the plain
	 * category name. All three ids are concatenated into the SQL text.
	 */
	public Cursor getCursorTreinoPorAluno(int idAluno, int idTreino, int idIdioma) throws Exception {
		
		Cursor cursor = null;
		
		try {
			cursor = db.rawQuery("SELECT tre.*, fa.id_fase, fa.nome_fase, " +
					" obj.id_objetivo, obj.nome_objetivo, tre_exerc.*, " +
					" pt_tre.nome_parte_treino, tb_cat.id_cat_pai, tb_cat.tipo_metrica, coalesce(tb_cat_det.nome_cat_traduzido, tb_cat.nome_categoria) as categoria_nome_retorno" +
					" FROM " + TreinoDAO.TABELA_TREINO + " as tre " +
					 " LEFT JOIN " + TABELA_TREINO_OBJETIVO +" as tre_obj on tre.id_treino = tre_obj.id_treino " +
					 " LEFT JOIN " + TABELA_FASE +" as fa on fa.id_fase = tre.id_fase " +

					 " LEFT JOIN " + TABELA_OBJETIVO +" as obj on obj.id_objetivo = tre_obj.id_objetivo " +
					 " LEFT JOIN treino_exercicios as tre_exerc on tre_exerc.id_treino = tre.id_treino " +
					 " LEFT JOIN categoria as tb_cat on tb_cat.id_categoria =  tre_exerc.id_exercicio " +
					 " LEFT JOIN categ_detalhado as tb_cat_det on tb_cat_det.id_categoria = tb_cat.id_categoria and tb_cat_det.id_idioma = "+idIdioma+
					 " LEFT JOIN " + TABELA_PARTES_TREINO +" as pt_tre on pt_tre.id_parte_treino = tre_exerc.id_parte_treino " +
					 " where tre.id_aluno = "+idAluno+
					 " and tre.id_treino = "+idTreino+
					 " order by tre_exerc.id_treino_exerc", null);
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar o Cursor - Treino + " + e.toString());
		}
		
		return cursor;
	}

	/**
	 * Lists every training part sorted by name; no rows give an empty list, while an error gives
	 * null.
	 */
	public List<ParteTreinoBean> getListaPartesTreino(Context ctx) throws Exception {

		List<ParteTreinoBean> list = null;
		Cursor c = null;
		try {
			abrirConexao(ctx);
			list = new ArrayList<ParteTreinoBean>();
			
			c = getCursorPartes();
			
			if (c.moveToFirst()) {
				int idxId = c.getColumnIndex("id_parte_treino");
				int idxNome = c.getColumnIndex("nome_parte_treino");
				
				do {
					ParteTreinoBean partesBean = new ParteTreinoBean();
					partesBean.setIdParte(c.getInt(idxId));
					partesBean.setNomeParte(c.getString(idxNome));
					
					list.add(partesBean);
				} while (c.moveToNext());
			}

		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar lista - partes treino + " + e.toString());
			return null;
		}finally {
			if (c != null) c.close();
			fecharConexao();
		}
		return list;
	}
	
	public Cursor getCursorPartes() {
		Cursor cursor = null;
		try {
			cursor = db.query(TABELA_PARTES_TREINO, colunasPartesTreino, null, null, null, null,
					"nome_parte_treino");
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar o Cursor - partes treino + " + e.toString());
		}
		return cursor;
	}
	

	
	/**
	 * Removes every objective link of a training, returning nothing; used by updateTreino before
	 * the links are rewritten.
	 */
	public void deletarAssociacaoObj(int idTreino) throws Exception {
		deletar("id_treino", TABELA_TREINO_OBJETIVO, idTreino);
	}
	
	public void deletarAssociacaoExerc(int idTreino) throws Exception {
		deletar("id_treino", "treino_exercicios", idTreino);
	}
	
	/**
	 * Deletes rows of nomeTab where nomeParam equals id, with the id bound as a ? argument;
	 * returns the count of deleted rows, or -1 if the delete threw.
	 */
	public int deletar(String nomeParam, String nomeTab, int id) throws Exception {
		int num = -1;
		try {
			String where = nomeParam + " = ?";

			String idTemp = String.valueOf(id);
			
			String[] whereArgs = { idTemp };

			num = deletarCursor(where, whereArgs, nomeTab);

		} catch (Exception e) {
			Log.e("D2D Training","Erro ao deletar o treino  " + e.toString());
		}
		return num;
	}
		
	/**
	 * Does not catch errors, so a failure here reaches deletar's catch block.
	 */
	public int deletarCursor(String where, String[] params, String tab) {
		int count = db.delete(tab, where, params);
		Log.i("D2D Training", "Deletou [" + count + "]registros");
		return count;
	}

	/**
	 * Replaces a training in place: the objective and exercise links are deleted first, the treino
	 * row is updated, and the links are inserted again from the bean, all inside one transaction.
	 * Errors are logged and not thrown, so callers cannot tell a failed update from a successful
	 * one.
	 */
	public void updateTreino(int idAluno, TreinoBean treinoBean, Context ctx) throws Exception {
		
		try {

			abrirConexao(ctx);
			abrirTransacao();


			deletarAssociacaoObj(treinoBean.getIdTreino());
			deletarAssociacaoExerc(treinoBean.getIdTreino());
			
			ContentValues values = new ContentValues();
			values.put("id_treino",  treinoBean.getIdTreino()); 
			values.put("id_aluno",  idAluno); 
			values.put("id_fase",  treinoBean.getFaseAluno().getIdFase());
			values.put("tipo_treino",  treinoBean.montaTipoTreinoConcat());
			// As on insert, the prescription date is reset to today on every update.
			values.put("dt_prescricao", PersonalUtils.getInstance().dateToStringBR(new Date()));
			values.put("dt_inicio_treino", PersonalUtils.getInstance().dateToStringBR(treinoBean.getDataInicioTreino()));
			values.put("dt_fim_previsto", PersonalUtils.getInstance().dateToStringBR(treinoBean.getDataFimPrevisto()));
			// Unlike insert, nome_treino is written even when null, which stores NULL in the
			// column.
			values.put("nome_treino", treinoBean.getNomeTreino());
			
			String id = String.valueOf(treinoBean.getIdTreino());
			String where = "id_treino = ?";

			String[] whereArgs = { id };
						
			// Updates only the row whose id_treino matches; the values also repeat id_treino and
			// id_aluno.
			atualizar(values, where, whereArgs, TABELA_TREINO);
			
			ContentValues valuesObjetivo = new ContentValues();
			for (ObjetivoBean obj : treinoBean.getListaObjetivos()) {
				valuesObjetivo.put("id_treino", treinoBean.getIdTreino());
				valuesObjetivo.put("id_objetivo", obj.getIdObjetivo());
				
				db.insert(TABELA_TREINO_OBJETIVO, "", valuesObjetivo);
			}
			
			if (treinoBean.getListaPtTreinosArList() != null){
				for (ParteTreinoPreenchidoBean pt : treinoBean.getListaPtTreinosArList()) {

					for (ExercicioBean exercBean : pt.getListaExercicios()) {

						ContentValues valuesExerc = new ContentValues();
						valuesExerc.put("id_treino", treinoBean.getIdTreino());
						valuesExerc.put("id_parte_treino", pt.getIdParte());
						valuesExerc.put("id_exercicio",exercBean.getIdExercicio());
												
						if (exercBean.getNumSeries() != -1){
							valuesExerc.put("num_series", exercBean.getNumSeries());
						}
						if (exercBean.getRepeticoes() != null){
							valuesExerc.put("repeticoes", exercBean.getRepeticoes());
						}
						db.insert("treino_exercicios", "", valuesExerc);
					}
				}
			}
			
			SetSucessoTransacao();
			
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao atualizar treino + " + e.toString());
		} finally {
			fecharTransacao();
			fecharConexao();			
		}
	}
		
	/**
	 * Does not catch errors; inside updateTreino a failure skips SetSucessoTransacao.
	 */
	public int atualizar(ContentValues valores, String where, String[] params, String tabela) {
		int count = db.update(tabela, valores, where, params);

		Log.i("D2D Training", "Atualizou [" + count + "] registros");

		return count;
	}
	
	/**
	 * Lists a student's trainings, newest first, each with its id, name, concatenated type and
	 * phase, then numbers them so the oldest is 1. Returns null on error.
	 */
	public List<TreinoBean> getListaTreinos(int idAluno, Context ctx) throws Exception {

		Cursor c = null;
		try {
			abrirConexao(ctx);
			List<TreinoBean> list = new ArrayList<TreinoBean>();
			
			c = getCursorTreinosPorAluno(idAluno);
			
			if (c.moveToFirst()) {
				int idxIdTreino = c.getColumnIndex("id_treino");
				int idxTpoTreino = c.getColumnIndex("tipo_treino");
				int idxNomeTreino = c.getColumnIndex("nome_treino");
				
				int idxFase = c.getColumnIndex("id_fase");
				@SuppressWarnings("unused")
				int idxNomeFase = c.getColumnIndex("nome_fase");
				
				int ultimoTreino = -1;
				
				do {
				    
				    // Rows come sorted by id_treino descending, so comparing with the previous id
				    // is enough to keep one bean per training.
				    if (c.getInt(idxIdTreino) !=  ultimoTreino){
                        TreinoBean treinoBean = new TreinoBean();
                        treinoBean.setIdTreino(c.getInt(idxIdTreino));
                        treinoBean.setNomeTreino(c.getString(idxNomeTreino));
                        treinoBean.setTpoTreinoConcat(c.getString(idxTpoTreino));
                        
                        // The phase name comes from getNomeFaseTodasLinguas by phase id, not from
                        // the nome_fase column of the join.
                        treinoBean.setFaseAluno(new FaseBean(c.getInt(idxFase),
                                PersonalUtils.getInstance().getNomeFaseTodasLinguas(c.getInt(idxFase),ctx)));
                        
                        list.add(treinoBean);  
                        
                        ultimoTreino = c.getInt(idxIdTreino);
                    }
					
					
				} while (c.moveToNext());
			}
			int numSeq = 1;
			// Walks the list from its end, so numbering starts with the oldest; for ids 9, 7 and 4
			// the list stays [9, 7, 4] and gets numbers 3, 2 and 1.
			for(ListIterator<TreinoBean> it = list.listIterator(list.size()); it.hasPrevious();) {
			    TreinoBean objTmp = it.previous();
			    objTmp.setNumTreinoAluno(numSeq);
			    numSeq++;
			}
			
			return list;
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar os treinos + " + e.toString());
		} finally {
			if (c != null) c.close();
			fecharConexao();
		}
		return null;
	}

    /**
     * Returns a bean holding only the id for each training of every student, or null on error.
     */
    public List<TreinoBean> getListaTreinosAlunos(Context ctx) {
        
        Cursor c = null;
        try {
            abrirConexao(ctx);
            List<TreinoBean> list = new ArrayList<TreinoBean>();
            
            c = getCursorTreinos();
            
            if (c.moveToFirst()) {
                int idxIdTreino = c.getColumnIndex("id_treino");
                
                int ultimoTreino = -1;
                
                do {
                    
                    // Only adjacent equal ids are merged, since getCursorTreinos has no ORDER BY.
                    if (c.getInt(idxIdTreino) !=  ultimoTreino){
                        TreinoBean treinoBean = new TreinoBean();
                        treinoBean.setIdTreino(c.getInt(idxIdTreino));

                        list.add(treinoBean);  
                        
                        ultimoTreino = c.getInt(idxIdTreino);
                    }
                    
                    
                } while (c.moveToNext());
            }
            return list;
        } catch (Exception e) {
            Log.e("D2D Training","Erro ao buscar os treinos + " + e.toString());
        } finally {
            if (c != null) c.close();
            fecharConexao();
        }
        return null;
    }

	/**
	 * The INNER JOIN drops trainings whose id_fase has no matching fase row; the student id is put
	 * in quotes as a literal.
	 */
	private Cursor getCursorTreinosPorAluno(int idAluno) {
		Cursor cursor = null;
		try {

			cursor = db.rawQuery("SELECT tb_treino.*, tb_treino_fase.*" +
					" FROM " + TABELA_TREINO  + " as tb_treino"+
					" INNER JOIN " + TABELA_FASE + " as tb_treino_fase" +
					" ON tb_treino.id_fase = tb_treino_fase.id_fase"+
					" WHERE tb_treino.id_aluno = '"+idAluno+"'"+
					" ORDER BY id_treino DESC ", null);
		} catch (Exception e) {
			Log.e("D2D Training","Erro ao buscar o Cursor - Treinos + " + e.toString());
		}
		return cursor;
	}
	/**
	 * Selects only the id column of every training, for all students.
	 */
	private Cursor getCursorTreinos() {
        Cursor cursor = null;
        try {

            cursor = db.rawQuery("SELECT id_treino " +
                                    " FROM "+TreinoDAO.TABELA_TREINO, null);
        } catch (Exception e) {
            Log.e("D2D Training","Erro ao buscar o Cursor - Treinos + " + e.toString());
        }
        return cursor;
    }
}
