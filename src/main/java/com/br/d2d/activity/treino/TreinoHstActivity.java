/*
 * Lists a student's past trainings and opens the one tapped. onCreate reads the serialized
 * TreinoController from the "treino_control" extra, wires the list and calls atualiza, which loads
 * the trainings through TreinoBO for the controller's student id. A tap copies that student's id
 * and name into the chosen TreinoBean and starts TreinoVisualHstEscolhidoActivity with it under
 * "treino_bean". A BugSense session opened in onCreate is closed in onDestroy.
 */
package com.br.d2d.activity.treino;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.br.d2d.R;
import com.br.d2d.bean.TreinoBean;
import com.br.d2d.bo.TreinoBO;
import com.bugsense.trace.BugSenseHandler;

import java.util.List;

public class TreinoHstActivity extends Activity implements AdapterView.OnItemClickListener{

	protected TreinoController treinoControl;

	/**
	 * Same list handed to the adapter, so a row position indexes straight into it.
	 */
	protected List<TreinoBean> treinos;

	protected LinearLayout painelLstTreinos;

	protected ListView lstTreinosListView;

	protected TreinoBO treinoBO;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		setContentView(R.layout.tela_lista_treinos);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// Any failure here, including missing extras or a failed query, is logged and reported,
		// and the screen stays as far as setup got.
		try {	
			treinoControl = (TreinoController) getIntent().getExtras().getSerializable("treino_control");
			treinoBO = new TreinoBO(this);

			painelLstTreinos = (LinearLayout) findViewById(R.id.painelLstTreinos);
			lstTreinosListView = (ListView) findViewById(R.id.listTreinos);
			lstTreinosListView.setClickable(true);
			lstTreinosListView.setOnItemClickListener(this);
			atualiza();

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao pegar parametros de inicio da tela Hst Treino"+ e.toString());
			BugSenseHandler.sendException(e); 
		}
	}
	
	public void atualiza() throws Exception
	{
		// Loads the training list without exercises; the detail screen reloads the full training.
		treinos = treinoBO.getLstHstTreinoSemExerc(this.treinoControl.getAlunoBean().getIdAluno(), this);
		lstTreinosListView.setAdapter(new ListHstTreinoAdapter(this, treinos));
		
		// A null or empty result hides the list panel and shows a "no records" toast.
		if(treinos==null || treinos.isEmpty())
		{
			painelLstTreinos.setVisibility(View.INVISIBLE);
			Toast.makeText(this, getString(R.string.nao_existem_reg, getString(R.string.treinos), getString(R.string.cadastrados)),Toast.LENGTH_SHORT).show();
		} else {
			painelLstTreinos.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int posicao,long id) {
		mostrarTreinoClicado(posicao);
	}

	protected void mostrarTreinoClicado(int posicao)
	{
		TreinoBean tre= treinos.get(posicao);

		// The detail screen uses these fields for its query and title.
		tre.setIdAluno(treinoControl.getAlunoBean().getIdAluno());
		tre.setNomeAluno(treinoControl.getAlunoBean().getNome());
		
		Bundle b = new Bundle();
		
		b.putSerializable("treino_bean", tre);
		
		final Intent it = new Intent().setClass(TreinoHstActivity.this, TreinoVisualHstEscolhidoActivity.class);
	
		it.putExtras(b);
		startActivity(it);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Personal", getClass().toString() + ".onDestroy() chamado");
		BugSenseHandler.closeSession(this);
	}
}
