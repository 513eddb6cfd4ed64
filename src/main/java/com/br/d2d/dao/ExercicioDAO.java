/*
 * Changes the series count and repetitions of one exercise in a training plan, opening the
 * inherited connection first and closing it in finally even when the update throws.
 */
package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;

import com.br.d2d.bean.ExercicioBean;

public class ExercicioDAO extends ConexaoDAO {

	public static final String TABELA_TREINO_EXERC = "treino_exercicios";
		
	public int updateExercicioAtleta(Context ctx, ExercicioBean exercicioBean, int idParteTreino) throws Exception{
		try{
			abrirConexao(ctx);
			// muda valores armazenados no bd
			ContentValues content = new ContentValues();
			content.put("num_series", exercicioBean.getNumSeries());
			content.put("repeticoes", exercicioBean.getRepeticoes());

			String where = "id_treino="+exercicioBean.getIdTreino()+" AND id_parte_treino="+idParteTreino+" AND id_exercicio="+exercicioBean.getIdExercicio();
			// Returns how many rows matched all three ids; 0 means nothing was changed.
			return db.update(TABELA_TREINO_EXERC, content, where, null);
		}finally{
			fecharConexao();
		}
	}
	
}
