package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.util.I18nUtils;
import com.br.d2d.util.PersonalUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 
 * DAO para manipulaçao de dados Avaliacao Física
 *
 */
public class AvaliacaoFisDAO extends ConexaoDAO {
	
	public static final String TABELA_AVALIACAO = "avaliacao_fisica";
	/**
	 * Holds one row per measure or result of a student in an evaluation.
	 */
	public static final String TABELA_AVALIACAO_ALUNO = "avaliacao_aluno";
	
	
	/**
	 * Column names of avaliacao_fisica, taken once from a bean instance and used by
	 * getCursorAvaliacaoIncorreta.
	 */
	protected String[] colunasAvaliacao;
	
	protected I18nUtils internUtils;
		

	public AvaliacaoFisDAO(Context ctx) {
		super();
		
		AvaliacaoFisBean avaliacaoTemp = new AvaliacaoFisBean();
		// Capturando o nome das colunas
		this.colunasAvaliacao = avaliacaoTemp.getColunas();		
		this.internUtils = new I18nUtils();
	}
	
	
	/**
	 * Inseri uma nova avaliacao fisica
	 * 
	 * @param avaliacaoBean
	 * @param ctx
	 * @return ID avaliacao inserida
	 * @throws Exception
	 */
	public int insert(AvaliacaoFisBean avaliacaoBean, Context ctx) throws Exception {
		int idAvaliacaoInserida;
		try{
			// abrindo a conexao					
			abrirConexao(ctx);	
			
			// iniciando a transacao
			abrirTransacao();

			MedidaBean medBean;
			Date dataHoje = new Date();
			
			// Inserindo avaliacao fisica			
			ContentValues valores = new ContentValues();
			valores.put("obs_avaliacao", avaliacaoBean.getObs());
			
			// Stored as text by dateToStringBR and read back with stringBrToDateLinguagemUsuario,
			// so the two formats have to agree.
			valores.put("data_avaliacao", PersonalUtils.getInstance().dateToStringBR(avaliacaoBean.getDataAvaliacao()));
			
			// New evaluations are stored with corrigido_calc_av = 1, so getListaAvIncorreta, which
			// selects rows with 0, does not list them; updateCorrecaoAvaliacao sets the same flag.
			valores.put("corrigido_calc_av", 1);					
			
		    Log.i("SQL",  "" + valores.toString());
		    
		    // inserindo e capturando o ID avaliacao
			Long idAvaliacaoResp = db.insert(AvaliacaoFisDAO.TABELA_AVALIACAO, "", valores);			
			String idAvaliacaoStr = String.valueOf(idAvaliacaoResp);
			
			// Definindo o id de Avaliacao inserida
			idAvaliacaoInserida = Integer.parseInt(idAvaliacaoStr);
			
			// Definindo aluno que sera avaliado
			AlunoBean aluno = avaliacaoBean.getAluno();
	
			// Inserindo Medidas deste Aluno na avaliacao
			if ( ! aluno.getLstMedidas().isEmpty() ) {
				
				// One avaliacao_aluno row per measure, each with the student's id_aluno and the
				// new id_avaliacao.
				Iterator<MedidaBean> iterator = aluno.getLstMedidas().iterator();
				while (iterator.hasNext()) {
					medBean = iterator.next();
					
					valores = new ContentValues();
					valores.put("id_aluno",  aluno.getIdAluno());
					valores.put("id_avaliacao", idAvaliacaoInserida);
					valores.put("id_medida", medBean.getIdMedida());
					valores.put("valor_medida", medBean.getValorMedida());
					valores.put("gerado_por_calculo", medBean.isGeradaPorCalculo());
					
					Log.i("SQL",  "" + valores.toString());					
					
				    db.insert(AvaliacaoFisDAO.TABELA_AVALIACAO_ALUNO, "", valores); 					
				}
			}
			
			// Inserindo RESULTADOS deste Aluno na avaliacao
			if ( ! aluno.getLstResultados().isEmpty() ) {
				
				// Results go to the same table as measures; only gerado_por_calculo tells them
				// apart when getAvaliacao reads them back.
				Iterator<MedidaBean> iterator = aluno.getLstResultados().iterator();
				while (iterator.hasNext()) {
					medBean = iterator.next();
					
					valores = new ContentValues();
					valores.put("id_aluno",  aluno.getIdAluno() );
					valores.put("id_avaliacao", idAvaliacaoInserida);
					valores.put("id_medida", medBean.getIdMedida());
					valores.put("valor_medida", medBean.getValorMedida());
					valores.put("gerado_por_calculo", medBean.isGeradaPorCalculo());
					
					Log.i("SQL",  "" + valores.toString());					
					
				    db.insert(AvaliacaoFisDAO.TABELA_AVALIACAO_ALUNO, "", valores); 					
				}
			}
			
			//encerrando a transacao com exito
			SetSucessoTransacao();

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao inserir o avaliacao fisica  " + e.toString());
			// Any exception skips SetSucessoTransacao and makes the method return -1.
			idAvaliacaoInserida = -1;
		} finally {
			// finalizando a transacao
			fecharTransacao();
			// Fechando o banco
			fecharConexao();
		}
		
		// retonando o id da nova avaliacao inserida
		return idAvaliacaoInserida;
	}

	/**
	 * 
	 * Retorna o objeto AvaliacaoBean com todas as medidas e resultados de uma avaliacao
	 * 
	 * @param idAvaliacao
	 * @param ctx
	 * @return AvaliacaoFisBean
	 * @throws Exception
	 */
	public AvaliacaoFisBean getAvaliacao(int idAvaliacao, Context ctx) throws Exception {
		AvaliacaoFisBean avaBean = null;
		Cursor c = null;
		try {
			abrirConexao(ctx);

			c = this.getCursorAvaliacao(idAvaliacao);
		
			int idxIdAluno = 0;
			int idxNomeAluno = 0;
			int idxDataNasc = 0;
			int idxGenero = 0;
			int idxObs = 0;
			int idxProtocolo = 0;
			
			int idxIdAvaliacao = 0;
			int idxDataAvaliacao = 0;
			int idxObsAval = 0;
			
			int idxIdMedida = 0;
			int idxGeradoPorCalculo = 0;
					
			int idxIdNomeMedida = 0;
			int idxIdUniMedida = 0;
			int idxAbreviacao = 0;	
			int idxTipoMedida = 0;			
					
			int idxValorMedida = 0;	
			int idxNomeRealMedida = 0;
			
			AlunoBean alunoBean = null;
			
			boolean possuiRegistros = c.moveToFirst();
			
			// Se possui registros, armazena os indices especificos
			if (possuiRegistros) {
				// Definindo indices
				idxIdAluno = c.getColumnIndex("id_aluno");
				idxNomeAluno = c.getColumnIndex("nome");
				idxDataNasc = c.getColumnIndex("data_nascimento");
				idxGenero = c.getColumnIndex("genero");
				idxObs = c.getColumnIndex("obs");
				idxProtocolo = c.getColumnIndex("id_protocolo");
				
				idxIdAvaliacao = c.getColumnIndex("id_avaliacao");
				idxDataAvaliacao = c.getColumnIndex("data_avaliacao");
				idxObsAval = c.getColumnIndex("obs_avaliacao");
				
				idxIdMedida = c.getColumnIndex("id_medida");
				idxGeradoPorCalculo = c.getColumnIndex("gerado_por_calculo");
				
				// id_nome_medida and id_unidade_medida appear twice in the SELECT, once per joined
				// table; the join makes both copies equal, so either index reads the same value.
				idxIdNomeMedida = c.getColumnIndex("id_nome_medida");
				idxIdUniMedida = c.getColumnIndex("id_unidade_medida");
				idxAbreviacao = c.getColumnIndex("abreviacao");
				idxTipoMedida = c.getColumnIndex("id_tipo_medida");
				
				idxValorMedida = c.getColumnIndex("valor_medida");
				idxNomeRealMedida = c.getColumnIndex("nome_real");
			}
	
			// Se possui algum registro, (não é nulo)
			while ( possuiRegistros ) {
	
				// Se nao carregou os dados do aluno ainda
				if ( alunoBean == null) {
					// Definindo dados comuns do aluno, da qual as medidas e os resultados registrados foram avaliados
					alunoBean = new AlunoBean(c.getString(idxNomeAluno),
										c.getString(idxGenero),
										PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDataNasc)),
										c.getString(idxObs) );
					// Filled once from the first row; insert writes a single id_aluno for all rows
					// of an evaluation.
					alunoBean.setIdProtocoloAluno(c.getInt(idxProtocolo));
					alunoBean.setIdAluno(c.getInt(idxIdAluno));
				}
					
				MedidaBean medBean = new MedidaBean();
				medBean.setIdMedida(c.getInt(idxIdMedida));
				medBean.setIdNomeMedida(c.getInt(idxIdNomeMedida));
				
				// Verificando se este nome de medida é "traduzivel"
				if ( ! internUtils.getNomeMedidaTraduzido(medBean.getIdNomeMedida(), ctx).equals("") ) {
					// A non-empty translation for id_nome_medida takes precedence; an empty string
					// falls back to nome_real from the database.
					medBean.setNomeRealMedida(internUtils.getNomeMedidaTraduzido(medBean.getIdNomeMedida(), ctx) );
				} else {
					medBean.setNomeRealMedida(c.getString(idxNomeRealMedida));
				}
				medBean.setValorMedida(c.getDouble(idxValorMedida));
				medBean.setIdUniMedida(c.getInt(idxIdUniMedida));
				medBean.setIdTipoMedida(c.getInt(idxTipoMedida));
				medBean.setAbreviacaoMedida(c.getString(idxAbreviacao));
				// A nonzero gerado_por_calculo sends the row to the results list and zero to the
				// measures list, matching how insert stores both lists in one table.
				medBean.setGeradaPorCalculo(c.getInt(idxGeradoPorCalculo) > 0 ? true : false);
					
				// Verificando o tipo de medida desta medida
				if (medBean.isGeradaPorCalculo() ) {
					alunoBean.getLstResultados().add(medBean);
				} else {
					alunoBean.getLstMedidas().add(medBean);
				}
				
				// Se possui algum dado, define a Avaliacao
				if (alunoBean != null) {
					// Rebuilt on every row, but all rows share one id_avaliacao, so each rebuild
					// holds the same values. With no rows this stays null and the method returns
					// null.
					avaBean = new AvaliacaoFisBean();
					avaBean.setIdAvaliacao(c.getInt(idxIdAvaliacao));
					avaBean.setAluno(alunoBean);
					avaBean.setDataAvaliacao(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDataAvaliacao)));		
					avaBean.setObs(c.getString(idxObsAval));
					
				}	
				
				possuiRegistros = c.moveToNext();
			} // while ( possuiRegistros ) 
			

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar a Avaliacao + " + e.toString());
			avaBean = null;
		} finally {
			if (c != null)
				c.close();
			fecharConexao();
		}

		return avaBean;
	}
	
	
	/**
	 * 
	 * Retorna a lista de avaliacoes VAZIA (apenas ID)
	 * 
	 * @param ctx
	 * @return List<AvaliacaoFisBean>
	 */
	public List<AvaliacaoFisBean> getListaAvaliacoes(Context ctx) {
		// Only the ids are filled. An empty table gives an empty list; an error gives null.
		List<AvaliacaoFisBean> lista = new ArrayList<AvaliacaoFisBean>();
		Cursor c = null;
		try {
			abrirConexao(ctx);
			c = getCursorListaAvaliacoes();
		
			int idxIdAvaliacao = 0;
			
			boolean possuiRegistros = c.moveToFirst();
			
			// Se possui registros, armazena os indices especificos
			if (possuiRegistros) {
				// Definindo indices
				idxIdAvaliacao = c.getColumnIndex("id_avaliacao");
			}
	
			// Se possui algum registro, (não é nulo)
			while ( possuiRegistros ) {
					
					AvaliacaoFisBean avaBean = new AvaliacaoFisBean();
					avaBean.setIdAvaliacao(c.getInt(idxIdAvaliacao));				
					
					lista.add(avaBean);
					
				
				possuiRegistros = c.moveToNext();
			} // while ( possuiRegistros ) 
			

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar a Avaliacao + " + e.toString());
			lista = null;
		} finally {
			if (c != null)
				c.close();
			fecharConexao();
		}

		return lista;
	}
	
	
	/**
	 * Retorna o cursor com todas as medidas e resultados da avaliacao em questao
	 * 
	 * @param idAvaliacao
	 * @return Cursor
	 */
	private Cursor getCursorAvaliacao(int idAvaliacao)	throws Exception {
		Cursor cursor = null;
		
		try {
			
			// montado a query que traz apenas as medidas da avaliacao requisitada
			cursor = this.db.rawQuery("SELECT t_ava.*, t_med.*, t_nome_med.*,  t_unidade.* " +  
			" , t_ava_aluno.valor_medida, t_ava_aluno.gerado_por_calculo" + 
			", t_aluno.*" +
			" FROM avaliacao_fisica as t_ava " +
			" INNER JOIN avaliacao_aluno as t_ava_aluno" +
			" ON t_ava.id_avaliacao= t_ava_aluno.id_avaliacao" +
			" INNER JOIN aluno as t_aluno" +
			" ON t_ava_aluno.id_aluno= t_aluno.id_aluno" + 
			" INNER JOIN medida as t_med" +
			" ON t_ava_aluno.id_medida= t_med.id_medida" +
			" INNER JOIN unidade_medida as t_unidade" +
			" ON t_med.id_unidade_medida= t_unidade.id_unidade_medida" +
			" INNER JOIN nome_medida as t_nome_med" +
			" ON t_med.id_nome_medida= t_nome_med.id_nome_medida" + 			
			" WHERE t_ava.id_avaliacao = \'" + idAvaliacao + "\' ", null );

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Alunos + " + e.toString());
		}		
		// Returns null when rawQuery throws; the error is only logged.
		return cursor;
	}
	
	/**
	* 
	* Retorna o Cursor com os IDs de todas as avaliacoes
	* @return Cursor
	*/
	private Cursor getCursorListaAvaliacoes() {
		Cursor cursor = null;
		try {
			
			// montado a query
			cursor = this.db.rawQuery("SELECT id_avaliacao FROM " + AvaliacaoFisDAO.TABELA_AVALIACAO, null);
			
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Alunos + " + e.toString());
		}		
		return cursor;
	}
	
	
	/**
	 * 
	 * Retorna o objeto AvaliacaoBean com todas as medidas e resultados da ultima avaliacao deste aluno
	 * 
	 * @param idAluno
	 * @param idTipoMedida1
	 * @param idTipoMedida2
	 * @param ctx
	 * @return AvaliacaoFisBean
	 * @throws Exception
	 */
	public AvaliacaoFisBean getUltimaAvaliacaoAluno(int idAluno, int idTipoMedida1,
													int idTipoMedida2, Context ctx) throws Exception {
		AvaliacaoFisBean avaBean = null;
		Cursor c = null;
		try {
			abrirConexao(ctx);

			c = this.getCursorUltimaAvaliacaoAluno(idAluno, idTipoMedida1, idTipoMedida2);
		
			int idxIdAluno = 0;
			int idxNomeAluno = 0;
			int idxDataNasc = 0;
			int idxGenero = 0;
			int idxObs = 0;
			
			int idxIdAvaliacao = 0;
			int idxDataAvaliacao = 0;
			int idxObsAval = 0;
			
			int idxIdMedida = 0;
			int idxGeradoPorCalculo = 0;
					
			int idxIdNomeMedida = 0;
			int idxIdUniMedida = 0;
			int idxAbreviacao = 0;	
			int idxTipoMedida = 0;			
					
			int idxValorMedida = 0;	
			int idxNomeRealMedida = 0;
			
			AlunoBean alunoBean = null;
			
			boolean possuiRegistros = c.moveToFirst();
			
			// Se possui registros, armazena os indices especificos
			if (possuiRegistros) {
				// Definindo indices
				idxIdAluno = c.getColumnIndex("id_aluno");
				idxNomeAluno = c.getColumnIndex("nome");
				idxDataNasc = c.getColumnIndex("data_nascimento");
				idxGenero = c.getColumnIndex("genero");
				idxObs = c.getColumnIndex("obs");
				
				idxIdAvaliacao = c.getColumnIndex("id_avaliacao");
				idxDataAvaliacao = c.getColumnIndex("data_avaliacao");
				idxObsAval = c.getColumnIndex("obs_avaliacao");
				
				idxIdMedida = c.getColumnIndex("id_medida");
				idxGeradoPorCalculo = c.getColumnIndex("gerado_por_calculo");
				
				idxIdNomeMedida = c.getColumnIndex("id_nome_medida");
				idxIdUniMedida = c.getColumnIndex("id_unidade_medida");
				idxAbreviacao = c.getColumnIndex("abreviacao");
				idxTipoMedida = c.getColumnIndex("id_tipo_medida");
				
				idxValorMedida = c.getColumnIndex("valor_medida");
				idxNomeRealMedida = c.getColumnIndex("nome_real");
			}
	
			// Se possui algum registro, (não é nulo)
			while ( possuiRegistros ) {
	
				// Se nao carregou os dados do aluno ainda
				if ( alunoBean == null) {
					// Definindo dados comuns do aluno, da qual as medidas e os resultados registrados foram avaliados
					alunoBean = new AlunoBean(c.getString(idxNomeAluno),
										c.getString(idxGenero),
										PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDataNasc)),
										c.getString(idxObs) );
					alunoBean.setIdAluno(c.getInt(idxIdAluno));
				}
					
				MedidaBean medBean = new MedidaBean();
				medBean.setIdMedida(c.getInt(idxIdMedida));
				medBean.setIdNomeMedida(c.getInt(idxIdNomeMedida));
				
				// Verificando se este nome de medida é "traduzivel"
				if ( ! internUtils.getNomeMedidaTraduzido(medBean.getIdNomeMedida(), ctx).equals("") ) {
					medBean.setNomeRealMedida(internUtils.getNomeMedidaTraduzido(medBean.getIdNomeMedida(), ctx) );
				} else {
					medBean.setNomeRealMedida(c.getString(idxNomeRealMedida));
				}
				medBean.setValorMedida(c.getDouble(idxValorMedida));
				medBean.setIdUniMedida(c.getInt(idxIdUniMedida));
				medBean.setIdTipoMedida(c.getInt(idxTipoMedida));
				medBean.setAbreviacaoMedida(c.getString(idxAbreviacao));
				medBean.setGeradaPorCalculo(c.getInt(idxGeradoPorCalculo) > 0 ? true : false);
					
				// Unlike getAvaliacao, every row goes into the measures list, including rows with
				// gerado_por_calculo set; the flag is still kept on each MedidaBean.
				alunoBean.getLstMedidas().add(medBean);				
				
				// Se possui algum dado, define a Avaliacao
				if (alunoBean != null) {
					avaBean = new AvaliacaoFisBean();
					avaBean.setIdAvaliacao(c.getInt(idxIdAvaliacao));
					avaBean.setAluno(alunoBean);
					avaBean.setDataAvaliacao(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDataAvaliacao)));		
					avaBean.setObs(c.getString(idxObsAval));
					
				}	
				
				possuiRegistros = c.moveToNext();
			} // while ( possuiRegistros ) 
			

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar a Avaliacao + " + e.toString());
			avaBean = null;
		} finally {
			if (c != null)
				c.close();
			fecharConexao();
		}

		return avaBean;
	}
	
	/**
	 * Retorna o cursor com todas as medidas da ultima avaliacao do aluno em questao
	 * 
	 * @param idAluno
	 * @return Cursor
	 */
	private Cursor getCursorUltimaAvaliacaoAluno(int idAluno, int idTipo1, int idTipo2)	throws Exception {
		Cursor cursor = null;
		
		try {
			
			// montado a query que traz apenas as medidas da ultima avaliacao do aluno requisitada
			cursor = this.db.rawQuery("SELECT t_ava.*, t_med.*, t_nome_med.*,  t_unidade.* " +  
					" , t_ava_aluno.valor_medida, t_ava_aluno.gerado_por_calculo" +
					" , t_aluno.* " +					
					" FROM avaliacao_fisica as t_ava " +
					" INNER JOIN avaliacao_aluno as t_ava_aluno" +
					" ON t_ava.id_avaliacao= t_ava_aluno.id_avaliacao" +
					" AND t_ava_aluno.id_avaliacao in ( select MAX(id_avaliacao) from" +
					" avaliacao_aluno where" + 
					" id_aluno" + 
					"= "+ idAluno + ")" +		   			 
					" INNER JOIN medida as t_med" +						
					" ON t_ava_aluno.id_medida= t_med.id_medida" +					
					" INNER JOIN unidade_medida as t_unidade" +
					" ON t_med.id_unidade_medida= t_unidade.id_unidade_medida" +						
					" INNER JOIN nome_medida as t_nome_med" +
					" ON t_med.id_nome_medida= t_nome_med.id_nome_medida" +
					" INNER JOIN aluno as t_aluno" +					
					" ON t_ava_aluno.id_aluno= t_aluno.id_aluno" +
					" WHERE t_ava_aluno.id_aluno = " + idAluno + " "					
					+ " AND (t_med.id_tipo_medida = "+ idTipo1 +					
					" OR t_med.id_tipo_medida = "+ idTipo2 + ")" +
					" AND t_unidade.preferencia_usuario > 0 ", null);


		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - avaliacao aluno + " + e.toString());
		}		
		return cursor;
	}
	
	
	/**
	 * Retorna o cursor de todas as avaliacoes de um aluno
	 * 
	 * @param idAluno
	 * @return Cursor
	 */
	private Cursor getCursorAvaliacoesPorAluno(int idAluno)	throws Exception {
		Cursor cursor = null;
		
		try {
	
			cursor = this.db.rawQuery(" SELECT tb_ava.*, tb_ava_aluno.* " +
			" FROM avaliacao_fisica as tb_ava " +
			" INNER JOIN avaliacao_aluno as tb_ava_aluno" +
			" ON tb_ava.id_avaliacao = tb_ava_aluno.id_avaliacao" + 
			" WHERE tb_ava_aluno.id_aluno = \'" + idAluno + "\' ORDER BY id_avaliacao DESC", null);

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Avaliacoes + " + e.toString());
		}		
		return cursor;
	}
	
	/**
	 * 
	 *  Retorna a lista de avaliacoes feitas por um aluno
	 * @param idAluno
	 * @return List<AvaliacaoFisBean>
	 * @throws Exception
	 */
	public List<AvaliacaoFisBean> getListaAvaliacoes(int idAluno, Context ctx) throws Exception {
		
		Cursor c = null;
		try {
			// abrindo a conexao					
			abrirConexao(ctx);

			ArrayList<AvaliacaoFisBean> lista = new ArrayList<AvaliacaoFisBean>();
			// The query yields one row per stored measure, sorted by id_avaliacao descending, so
			// rows of one evaluation sit next to each other; comparing with the previous id is
			// enough to add each evaluation once.
			c = getCursorAvaliacoesPorAluno(idAluno);
	
			int idxIdAvaliacao = 0;
			int idxObsAval = 0;
			int idxDataAvaliacao = 0;
			
			// evitar de pegar repetição
			int ultimoIdAvaliacao =  -1;
	
			boolean possuiRegistros = c.moveToFirst();
	
			// Se possui registros, armazena os indices especificos
			if (possuiRegistros) {
				idxIdAvaliacao = c.getColumnIndex("id_avaliacao");
				idxObsAval = c.getColumnIndex("obs_avaliacao");
				idxDataAvaliacao = c.getColumnIndex("data_avaliacao");
	
			}
	
			// Se possui algum registro, (não é nulo)
			while (possuiRegistros) {
					// Define a Avaliacao
					if ( c.getInt(idxIdAvaliacao) != ultimoIdAvaliacao ) {
						AvaliacaoFisBean avaliacaoBean = new AvaliacaoFisBean();
						avaliacaoBean.setIdAvaliacao(c.getInt(idxIdAvaliacao));
					
						avaliacaoBean.setDataAvaliacao(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDataAvaliacao)));				
						avaliacaoBean.setObs(c.getString(idxObsAval));
							
						lista.add(avaliacaoBean);
						ultimoIdAvaliacao = c.getInt(idxIdAvaliacao);
					}	
	
					possuiRegistros = c.moveToNext();
	
				} // while ( possuiRegistros )			
		
			// numerando as avaliacoes do aluno, da mais antiga para a mais recente
			int num = 1;
			// The list runs newest first, so walking it backwards numbers the oldest as 1.
			// Example: ids 9, 7, 3 receive numbers 3, 2, 1.
			ListIterator<AvaliacaoFisBean> it = lista.listIterator(lista.size());
			while (it.hasPrevious()) {
				AvaliacaoFisBean ava = it.previous();							
				ava.setNumAvaliacaoAluno(num++);
			}			
			
			return lista;
			
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar os Avaliacoes + " + e.toString());
		} finally {
			if (c != null)
				c.close();
			fecharConexao();
		}
		// se ocorreu algum erro
		return null;
	}
	 
	/**
	 * Counts the distinct evaluation ids of this student, which equals the number of the latest
	 * evaluation in the numbering of getListaAvaliacoes. Example: three evaluations give 3, none
	 * gives 0, an error gives -1.
	 */
	public int getNumUltimaAvaliacaoPorAluno(int idAluno, Context ctx)	throws Exception {
		
		Cursor c = null;
		try {
			// abrindo a conexao					
			abrirConexao(ctx);
			c = getCursorNumUltimaAvaliacaoPorAluno(idAluno);
			
			return c.getCount();
			
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar os Avaliacoes + " + e.toString());
		} finally {
			if (c != null)
				c.close();
			fecharConexao();
		}
		// se ocorreu algum erro
		return -1;
	}
	
	
	/**
	 * Retorna o cursor das avaliacoes de um aluno
	 * 
	 * @param idAluno
	 * @return Cursor
	 */	
	private Cursor getCursorNumUltimaAvaliacaoPorAluno(int idAluno) throws Exception  {
		Cursor cursor = null;
		try {
			
			// montado a query
			cursor = this.db.rawQuery("SELECT DISTINCT id_avaliacao from "+ AvaliacaoFisDAO.TABELA_AVALIACAO_ALUNO + " WHERE id_aluno = "+idAluno, null);
			
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Avaliacoes + " + e.toString());
		}		
		return cursor;
	}
	
	/**
	 * Lists evaluations still flagged corrigido_calc_av = 0, the flag updateCorrecaoAvaliacao sets
	 * to 1. Returns an empty list when there are none and null on error.
	 */
	public List<AvaliacaoFisBean> getListaAvIncorreta(Context ctx){
		
		Cursor c = null;
		try {
			// abrindo a conexao					
			abrirConexao(ctx);

			ArrayList<AvaliacaoFisBean> lista = new ArrayList<AvaliacaoFisBean>();
			c = getCursorAvaliacaoIncorreta();

			int idxIdAvaliacao = 0;
			int idxObsAval = 0;
			int idxDataAvaliacao = 0;
			int idxCorrigidoCalcAv = 0;
			
			// evitar de pegar repetição
			int ultimoIdAvaliacao =  -1;

			boolean possuiRegistros = c.moveToFirst();

			// Se possui registros, armazena os indices especificos
			if (possuiRegistros) {
				idxIdAvaliacao = c.getColumnIndex("id_avaliacao");
				idxObsAval = c.getColumnIndex("obs_avaliacao");
				idxDataAvaliacao = c.getColumnIndex("data_avaliacao");
				idxCorrigidoCalcAv = c.getColumnIndex("corrigido_calc_av");

			}

			// Se possui algum registro, (não é nulo)
			while (possuiRegistros) {
					// Define a Avaliacao
					if ( c.getInt(idxIdAvaliacao) != ultimoIdAvaliacao ) {
						AvaliacaoFisBean avaliacaoBean = new AvaliacaoFisBean();
						avaliacaoBean.setIdAvaliacao(c.getInt(idxIdAvaliacao));
					
						avaliacaoBean.setDataAvaliacao(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(c.getString(idxDataAvaliacao)));				
						avaliacaoBean.setObs(c.getString(idxObsAval));
						avaliacaoBean.setCorrigidoCalcAv(c.getInt(idxCorrigidoCalcAv));
							
						lista.add(avaliacaoBean);
						ultimoIdAvaliacao = c.getInt(idxIdAvaliacao);
					}	
	
					possuiRegistros = c.moveToNext();
	
				} // while ( possuiRegistros )			

			return lista;
			
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar os Avaliacoes + " + e.toString());
		} finally {

			if (c != null)
				c.close();
			fecharConexao();
		}
		// se ocorreu algum erro
		return null;
		
	}
	
	/**
	 * 
	 * Retorna o Cursor das avaliações NAO CORRIGIDAS
	 * @return Cursor
	 */
	private Cursor getCursorAvaliacaoIncorreta(){
		Cursor cursor = null;
		try {
			// Columns come from AvaliacaoFisBean.getColunas; getListaAvIncorreta reads
			// id_avaliacao, obs_avaliacao, data_avaliacao and corrigido_calc_av, so these have to
			// be among them, since getColumnIndex returns -1 for an absent name.
			cursor = db.query(AvaliacaoFisDAO.TABELA_AVALIACAO,
					colunasAvaliacao,
					"corrigido_calc_av=0 ",
					null, null, null, null);


		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Alunos Av. pendente de correcao + " + e.toString());
		}
		
		return cursor;		 
	}
	
	/**
	 * Writes back only the results list, matching rows by id_medida and id_avaliacao, then sets
	 * corrigido_calc_av = 1 so the evaluation leaves getListaAvIncorreta. Always returns 1.
	 */
	public int updateCorrecaoAvaliacao(AvaliacaoFisBean avaliacao, Context context){
		abrirConexao(context);
		
		for(int i=0; i < avaliacao.getAluno().getLstResultados().size(); i++){
			MedidaBean medida = avaliacao.getAluno().getLstResultados().get(i);
			
			ContentValues content = new ContentValues();
			content.put("valor_medida", medida.getValorMedida());
			
			db.update(AvaliacaoFisDAO.TABELA_AVALIACAO_ALUNO, content, 
				"id_medida=" + medida.getIdMedida()+
				" AND id_avaliacao="+ avaliacao.getIdAvaliacao()
					, null);		
			
		}
		
		ContentValues content = new ContentValues();
		content.put("corrigido_calc_av", 1);
		// The flag is set after the values, so an exception in any value update leaves the
		// evaluation unflagged.
		db.update(AvaliacaoFisDAO.TABELA_AVALIACAO, content, 
				"id_avaliacao=?"
					, new String[] {""+ avaliacao.getIdAvaliacao()});
		    	
		fecharConexao();
		
		return 1;
	}
	
	
}
