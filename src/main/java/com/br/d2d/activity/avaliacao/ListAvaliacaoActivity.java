/*
 * Lists one student's assessments. onCreate reads "alunoId" from the intent, loads the student
 * through AlunoDAO and the assessments through AvaliacaoFisDAO, and fills the list with
 * ListAvaliacaoAdapter. When there are none, it hides the panel and shows a toast. Tapping a row
 * sends that AvaliacaoFisBean as "avaliacao_bean" to AvaliacaoVisualHstEscolhidoActivity. The
 * avaliacoes field is shared by onCreate and the click handler, so row positions match list
 * indexes.
 */
package com.br.d2d.activity.avaliacao;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.br.d2d.R;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.AvaliacaoFisDAO;
import com.bugsense.trace.BugSenseHandler;

import java.util.List;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.Toast;

public class ListAvaliacaoActivity extends Activity implements AdapterView.OnItemClickListener {

	protected AlunoDAO        alunoDAO;
	protected AvaliacaoFisDAO avaDAO;
	protected AlunoBean       aluno;
	protected ListView        lstAvaliacoesListView;
	/**
	 * Same list instance given to the adapter, so a clicked position indexes it directly.
	 */
	private List<AvaliacaoFisBean> avaliacoes;
	protected LinearLayout painelLstAvaliacoes;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.tela_lista_avaliacoes);
		alunoDAO = new AlunoDAO();
		
    	Bundle extras = getIntent().getExtras();
    	if(extras != null){
    		try {
	        	aluno = alunoDAO.getAluno(extras.getInt("alunoId"), this);
	
	    		avaDAO = new AvaliacaoFisDAO(this);
	    		avaliacoes = avaDAO.getListaAvaliacoes(aluno.getIdAluno(),this);
	    		
	    		painelLstAvaliacoes = (LinearLayout)this.findViewById(R.id.painelLstAvaliacoes);
	    		
	    		if(avaliacoes != null && !avaliacoes.isEmpty()){
		    		lstAvaliacoesListView   = (ListView)this.findViewById(R.id.listAvaliacoes);
		    		ListAvaliacaoAdapter aba = new ListAvaliacaoAdapter(this, avaliacoes);
		    		lstAvaliacoesListView.setAdapter(aba);
		    		lstAvaliacoesListView.setClickable(true);
		    		lstAvaliacoesListView.setOnItemClickListener(this);
	    		}else{
	    			// INVISIBLE hides the panel but keeps its space in the layout.
	    			painelLstAvaliacoes.setVisibility(LinearLayout.INVISIBLE);
	    			Toast.makeText(this, this.getString(R.string.nao_existem_reg,this.getString(R.string.avaliacoes),this.getString(R.string.cadastradas)), Toast.LENGTH_SHORT).show();
	    		}
	    		
    		} catch (Exception e) {
    			// Failures in loading are logged and reported; the list stays empty.
    			Log.e("D2D Training","Erro ao pegar parametros de inicio da tela "+e.toString());
                BugSenseHandler.sendException(e);
    		}

			// The title is set whenever the student loaded, even if the assessment query failed
			// after it.
			if(aluno != null)
				this.setTitle(this.getString(R.string.historicoAvaliacoes)+ " - " + aluno.getNome());
    	}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int posicao, long arg3) {
		mostrarAvaliacaoClicada(posicao);
	}

	/**
	 * Only reached through row clicks, which exist only when avaliacoes is non-empty.
	 */
	protected void mostrarAvaliacaoClicada(int posicao){
    	AvaliacaoFisBean aval =  avaliacoes.get(posicao);
    	Bundle b = new Bundle();
    	b.putSerializable("avaliacao_bean", aval);
    	Intent it = new Intent().setClass(this, AvaliacaoVisualHstEscolhidoActivity.class);
    	it.putExtras(b);
    	this.startActivity(it);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i("Personal", getClass() + ".onDestroy() chamado");
		BugSenseHandler.closeSession(this);
	}
}
