/*
 * Shows a dialog for editing one exercise of a training part and saves the result through
 * ExercicioDAO. Every dialog, view and string goes through the passed Context rather than through
 * this object. editaExercicio builds the dialog, and inicializaComponentes looks up its views,
 * makes this object the click listener and has preencheDadosExercicio fill them from exercSelec.
 * onClick then works by view id: save copies the fields back into exercSelec and persists them,
 * and the info button swaps the edit dialog for a help dialog whose OK swaps it back. Save and
 * cancel cast the Context to TreinoVisualizAtualActivity and set its EDICAO_OK flag, so the
 * Context must be that activity.
 */
package com.br.d2d.activity.treino;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.br.d2d.R;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.dao.ExercicioDAO;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.ImageButton;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.TextView;

public class TreinoEdicaoExercicioActivity extends Activity implements View.OnClickListener,DialogInterface.OnKeyListener {

	/**
	 * Owns every dialog and resource lookup in this class, and onClick casts it to
	 * TreinoVisualizAtualActivity.
	 */
	private Context context;

	private String treino;
	private String parteTreino;
	
	
	/**
	 * The exercise being edited; preencheDadosExercicio reads it and salvaEdicaoExercicio writes
	 * the edited values into this same object before saving it.
	 */
	private ExercicioBean exercSelec;
	/**
	 * Passed to updateExercicioAtleta along with the exercise on save.
	 */
	private int id_parte_treino;
	
	/**
	 * Kept as a field so onClick, onKey and the help dialog's OK can dismiss and reshow the same
	 * instance.
	 */
	private Dialog dialogEdicao;

	private Spinner sp_subcategoria;
	private Spinner sp_exercicio;
	private EditText edit_serie;
	private EditText edit_rep_carga;
	
	private Dialog InfoRep;

	/**
	 * Only stores values; nothing is shown until editaExercicio is called.
	 */
	public TreinoEdicaoExercicioActivity(Context context,
			ExercicioBean exercSelec,int id_parte_treino,String labelTreinoAba,String labelParteAba) {
		super();
		this.context = context;
		this.exercSelec = exercSelec;
		this.id_parte_treino = id_parte_treino;
		this.treino = labelTreinoAba;
		this.parteTreino = labelParteAba;
	}
	
	
	/**
	 * Builds a new edit dialog on each call, registers this object as its key listener for the
	 * Back confirmation, fills it and shows it.
	 */
	public void editaExercicio(){
		
		dialogEdicao = new Dialog(context);
		dialogEdicao.setTitle(context.getString(R.string.edicao_label)+"-"+context.getString(R.string.rep_carga_grande_label));
		dialogEdicao.setContentView(R.layout.editar_exercicio);
		dialogEdicao.setOnKeyListener(this);
		
		inicializaComponentes(dialogEdicao);
	    
		dialogEdicao.show();
	}

	private void inicializaComponentes(Dialog contEdicao) {
		
		sp_subcategoria = (Spinner) contEdicao.findViewById(R.id.exerc_sp_subcat);
		sp_exercicio = (Spinner) contEdicao.findViewById(R.id.exerc_sp_exerc);
		
		edit_serie = (EditText) contEdicao.findViewById(R.id.exerc_cp_serie);
		
		edit_rep_carga = (EditText) contEdicao
				.findViewById(R.id.exerc_cp_repcarga);

		// The buttons are looked up on the dialogEdicao field, which is the same dialog as
		// contEdicao when called from editaExercicio.
		ImageButton infoButtonRepCarga = (ImageButton) dialogEdicao.findViewById(R.id.btSobreRepCarga);
		infoButtonRepCarga.setOnClickListener(this);

		Button salvarEdicao = (Button) dialogEdicao.findViewById(R.id.bt_salvar_edicao_exerc);
		salvarEdicao.setOnClickListener(this);
		
		Button cancelaEdicao = (Button) dialogEdicao.findViewById(R.id.bt_cancelar_edicao_exerc);
		cancelaEdicao.setOnClickListener(this);
		
		preencheDadosExercicio();		
	}

	private void preencheDadosExercicio() {
		
		// Each spinner gets a one-item adapter and is disabled, so the exercise and its
		// subcategory are shown but cannot be changed; only series and rep/load are editable.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, new String[]{exercSelec.getNomeSubCatPaiTraduzido()});
		sp_subcategoria.setAdapter(adapter);
		sp_subcategoria.setEnabled(false);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, new String[]{exercSelec.getNomeExercTraduzido()});
		sp_exercicio.setAdapter(adapter1);
		sp_exercicio.setEnabled(false);
		
		// A count of 0 or less leaves the series field empty instead of showing "0"; 3 shows as
		// "3".
		if (exercSelec.getNumSeries()>0) {
			edit_serie.setText(exercSelec.getNumSeries()+"");
		}
		edit_rep_carga.setText(exercSelec.getRepeticoes());

	}
	
	private void montaTelaInfoRepCarga() {

		String temp;
		String temp2;

		// A new help dialog is built each time the info button is pressed, with its texts filled
		// from format strings.
		InfoRep = new Dialog(context);
		InfoRep.setTitle(context.getString(R.string.rep_carga_grande_label));

		InfoRep.setContentView(R.layout.msg_explicacao_rep_carga);

		TextView tvExplicacao = (TextView) InfoRep.findViewById(R.id.linha2);
		temp = context.getString(R.string.rep_carga_label);
		tvExplicacao.setText(context.getString(R.string.r_c_explicacao1, temp));

		TextView tvRegra2 = (TextView) InfoRep.findViewById(R.id.linha4);
		tvRegra2.setText(context.getString(R.string.r_c_regra2, "30"));

		TextView tvRegra3_1 = (TextView) InfoRep.findViewById(R.id.linha6);
		// The same two separator arguments fill both linha6 and linha13.
		temp = "  ";
		temp2 = context.getString(R.string.espaco_branco);
		tvRegra3_1.setText(context.getString(R.string.r_c_separacao, temp, temp2));

		TextView tvRegra3_2 = (TextView) InfoRep.findViewById(R.id.linha7);
		tvRegra3_2.setText(context.getString(R.string.r_c_regra3_pt2,"/"));

		TextView tvRegra4 = (TextView) InfoRep.findViewById(R.id.linha13);
		temp = "  ";
		temp2 = context.getString(R.string.espaco_branco);
		tvRegra4.setText(context.getString(R.string.r_c_separacao, temp, temp2));

		Button btOk = (Button) InfoRep.findViewById(R.id.bt_ok);
		btOk.setOnClickListener(this);

		InfoRep.show();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The edit dialog was only dismissed, not rebuilt, so reshowing it keeps whatever the user
		// had typed.
		case R.id.bt_ok:
			InfoRep.dismiss();
			dialogEdicao.show();
			break;

		// Cancel writes nothing, but it still sets the caller's EDICAO_OK flag just as save does.
		case R.id.bt_cancelar_edicao_exerc:
			dialogEdicao.dismiss();
			((TreinoVisualizAtualActivity) this.context).EDICAO_OK = true;
			break;
			
		case R.id.bt_salvar_edicao_exerc:
			// The DAO result is not checked: the dialog closes and the flag is set even when the
			// save returned 0 or threw.
			salvaEdicaoExercicio();
			dialogEdicao.dismiss();
			((TreinoVisualizAtualActivity) this.context).EDICAO_OK = true;
			break;

		case R.id.btSobreRepCarga:
			// Hiding the edit dialog first keeps only one dialog on screen while the help is open.
			dialogEdicao.dismiss();
			montaTelaInfoRepCarga();
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the DAO's result, or 0 when the update throws; the exception is only logged.
	 */
	private int salvaEdicaoExercicio() {

		String serie;
		int resultado = 0;

		// Appending "" turns the Editable into a String. An empty field stores 0 series, and "4"
		// stores 4.
		serie = edit_serie.getText() + "";
		if (serie == null || serie.equals("")) {
			exercSelec.setNumSeries(0);
		} else {
			exercSelec.setNumSeries(Integer.parseInt(edit_serie.getText() + ""));
		}

		// The rep/load text is stored as typed, without validation.
		exercSelec.setRepeticoes(edit_rep_carga.getText() + "");

		try {

			ExercicioDAO dao = new ExercicioDAO();
			resultado = dao.updateExercicioAtleta(context, exercSelec, id_parte_treino);
			
		} catch (Exception e) {
			Log.d("EdicaoExericio", "Erro: " + e.getMessage());
		}
		
		return resultado;
	}
	
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first key-down of Back is consumed and asks for confirmation; every other key
        // event returns false and goes to the dialog's own handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

		    AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		    alertbox.setTitle(context.getString(R.string.sair_edicao_sem_salvar_titulo));
		    alertbox.setMessage(context.getString(R.string.sair_edicao_sem_salvar));
		    // "Yes" closes the edit dialog without saving and without setting EDICAO_OK.
		    alertbox.setPositiveButton(context.getString(R.string.sim), new DialogInterface.OnClickListener() {

		        public void onClick(DialogInterface arg0, int arg1) {
		        	dialogEdicao.dismiss();
		        }
		    });
		    // "No" only closes the alert and leaves the edit dialog open.
		    alertbox.setNegativeButton(context.getString(R.string.nao), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface arg0, int arg1) {
		        }
		    });


		    alertbox.show();
            return true;
        }
        else
            return false;
	}
}
