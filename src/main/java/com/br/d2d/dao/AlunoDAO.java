/*
 * Stores, reads, updates and deletes student records in a SQLite database, along with each
 * student's links to asymmetry and posture-deviation entries. The methods that take a Context open
 * the inherited connection themselves, and the write methods also run inside a transaction; the
 * finally blocks close both. The helper methods without a Context use the inherited db field as it
 * is, so their callers must open the connection first. Failures are logged and turned into a
 * result of -1 or null rather than thrown, except in jaExisteNome, which returns true.
 */
package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AssimetriaBean;
import com.br.d2d.bean.DesvioPosturaBean;
import com.br.d2d.util.PersonalUtils;
import com.br.landator.camera.MediaHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlunoDAO extends ConexaoDAO {

	// TABELAS
	public static final String TABELAALUNO = "aluno";
	public static final String TABELA_ALUNO_ASSIM = "aluno_assimetria";
	public static final String TABELA_ALUNO_DESVIO = "aluno_desvio";
	public static final String TABELA_DESVIO = "desvio_postura";
	public static final String TABELA_ASSIM = "assimetria";
	
	
	// COLUNAS
	protected String[] colunasAluno ;
	

	public AlunoDAO() {
		// The bean is built only to ask it for its column list.
		AlunoBean alunoTemp = new AlunoBean(null, "", null, null);
		colunasAluno = alunoTemp.getColunas();
	}	
	
	/**
	 * Writes the student row, then one link row per asymmetry and per deviation, all in one
	 * transaction. Returns the new id, or -1 if any step throws.
	 */
	public int insert(AlunoBean aluno, Context ctx) throws Exception
	{
		int idAlunoInserido;
		
		try
		{
			Date dataHoje = new Date();
			abrirConexao(ctx);
			abrirTransacao();
			

			ContentValues valores = new ContentValues();
			valores.put("nome", aluno.getNome());
			valores.put("endereco_foto", aluno.getEndFoto());
			valores.put("endereco_pasta_aluno", aluno.getEndPastaAluno());
			valores.put("email", aluno.getEmail());
			valores.put("data_nascimento", PersonalUtils.getInstance().dateToStringBR(aluno.getDataNascimento()));
			valores.put("genero", aluno.getGenero());
			valores.put("id_protocolo", aluno.getIdProtocoloAluno());
			valores.put("obs", aluno.getObs());
			// Stores the text form of Date.toString() for the current time, not the formatted date
			// used for data_nascimento.
			valores.put("data_add", dataHoje.toString());
			valores.put("eh_proprio_usuario", aluno.ehProprioUsuario());
			valores.put("id_facebook", aluno.getIdFacebook());

			// insertOrThrow returns the long row id and throws when the row is not written, so no
			// link row is written for a failed student. The id is narrowed to int through its text form.
			Long idAlunoBanco = db.insertOrThrow(TABELAALUNO, "", valores);	

			// An id beyond int range makes parseInt throw, and the catch below then turns the
			// result into -1.
			String idAlunoTexto = String.valueOf(idAlunoBanco);
			idAlunoInserido = Integer.parseInt(idAlunoTexto);

			// One ContentValues is reused for every row. Each put overwrites the same two keys.
			// The same applies to valoresDesvio.
			ContentValues valoresAssim = new ContentValues();
			for (AssimetriaBean ass : aluno.getLstAssimetrias())
			{

				valoresAssim.put("id_aluno",idAlunoInserido);
				valoresAssim.put("id_assimetria", ass.getIdProblema());

				// SQLiteDatabase.insert returns -1 on failure instead of throwing, and the result
				// is not checked, so the loop goes on to the next entry.
				db.insert(TABELA_ALUNO_ASSIM, "", valoresAssim);
			}

			ContentValues valoresDesvio = new ContentValues();
			for (DesvioPosturaBean desv : aluno.getLstDesvios())
			{
				valoresDesvio.put("id_aluno", idAlunoInserido);
				valoresDesvio.put("id_desvio", desv.getIdProblema());

				db.insert(TABELA_ALUNO_DESVIO, "", valoresDesvio);
			}

			SetSucessoTransacao();

			// The finally block still runs before this value is returned.
			return idAlunoInserido;

		} catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao inserir o Aluno  "+e.toString());
		}
		finally
		{
			fecharTransacao();
			fecharConexao();
		}

		idAlunoInserido = -1;
		return idAlunoInserido;
	}

	/**
	 * Deletes the student row by id and then the photo file and the student folder. It reports
	 * success only after both file deletions; an exception in either one gives -1.
	 */
	public int deletar(AlunoBean aluno, Context ctx) throws Exception{

		int deletar;
		try	{
			abrirConexao(ctx);
			abrirTransacao();

			String where =  "id_aluno = ?";
			String idTemp = String.valueOf(aluno.getIdAluno());
			String[] whereArgs = { idTemp };
			deletar = deletar(where, whereArgs, TABELAALUNO);
			// The stored photo value goes through removeDirUri before it is handed to deletarFile.
			PersonalUtils.deletarFile(MediaHelper.removeDirUri(aluno.getEndFoto()));
			PersonalUtils.deletarFile(aluno.getEndPastaAluno());
			SetSucessoTransacao();
		} catch(Exception e)	{
			Log.e("D2D Training", "Erro ao deletar o Aluno  "+e.toString());
			deletar = -1;
		}
		finally
		{
			fecharTransacao();
			fecharConexao();
		}
		return deletar;
	}


	/**
	 * Same row delete as deletar(AlunoBean, Context), but it neither opens nor closes the
	 * connection and touches no files, so it is meant for a caller that already holds the
	 * connection.
	 */
	public int deletarSemConexao(int idAluno) throws Exception	{

		int deletar;
		try	{

			String where =  "id_aluno = ?";
			String idTemp = String.valueOf(idAluno);
			String[] whereArgs = { idTemp };
			deletar = deletar(where, whereArgs, TABELAALUNO);
		}
		catch(Exception e)	{
			Log.e("D2D Training", "Erro ao deletar o Aluno  "+e.toString());
			deletar = -1;
		}
		return deletar;
	}


	/**
	 * Has no catch of its own: exceptions from db.delete reach the caller, and each caller here
	 * catches them. Returns the number of rows removed, which is 0 when nothing matches.
	 */
	public int deletar(String where, String[] whereArgs, String tabela){

		int count = db.delete(tabela, where, whereArgs);
		Log.i("D2D Training","Deletou ["+count+"]registros");
		return count;
	}


	/**
	 * Rebuilds one student from the joined cursor. Returns null when the id has no row or when
	 * anything throws, including a null cursor from getCursorAluno.
	 */
	public AlunoBean getAluno(int id, Context ctx) throws Exception
	{
		AlunoBean alunoBean = null;
		Cursor c = null;

		try
		{

			abrirConexao(ctx);
			c = getCursorAluno(id);
			// The joins give one row per pair of linked asymmetry and deviation. For example, 2
			// asymmetries and 3 deviations give 6 rows, so each asymmetry appears 3 times and each
			// deviation twice.
			if(c.moveToFirst())
			{
				int idxIdAluno = c.getColumnIndex("id_aluno");
				int idxNome = c.getColumnIndex("nome");
				int idxAssimetria = c.getColumnIndex("id_assimetria");
				int idxNomeAssimetria = c.getColumnIndex("nome_assim");
				int idxGenero = c.getColumnIndex("genero");
				int idxDataNasc = c.getColumnIndex("data_nascimento");
				int idxEmail = c.getColumnIndex("email");
				int idxEndFoto = c.getColumnIndex("endereco_foto");
				int idxEndPasta = c.getColumnIndex("endereco_pasta_aluno");
				int idxProtocolo = c.getColumnIndex("id_protocolo");
				int idxObs = c.getColumnIndex("obs");
				int idxDesvio = c.getColumnIndex("id_desvio");
				int idxNomeDesvio = c.getColumnIndex("nome_desvio");
				int idxAddByUser = c.getColumnIndex("addbyuser");
				int idxEhProprioUsuario = c.getColumnIndex("eh_proprio_usuario");
				int idxIdFacebook = c.getColumnIndex("id_facebook");


				do{

					// Only the first row fills the student fields. Every row, the first included,
					// can add an asymmetry and a deviation.
					if(alunoBean == null)
					{
						Date dataNascimento = PersonalUtils.getInstance().stringBrToDateLinguagemUsuario ( c.getString(idxDataNasc));
						alunoBean = new AlunoBean(c.getString(idxNome), c.getString(idxGenero), dataNascimento, c.getString(idxObs));
						alunoBean.setIdAluno(c.getInt(idxIdAluno));
						alunoBean.setEndFoto(c.getString(idxEndFoto));
						alunoBean.setEndPastaAluno(c.getString(idxEndPasta));
						alunoBean.setEmail(c.getString(idxEmail));
						alunoBean.setIdProtocoloAluno(c.getInt(idxProtocolo));
						alunoBean.setIdFacebook(c.getString(idxIdFacebook));
						// A stored -1 is read as "not set" and leaves the bean's own default in
						// place.
						if(c.getInt(idxEhProprioUsuario) != -1)
							alunoBean.setEhProprioUsuario(c.getInt(idxEhProprioUsuario) > 0);

						// With no link row, the outer join yields NULL, which getInt reads as 0,
						// so nothing is added.
						if(c.getInt(idxAssimetria) >0 )
						{
							AssimetriaBean assimTemp =  new AssimetriaBean(c.getInt(idxAssimetria), c.getString(idxNomeAssimetria));
							// The contains check drops the repeats that come from the join, so it
							// depends on how the bean classes define equals.
							if (!alunoBean.getLstAssimetrias().contains(assimTemp))
								alunoBean.getLstAssimetrias().add(assimTemp);
						}
						if(c.getInt(idxDesvio) >0 )
						{
							DesvioPosturaBean desvioTemp = new DesvioPosturaBean(c.getInt(idxDesvio), c.getString(idxNomeDesvio));
							desvioTemp.setAddbyuser(c.getInt(idxAddByUser) > 0);

							if (!alunoBean.getLstDesvios().contains(desvioTemp))
								alunoBean.getLstDesvios().add(desvioTemp);
						}
					}
					else
					{

						if(c.getInt(idxAssimetria) >0 )
						{
							AssimetriaBean assimTemp =  new AssimetriaBean(c.getInt(idxAssimetria), c.getString(idxNomeAssimetria));
							if (!alunoBean.getLstAssimetrias().contains(assimTemp))
								alunoBean.getLstAssimetrias().add(assimTemp);
						}
						if(c.getInt(idxDesvio) >0 )
						{
							DesvioPosturaBean desvioTemp = new DesvioPosturaBean(c.getInt(idxDesvio), c.getString(idxNomeDesvio));
							desvioTemp.setAddbyuser(c.getInt(idxAddByUser) > 0);

							if (!alunoBean.getLstDesvios().contains(desvioTemp))
								alunoBean.getLstDesvios().add(desvioTemp);
						}
					}

				}while(c.moveToNext());
			}
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao buscar o Aluno + " +  e.toString());
			return null ;
		}
		finally
		{
			if (c != null) c.close();
			fecharConexao();
		}
		return alunoBean;
	}

	/**
	 * Returns null after logging if the query throws. The int id is written into the SQL as a
	 * quoted literal rather than bound as an argument.
	 */
	public Cursor getCursorAluno(int id)
	{
		Cursor cursor = null;

		try
		{
			// td.* brings in the deviation table's columns, such as nome_desvio and addbyuser,
			// which getAluno looks up by name.
			cursor = db.rawQuery("SELECT al.*, als.id_assimetria , ta.nome_assim , ald.id_desvio ,td.* FROM aluno as al "
					+"LEFT OUTER JOIN aluno_assimetria as als ON al.id_aluno= als.id_aluno "
					+"LEFT OUTER JOIN assimetria as ta on als.id_assimetria = ta.id_assimetria "
					+"LEFT OUTER JOIN aluno_desvio as ald on al.id_aluno = ald.id_aluno  " 
					+"LEFT OUTER JOIN desvio_postura as td on ald.id_desvio = td.id_desvio "
					+"WHERE al.id_aluno = '"+id+"'",null);
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao buscar o Cursor - Alunos + " +  e.toString());
		}
		return cursor;
	}


	/**
	 * @return Cursor 
	 * 
	 */
	public Cursor getCursorAlunos()
	{
		Cursor cursor ;

		try
		{
			// Only the columns in colunasAluno are read, ordered by name. This needs an open
			// connection.
			cursor = db.query(TABELAALUNO, colunasAluno , null, null, null, null, "nome");

		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao buscar o Cursor - Alunos + " +  e.toString());
			cursor = null;
		}
		return cursor;
	}

	/**
	 * @return List<AlunoBean>
	 * 
	 */
	public List<AlunoBean> getListaAlunos(Context ctx)
	{
		List<AlunoBean> list;
		Cursor c = null;

		try
		{

			abrirConexao(ctx);
			list = new ArrayList<AlunoBean>();
			c = getCursorAlunos();
			if(c.moveToFirst())
			{
				AlunoBean alunoBean;
				int idxIdAluno = c.getColumnIndex("id_aluno");
				int idxNome = c.getColumnIndex("nome");
				int idxGenero = c.getColumnIndex("genero");
				int idxEmail = c.getColumnIndex("email");
				int idxObs = c.getColumnIndex("obs");
				int idxEndFoto = c.getColumnIndex("endereco_foto");
				int idxEhProprioUsuario= c.getColumnIndex("eh_proprio_usuario");
				int idxFacebook= c.getColumnIndex("id_facebook");
				do
				{
					// The birth date column is not read here; every bean gets the current time as
					// its birth date. The student folder path is not set either.
					alunoBean = new AlunoBean(c.getString(idxNome), c.getString(idxGenero), new Date(), c.getString(idxObs));
					alunoBean.setIdAluno(c.getInt(idxIdAluno));
					alunoBean.setEmail(c.getString(idxEmail));
					alunoBean.setEndFoto(c.getString(idxEndFoto));
					alunoBean.setIdFacebook(c.getString(idxFacebook));
					if(c.getInt(idxEhProprioUsuario) != -1)
						alunoBean.setEhProprioUsuario(c.getInt(idxEhProprioUsuario) > 0);

					list.add(alunoBean);
				}while(c.moveToNext());
			}
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao buscar os Alunos + " +  e.toString());
			return null ;
		}
		finally
		{
			if (c != null) c.close();
			fecharConexao();
		}
		return list;
	}


	/**
	 * Replaces the student's row and all of the student's link rows in one transaction. Returns
	 * the number of student rows updated, or -1 if any step throws.
	 */
	public int atualizar(AlunoBean aluno,boolean trocouNome, Context ctx )
	{
		int count;
		try
		{
			abrirConexao(ctx);
			abrirTransacao();

			// The links are cleared first and then written again from the bean's lists, so entries
			// taken out of the lists disappear and entries left in them are not doubled.
			deletarAssociacaoAlunoDesvio(aluno.getIdAluno());
			deletarAssociacaoAlunoAssimetria(aluno.getIdAluno());

			SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");

			
			// The folder is renamed on disk before the row is written, and the new path is kept
			// only when editarFile returns true. Otherwise the old path is saved again.
			if (trocouNome)
			{
				String pastaAluno = PersonalUtils.montaNomePastaAluno(aluno.getNome());
				if(PersonalUtils.getInstance().editarFile(aluno.getEndPastaAluno(), pastaAluno))
				{
					aluno.setEndPastaAluno(pastaAluno);
				}
			}
			
			
			ContentValues values = new ContentValues();

			values.put("nome", aluno.getNome());
			values.put("email", aluno.getEmail());
			// Formats the date here with a local dd/MM/yyyy pattern, while insert uses
			// PersonalUtils.dateToStringBR.
			values.put("data_nascimento",dateformat.format(aluno.getDataNascimento()));
			values.put("genero", aluno.getGenero()+"");
			values.put("id_protocolo", aluno.getIdProtocoloAluno());
			values.put("endereco_foto", aluno.getEndFoto());
			values.put("endereco_pasta_aluno", aluno.getEndPastaAluno());
			values.put("eh_proprio_usuario",aluno.ehProprioUsuario());
			values.put("obs", aluno.getObs());
			values.put("id_facebook", aluno.getIdFacebook());
			String idTemp = String.valueOf(aluno.getIdAluno());
			String where = "id_aluno = ?" ;
			String[] whereArgs = {idTemp};
			count = atualizar(values, where, whereArgs);


			ContentValues valoresAssim = new ContentValues();
			for (AssimetriaBean ass : aluno.getLstAssimetrias())
			{

				valoresAssim.put("id_aluno",aluno.getIdAluno());
				valoresAssim.put("id_assimetria", ass.getIdProblema());

				db.insert(TABELA_ALUNO_ASSIM, "", valoresAssim);
			}

			ContentValues valoresDesvio = new ContentValues();
			for (DesvioPosturaBean desv : aluno.getLstDesvios())
			{
				valoresDesvio.put("id_aluno", aluno.getIdAluno());
				valoresDesvio.put("id_desvio", desv.getIdProblema());

				db.insert(TABELA_ALUNO_DESVIO, "", valoresDesvio);
			}


			SetSucessoTransacao();
			return count;

		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao atualizar o aluno + " + e.toString());
		}
		finally
		{

			fecharTransacao();
			fecharConexao();
		}
		count = -1;
		return count;
	}


	/**
	 * Always updates the aluno table, whatever the where clause names, and needs the connection
	 * already open.
	 */
	public int atualizar(ContentValues valores, String where, String[] whereArgs){
		int count = db.update(TABELAALUNO, valores, where, whereArgs);
		Log.i("D2D Training","Atualizou ["+count+"] registros");
		return count;
	}

	/**
	 * Removes every deviation link of the student and returns the count removed, or -1 on error.
	 * It does not open a connection of its own.
	 */
	public int deletarAssociacaoAlunoDesvio(int idAluno)
	{
		int deletar;
		try
		{

			String where =  "id_aluno = ?";
			String idTemp = String.valueOf(idAluno);
			String[] whereArgs = { idTemp };
			deletar = deletar(where, whereArgs, TABELA_ALUNO_DESVIO);
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao deletar o Aluno na associacao aluno_desvio" + e.toString());
			deletar = -1;
		}
		return deletar;
	}

	/**
	 * Same as the method above, but for the asymmetry link table.
	 */
	public int deletarAssociacaoAlunoAssimetria(int idAluno)
	{
		int deletar;
		try
		{

			String where =  "id_aluno = ?";
			String idTemp = String.valueOf(idAluno);
			String[] whereArgs = { idTemp };
			deletar = deletar(where, whereArgs, TABELA_ALUNO_ASSIM);
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao deletar o Aluno na associacao aluno_desvio" + e.toString());
			deletar = -1;
		}
		return deletar;
	}

	/**
	 * verifica se o nome digitado ja existe no banco de dados;
	 * em caso de erro, considera que o nome ja existe
	 */
	public boolean jaExisteNome(String nome, Context ctx) throws Exception
	{
		boolean jaExiste = false ;
		Cursor c = null;
		try
		{
			abrirConexao(ctx);
			c = getCursorVerificaExistencia(nome);
			// A null cursor throws here, and the catch then reports the name as taken.
			if(c.getCount() > 0)
			{
				jaExiste = true ;

			}
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao verificar se nome existe + " + e.toString());
			jaExiste = true ;
		}
		finally
		{
			if (c != null) c.close();
			fecharConexao();
		}
		return jaExiste;
	}


	/**
	 * retorna o cursor para a verificação da existencia do nome
	 */

	public Cursor getCursorVerificaExistencia(String nome)
	{
		Cursor cursor=null;

		try
		{
			cursor = db.rawQuery("SELECT *  FROM " + TABELAALUNO + " WHERE nome like ?", new String[] { nome });
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao buscar o nome  + " +  e.toString());
		}
		return cursor;
	}

}
