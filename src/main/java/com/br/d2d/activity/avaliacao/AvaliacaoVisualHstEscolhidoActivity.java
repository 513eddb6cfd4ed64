/*
 * Shows one stored physical assessment picked on another screen. onCreate picks a compact or
 * normal layout, looks up the views, then iniciaInfo reads the bean passed as the serializable
 * extra "avaliacao_bean". It reloads the full record by id through AvaliacaoFisBO and fills the
 * number, date, measure and result lists and a shortened observation. Tapping the observation
 * opens an alert with the full text. The crash-reporting session opened in onCreate is closed in
 * onDestroy.
 */
package com.br.d2d.activity.avaliacao;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.br.d2d.R;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bo.AvaliacaoFisBO;
import com.br.d2d.util.PersonalUtils;
import com.bugsense.trace.BugSenseHandler;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class AvaliacaoVisualHstEscolhidoActivity extends Activity {

    protected AvaliacaoFisBO    avalFisBO;
    protected AvaliacaoFisBean  avaliacaoBean;
    protected ListView          lstResultadosListView;
    protected ListView          lstMedidasListView;
    protected TextView          dataAvaliacaoTv;
    protected TextView          numAvaliacaoTv;
    protected TextView          obsTextoTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the BugSense session that onDestroy ends with closeSession.
        BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
        // Runs before the EH_MINIMA_RES check below, which picks between the compact and the
        // normal layout.
        PersonalUtils.getInstance().defineNivelResolucao(this);

        if(PersonalUtils.EH_MINIMA_RES){
        	setContentView(R.layout.avaliacao_vis_hst_escolhido_min_r);
        }else{
        	setContentView(R.layout.avaliacao_vis_hst_escolhido);
        }

        // Must exist before iniciaInfo, which fetches the assessment through it.
        avalFisBO =  new AvaliacaoFisBO(this);

        // Views must be looked up before iniciaInfo writes into them, and the title reads
        // avaliacaoBean, so it can only be set after iniciaInfo has loaded it, and only if it did.
        iniciaComponentes();
        iniciaInfo(savedInstanceState);
        if (avaliacaoBean != null)
        	setTitle(this.getString(R.string.vis_avaliacao_hst,avaliacaoBean.getAluno().getNome(),avaliacaoBean.getNumAvaliacaoAluno()));
    }

    public void iniciaComponentes(){
        numAvaliacaoTv       = (TextView)findViewById(R.id.numAvaliacaoId);
        dataAvaliacaoTv      = (TextView)findViewById(R.id.dataAvaliacaoId);
        obsTextoTv           = (TextView)findViewById(R.id.obsTextoId);
        obsTextoTv.setOnClickListener(obsTvClickListener);
        lstMedidasListView   = (ListView)findViewById(R.id.listaMedidasId);
        lstResultadosListView = (ListView)findViewById(R.id.listaResultadosId);
    }

    /**
     * Reads the activity's own intent extras, not the Bundle argument; with no extras nothing is
     * filled and avaliacaoBean stays null.
     */
    public void iniciaInfo(Bundle extras){
    	Bundle b = this.getIntent().getExtras();

    	if (b != null) {
    		try {
                //pega parametros da intent corrente
    			avaliacaoBean = (AvaliacaoFisBean)b.getSerializable("avaliacao_bean");
                // getAvaliacao returns a new bean, so the per-student sequence number from the
                // passed bean is saved here and copied back after the reload.
                int num = avaliacaoBean.getNumAvaliacaoAluno();
    			// busca do banco de dados para pegar informacoes detalhadas desta avaliacao
    			avaliacaoBean = avalFisBO.getAvaliacao(avaliacaoBean.getIdAvaliacao(),this);
                avaliacaoBean.setNumAvaliacaoAluno(num);

                numAvaliacaoTv.setText("n°"+avaliacaoBean.getNumAvaliacaoAluno());

                dataAvaliacaoTv.setText(PersonalUtils.getInstance().dateToStringLinguagemUsuario(avaliacaoBean.getDataAvaliacao()));

                // Both lists come from the student attached to the reloaded assessment and share
                // the same adapter type.
                lstMedidasListView.setAdapter(new ListMedidasAdapter(this, avaliacaoBean.getAluno().getLstMedidas()));

                lstResultadosListView.setAdapter(new ListMedidasAdapter(this, avaliacaoBean.getAluno().getLstResultados()));

    			atualizaObs();
    		} catch (Exception e) {
    			Log.e("D2D Training","Erro ao pegar/mostrar avaliacoes, na AvaliacaoVisualHstEscolhidoActivity + "+e.toString());
                BugSenseHandler.sendException(e);
    		}
    	}
    }

    // Observacoes longas sao truncadas para caber na tela
    private void atualizaObs(){
    		// Worked numbers: a 40-character note shows its first 33 characters plus " ..", a
    		// 34-character note shows in full, and an empty or null note shows the "nenhum"
    		// string.
    		if(avaliacaoBean.getObs() != null){
    			if(avaliacaoBean.getObs().length() > 34){
    				obsTextoTv.setText(avaliacaoBean.getObs().substring(0, 33)+" ..");
    			}else if(avaliacaoBean.getObs().length() > 0){
    				obsTextoTv.setText(avaliacaoBean.getObs());
    			}else{
    				obsTextoTv.setText(getString(R.string.nenhum));
    			}
    		}else{
    			obsTextoTv.setText(getString(R.string.nenhum));
    		}
    }

    /**
     * Shows the full, untruncated observation; if avaliacaoBean was never loaded the exception is
     * caught, logged and reported instead.
     */
    private View.OnClickListener obsTvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                if(avaliacaoBean.getObs() != null && avaliacaoBean.getObs().length() > 0){
                    PersonalUtils.getInstance().mostraAlerta(getString(R.string.obs),avaliacaoBean.getObs(),AvaliacaoVisualHstEscolhidoActivity.this);
                }else{
                    PersonalUtils.getInstance().mostraAlerta(getString(R.string.obs),getString(R.string.nenhum),AvaliacaoVisualHstEscolhidoActivity.this);
                }
            } catch (Exception e) {
                Log.e("D2D Training","Erro ao mostrar obs, na AvaliacaoVisualHstEscolhidoActivity + "+e.toString());
                BugSenseHandler.sendException(e);
            }
        }
    };
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	Log.i("Personal", getClass() + ".onDestroy() chamado");
    	BugSenseHandler.closeSession(this);
    }
}
