/*
 * Shows one athlete's record, loaded by the "id" extra of the launching intent through AlunoBO,
 * and offers edit, evaluation, training and delete actions. atualizaAluno re-binds every view and
 * listener, then hands off to iniciaInfo, which fills the fields, the photo and the
 * last-evaluation measures list; it runs from onCreate, onResume and onActivityResult. Two
 * collapsible panels are tracked by the mostrandoInfoEspeciais flags and toggled by the two
 * max/min buttons; on tablets the buttons are hidden and the second panel is shown. A
 * RESULT_ATUALIZAR result from a child screen is passed back to this screen's caller so it can
 * refresh.
 */
package com.br.d2d.activity.atleta;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.br.d2d.R;
import com.br.d2d.activity.avaliacao.AvaliacaoFisicaActivity;
import com.br.d2d.activity.avaliacao.ListAvaliacaoActivity;
import com.br.d2d.activity.avaliacao.ListMedidasAdapter;
import com.br.d2d.activity.treino.TreinoAlunoActivity;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bo.AlunoBO;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.util.PersonalUtils;
import com.bugsense.trace.BugSenseHandler;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.Date;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

/**
 * Both AdapterView listener interfaces are implemented with empty bodies further down.
 */
public class InfoAtletaActivity extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {
	protected Resources res;
	protected TextView nomeLabel, emailLabel, data_nascLabel, generoLabel, ultimaAvalLabel,
			protocoloInfoLabel,
			dataUltAval, desviosLabel, assimetriasLabel,
			obsLabel, generoValueTextField, nomeValueTextField, emailValueTextField,
			dataNascValueTextField,
			assimetriaValueTextField, desviosValueTextField,

			protocoloValueTextField, obsValueTextField;
	protected Button maxMinButton1, maxMinButton2, editarButton, treinoButton, avalButton, deletarButton;
	protected ListView lstUltMedidasListView;
	protected AlunoBO alunoBO;
	protected AlunoDAO aDAO;
	protected AlunoBean aluno;
	protected ScrollView scrollPainelInfoEspeciais1;
	protected LinearLayout painelInfoEspeciais1;
	protected RelativeLayout painelInfoEspeciais2;
	protected LinearLayout painelAvalMaior;
	/**
	 * True while the first panel is visible; its listener reads it to decide whether a click shows
	 * or hides the panel.
	 */
	protected boolean mostrandoInfoEspeciais1;
	/**
	 * Same role as mostrandoInfoEspeciais1, for the second panel and its button.
	 */
	protected boolean mostrandoInfoEspeciais2;
	
	/**
	 * EDITAR to TREINO serve as the item ids matched in onMenuOpened; EDITAR and AVALIAR are also
	 * the request codes for startActivityForResult.
	 */
	public final static int EDITAR = 1;
	public final static int DELETAR = 2;
	public final static int AVALIAR = 3;
	public final static int TREINO = 4;
	
	protected int codRetorno;

	/**
	 * Order matters here: the layout must be set before atualizaAluno looks up views, and res must
	 * be set before it, because iniciaInfo can call escondeInfoEspeciais2, which reads drawables
	 * from res.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		PersonalUtils.getInstance().defineNivelResolucao(this);
		setContentView(R.layout.info_aluno);
		res = getResources();
		aDAO = new AlunoDAO();		
		atualizaAluno();
		// Panel 1 starts open and panel 2 closed; tablets then reopen panel 2 and hide both toggle
		// buttons, so both panels stay visible.
		mostraInfoEspeciais1();
		codRetorno = -1;
		escondeInfoEspeciais2();		
		// para tablets
		if (PersonalUtils.isTablet(this)) {
			maxMinButton1.setVisibility(View.GONE);
			maxMinButton2.setVisibility(View.GONE);
			mostraInfoEspeciais2();
		}
	}

	/**
	 * Reloads the athlete on every resume, so edits made in child screens appear on return; on
	 * first launch this follows the call already made in onCreate.
	 */
	@Override
	protected void onResume() {
		atualizaAluno();
		super.onResume();
	}

	/**
	 * Finds every view again, sets the label texts and click listeners, and reloads the athlete
	 * from the intent extras.
	 */
	@SuppressWarnings({ "unchecked" })
	protected void atualizaAluno() {
		// Placeholder bean: if there are no extras or loading fails, the title and fields are
		// built from this object.
		aluno = new AlunoBean("", "M", new Date(), "");
		emailLabel = (TextView) findViewById(R.id.emailInfoLabel);
		data_nascLabel = (TextView) findViewById(R.id.dataNascInfoLabel);
		generoLabel = (TextView) findViewById(R.id.generoInfoLabel);
		protocoloInfoLabel = (TextView) findViewById(R.id.protocoloInfoLabel);
		ultimaAvalLabel = (TextView) findViewById(R.id.ultAvalInfoLabel);
		dataUltAval = (TextView) findViewById(R.id.dtUltAvalInfoLabel);
		desviosLabel = (TextView) findViewById(R.id.desviosInfoLabel);
		assimetriasLabel = (TextView) findViewById(R.id.assimetriaInfoLabel);
		obsLabel = (TextView) findViewById(R.id.obsInfoLabel);
		scrollPainelInfoEspeciais1 = (ScrollView) findViewById(R.id.ScrollViewPainel1);
		painelInfoEspeciais1 = (LinearLayout) findViewById(R.id.painelInfoEspeciais1Id);
		painelInfoEspeciais2 = (RelativeLayout) findViewById(R.id.painelInfoEspeciais2Id);
		painelAvalMaior = (LinearLayout) findViewById(R.id.painelAvalMaior);
		emailLabel.setText(getString(R.string.email) + getString(R.string.dois_pontos) + " ");
		data_nascLabel.setText(getString(R.string.data_nasc) + getString(R.string.dois_pontos) + " ");
		generoLabel.setText(getString(R.string.genero) + getString(R.string.dois_pontos) + " ");
		protocoloInfoLabel.setText(getString(R.string.protocolos_prompt)
				+ getString(R.string.dois_pontos) + " ");
		desviosLabel.setText(getString(R.string.desvio) + getString(R.string.dois_pontos) + " ");
		assimetriasLabel
				.setText(getString(R.string.assimetria) + getString(R.string.dois_pontos) + " ");
		obsLabel.setText(getString(R.string.obs_abreviado) + getString(R.string.dois_pontos) + " ");
		nomeValueTextField = (TextView) findViewById(R.id.nomeValueField);
		emailValueTextField = (TextView) findViewById(R.id.emailValueField);
		emailValueTextField.setOnClickListener(emailTvClickListener);
		dataNascValueTextField = (TextView) findViewById(R.id.dataNascValueField);
		assimetriaValueTextField = (TextView) findViewById(R.id.assimetriaValueField);
		assimetriaValueTextField.setOnClickListener(assimetriaTvClickListener);
		desviosValueTextField = (TextView) findViewById(R.id.desvioValueField);
		desviosValueTextField.setOnClickListener(desvioTvClickListener);
		obsValueTextField = (TextView) findViewById(R.id.obsValueField);
		obsValueTextField.setOnClickListener(obsTvClickListener);
		generoValueTextField = (TextView) findViewById(R.id.generoValueField);
		protocoloValueTextField = (TextView) findViewById(R.id.protocoloValueField);
		maxMinButton1 = (Button) findViewById(R.id.maxMinButton);
		maxMinButton1.setOnClickListener(mMostrarEsconderInfoEspeciaisListener);
		maxMinButton2 = (Button) findViewById(R.id.maxMinButton2);
		maxMinButton2.setOnClickListener(mMostrarEsconderInfoEspeciaisListener2);
		editarButton = (Button) findViewById(R.id.editarButton);
		editarButton.setOnClickListener(mEditarListener);
		treinoButton = (Button) findViewById(R.id.treinoButton);
		treinoButton.setOnClickListener(mTreinoListener);
		avalButton = (Button) findViewById(R.id.avaliacaoButton);
		avalButton.setOnClickListener(mAvaliacaoListener);
		deletarButton = (Button) findViewById(R.id.deletarButton);
		deletarButton.setOnClickListener(mDeletarListener);
		// When PersonalUtils.TPO_USUARIO is 3, the delete button is hidden; the delete path from
		// onMenuOpened is not affected.
		if (PersonalUtils.TPO_USUARIO == 3)
			deletarButton.setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				iniciaInfo(extras, this);
			} catch (ParseException e) {
				Log.e("D2D Training", "Erro ao pegar parametros de inicio da tela+ " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
		// The title reads as the info label, " - " and the athlete's name; with the placeholder
		// bean the name part is empty.
		setTitle(getString(R.string.info_aluno_label) + " - " + aluno.getNome());
	}

	/**
	 * Creates alunoBO, which trataDeleteAluno later needs, loads the full athlete record and fills
	 * every value field and the evaluation panel.
	 */
	public void iniciaInfo(Bundle extras, Context ctx) throws ParseException {
		alunoBO = new AlunoBO(this);
		// The id comes as a String and is parsed here; a null or non-numeric value throws
		// NumberFormatException, which is caught, so aluno keeps the placeholder.
		String idAlunoEdicao = extras.getString("id");

		try {
			aluno = alunoBO.getAlunoNivelVerboso(Integer.parseInt(idAlunoEdicao), ctx);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			BugSenseHandler.sendException(e);
		} catch (Exception e) {
			e.printStackTrace();
			BugSenseHandler.sendException(e);
		}
		nomeValueTextField.setText(aluno.getNome());
		dataNascValueTextField.setText(PersonalUtils.getInstance().dateToStringLinguagemUsuario(
				aluno.getDataNascimento()));
		// Only a trimmed "M" shows the masculine text; any other gender value shows the feminine
		// one.
		if (aluno.getGenero().trim().equals("M"))
			generoValueTextField.setText(getString(R.string.masculino));
		else
			generoValueTextField.setText(getString(R.string.feminino));
		// Protocol ids 1, 2 and 3 pick their protocol strings; any other id, 0 included, shows the
		// "nenhuma" text.
		if (aluno.getIdProtocoloAluno() == 1)
			protocoloValueTextField.setText(getString(R.string.prot_5dobras_pollock));
		else if (aluno.getIdProtocoloAluno() == 2)
			protocoloValueTextField.setText(getString(R.string.prot_7dobras_pollock));
		else if (aluno.getIdProtocoloAluno() == 3)
			protocoloValueTextField.setText(getString(R.string.prot_generico));
		else
			protocoloValueTextField.setText(getString(R.string.nenhuma));
		// atualizaAssimetria below overwrites this text with the first asymmetry only; the full
		// joined list is shown by assimetriaTvClickListener.
		String assimAluno = PersonalUtils.getInstance().getAssimetriasConcatenadas(aluno, this);
		assimetriaValueTextField.setText(assimAluno);
		atualizaDesvio();
		atualizaAssimetria();
		atualizaObs();
		atualizaEmail();
		lstUltMedidasListView = (ListView) findViewById(R.id.listaMedidasId);
		// Without a last evaluation, the evaluation block is made INVISIBLE, which keeps its
		// layout space, and panel 2 is closed.
		if (aluno.getUltimaAvaliacaoAluno() != null) {
			try {
				// The label shows the evaluation number in parentheses, followed by padding
				// spaces.
				ultimaAvalLabel.setText(getString(R.string.ultimaAvaliacao) + " ("
						+ aluno.getUltimaAvaliacaoAluno().getNumAvaliacaoAluno() + ")"
						+ "              ");
				dataUltAval.setText(PersonalUtils.getInstance().dateToStringLinguagemUsuario(
						aluno.getUltimaAvaliacaoAluno().getDataAvaliacao()));
				// The measures shown come from the aluno attached to the last evaluation, not from
				// the top-level aluno.
				lstUltMedidasListView.setAdapter(new ListMedidasAdapter(this, aluno
						.getUltimaAvaliacaoAluno().getAluno().getLstMedidas()));
				desenhaInfoEspec2();
			} catch (ParseException e) {
				e.printStackTrace();
				BugSenseHandler.sendException(e);
			}
		} else {
			painelAvalMaior.setVisibility(View.INVISIBLE);
			escondeInfoEspeciais2();
		}
		// On phones panel 2 always starts closed, even when an evaluation was just drawn.
		if (!PersonalUtils.isTablet(this))// se for celular
		{
			escondeInfoEspeciais2();
		}
		iniciaCamera();
	}

	/**
	 * Shortens long addresses. A 25-character email shows its first 18 characters plus " ..", 21
	 * in all; one of 19 or fewer is shown whole. A null email leaves the field unchanged.
	 */
	private void atualizaEmail() {
		if (aluno.getEmail() != null) {
			if (aluno.getEmail().length() > 19) {
				String texto = aluno.getEmail().substring(0, 18);
				texto += " ..";
				emailValueTextField.setText(texto);
			} else
				emailValueTextField.setText(aluno.getEmail());
		}
	}

	/**
	 * Shows only the first deviation, through PersonalUtils; a null or empty list shows the
	 * "nenhum" text.
	 */
	private void atualizaDesvio() {
		if (aluno.getLstDesvios() != null) {
			if (aluno.getLstDesvios().size() >= 1) {
				String deviosAluno = PersonalUtils.getInstance().getPrimeiroDesvioTdsLinguias(aluno, this);
				desviosValueTextField.setText(deviosAluno);
			} else
				desviosValueTextField.setText(getString(R.string.nenhum));
		} else
			desviosValueTextField.setText(getString(R.string.nenhum));
	}

	/**
	 * Mirrors atualizaDesvio for asymmetries; a null or empty list shows the "nenhuma" text.
	 */
	private void atualizaAssimetria() {
		if (aluno.getLstAssimetrias() != null) {
			if (aluno.getLstAssimetrias().size() >= 1) {
				String assimAluno = PersonalUtils.getInstance().getPrimeiraAssimTdsLinguias(aluno, this);
				assimetriaValueTextField.setText(assimAluno);
			} else
				assimetriaValueTextField.setText(getString(R.string.nenhuma));
		} else
			assimetriaValueTextField.setText(getString(R.string.nenhuma));
	}

	/**
	 * Observations longer than 22 characters are cut to 21 plus " ..". A 30-character note shows
	 * 24 characters, a 22-character one is shown whole, and an empty or null one shows "nenhum".
	 */
	private void atualizaObs() {
		if (aluno.getObs() != null) {
			if (aluno.getObs().length() > 22) {
				obsValueTextField.setText(aluno.getObs().substring(0, 21) + " ..");
			} else if (aluno.getObs().length() > 0)
				obsValueTextField.setText(aluno.getObs());
			else
				obsValueTextField.setText(getString(R.string.nenhum));
		} else
			obsValueTextField.setText(getString(R.string.nenhum));
	}

	/**
	 * Loads the photo from the stored path into the image view. The same drawable is shown while
	 * loading and on failure, scaled to the PersonalUtils photo size without cropping.
	 */
	@SuppressLint("NewApi")
	public void iniciaCamera() {
		ImageView imagemAluno = (ImageView) findViewById(R.id.imagemAoVivo);
		Picasso.with(this).setDebugging(false);
		Picasso.with(this).load(Uri.parse(aluno.getEndFoto()))
				.placeholder(R.drawable.ic_no_photo_square)
				.error(R.drawable.ic_no_photo_square).resize(PersonalUtils.FOTO_WIDTH, PersonalUtils.FOTO_HEIGHT)
				.centerInside().into(imagemAluno);
	}

	/**
	 * Takes a MenuItem and dispatches on its id against the EDITAR to TREINO constants; an
	 * unmatched id does nothing and still returns true.
	 */
	public boolean onMenuOpened(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case EDITAR: {
			editarAluno(aluno.getIdAluno());
			break;
		}
		case DELETAR: {
			deletarAluno(aluno.getIdAluno());
			// The result is set as soon as the confirmation dialog opens, before the user answers
			// it.
			setResult(ListAtletaActivity.RESULT_ATUALIZAR);
			break;
		}
		case AVALIAR: {
			trataClickAvaliacao();
			break;
		}
		case TREINO: {
			trataClickTreino();
			break;
		}
		}
		return true;
	}

	/**
	 * The argument is not read; the id always comes from aluno. It is sent as a String under "id",
	 * with "sFuncao" set to "EDICAO".
	 */
	protected void editarAluno(int posicao) {
		Intent it = new Intent(this, CadEdicaoAtletaActivity.class);
		it.putExtra("id", String.valueOf(aluno.getIdAluno()));
		it.putExtra("sFuncao", "EDICAO");
		startActivityForResult(it, EDITAR);
	}

	/**
	 * Unlike the edit screen, this and the next two launchers send the id as an int under
	 * "alunoId", with the name.
	 */
	protected void avaliarAluno(int posicao) {
		Intent it = new Intent(this, AvaliacaoFisicaActivity.class);
		it.putExtra("alunoId", aluno.getIdAluno());
		it.putExtra("alunoNome", aluno.getNome());
		startActivityForResult(it, AVALIAR);
	}

	/**
	 * Started without a request code, so closing the history screen does not reach
	 * onActivityResult.
	 */
	protected void verHistoricoAvaliacoes(int posicao) {
		Intent it = new Intent(getApplicationContext(), ListAvaliacaoActivity.class);
		it.putExtra("alunoId", aluno.getIdAluno());
		it.putExtra("alunoNome", aluno.getNome());
		startActivity(it);
	}

	protected void treinoAluno() {
		Intent it = new Intent(getApplicationContext(), TreinoAlunoActivity.class);
		it.putExtra("alunoId", aluno.getIdAluno());
		it.putExtra("alunoNome", aluno.getNome());
		startActivity(it);
	}

	/**
	 * Only opens the confirmation dialog; the actual delete runs in its positive button. Failures
	 * while building the dialog are logged and reported.
	 */
	protected void deletarAluno(int idAluno) {
		try {
			trataDeleteAluno();
		} catch (Exception e) {
			e.printStackTrace();
			BugSenseHandler.sendException(e);
		}
	}

	/**
	 * The request code is ignored; any child returning RESULT_ATUALIZAR triggers a reload, and the
	 * same result is set so the caller refreshes too.
	 */
	@Override
	protected void onActivityResult(int codigo, final int codigoRetorno, final Intent it) {
		super.onActivityResult(codigo, codigoRetorno, it);
		if (codigoRetorno == ListAtletaActivity.RESULT_ATUALIZAR) {
			atualizaAluno();
			setResult(ListAtletaActivity.RESULT_ATUALIZAR);
		} else if (codigoRetorno == ListAtletaActivity.RESULT_ATUALIZAR) {
			atualizaAluno();
		}
	}

	/**
	 * No items are added, but returning true still lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/**
	 * Closes the crash-reporting session opened in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.i("Personal", getClass() + ".onDestroy() chamado");
		BugSenseHandler.closeSession(this);
	}

	/**
	 * The positive button deletes through alunoBO, which only iniciaInfo assigns; without extras
	 * the call throws, the error is logged, and the screen still closes.
	 */
	@SuppressLint("NewApi")
	public void trataDeleteAluno() {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setTitle((getString(R.string.deletarAlunoTitulo)) + " ?");
		alerta.setMessage(getString(R.string.deletarAlunoPergunta) + " '" + aluno.getNome() + "' ?");
		alerta.setPositiveButton(getString(R.string.sim), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					alunoBO.deletarAluno(aluno, InfoAtletaActivity.this);
					Toast.makeText(InfoAtletaActivity.this, getString(R.string.alunoDeletado),
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Log.e("D2D Training", "Erro ao deletar o Aluno  " + e.toString());
					BugSenseHandler.sendException(e);
				}
				// finish runs whether or not the delete succeeded, returning to the caller.
				finish();
			}
		});
		// The negative button has an empty body; the dialog just closes.
		alerta.setNegativeButton(getString(R.string.nao), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alerta.show();
	}

	/**
	 * A two-way choice: the positive button starts a new evaluation, subject to the license check,
	 * and the negative button opens the history.
	 */
	public void trataClickAvaliacao() {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setTitle(getString(R.string.escolhaTitulo));
		alerta.setMessage(getString(R.string.criarOuConsultar, aluno.getNome()));
		alerta.setPositiveButton(getString(R.string.novaAvaliacao), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// licenca 1: limite de uma avaliacao por aluno
				if (PersonalUtils.getInstance().TPO_LICENCA == 1) {
					if (aluno.getUltimaAvaliacaoAluno() != null)
						PersonalUtils.getInstance().mostraAlertaVersoesCompletas(InfoAtletaActivity.this,
								getString(R.string.go_pro_aval_limit, String.valueOf(1)));
					else
						avaliarAluno(aluno.getIdAluno());
				} else
					avaliarAluno(aluno.getIdAluno());
			}
		});
		alerta.setNegativeButton(getString(R.string.historicoAvaliacoes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						verHistoricoAvaliacoes(aluno.getIdAluno());
					}
				});
		alerta.show();
	}

	public void trataClickTreino() {
		treinoAluno();
	}

	// Listeners
	private View.OnClickListener mEditarListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			editarAluno(aluno.getIdAluno());
		}
	};
	private View.OnClickListener mAvaliacaoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			trataClickAvaliacao();
		}
	};
	private View.OnClickListener mTreinoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			trataClickTreino();
		}
	};
	private View.OnClickListener mDeletarListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			deletarAluno(aluno.getIdAluno());
			// Same as the DELETAR menu case: the result is set before the user answers the dialog.
			setResult(ListAtletaActivity.RESULT_ATUALIZAR);
		}
	};
	/**
	 * Opening panel 1 closes panel 2; a second click closes panel 1 alone, so both panels can end
	 * up hidden.
	 */
	private View.OnClickListener mMostrarEsconderInfoEspeciaisListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!mostrandoInfoEspeciais1) {
				mostraInfoEspeciais1();
				escondeInfoEspeciais2();
			} else
				escondeInfoEspeciais1();
		}
	};
	/**
	 * Mirror of the listener above: opening panel 2 closes panel 1.
	 */
	private View.OnClickListener mMostrarEsconderInfoEspeciaisListener2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!mostrandoInfoEspeciais2) {
				mostraInfoEspeciais2();
				escondeInfoEspeciais1();
			} else
				escondeInfoEspeciais2();
		}
	};

	/**
	 * Hides both the scroll container and the panel inside it, and switches the button icon to the
	 * plus image.
	 */
	public void escondeInfoEspeciais1() {
		scrollPainelInfoEspeciais1.setVisibility(View.GONE);
		painelInfoEspeciais1.setVisibility(View.GONE);
		setImgBotao(maxMinButton1, res.getDrawable(R.drawable.plus_green));
		mostrandoInfoEspeciais1 = false;
	}

	public void mostraInfoEspeciais1() {
		scrollPainelInfoEspeciais1.setVisibility(View.VISIBLE);
		painelInfoEspeciais1.setVisibility(View.VISIBLE);
		setImgBotao(maxMinButton1, res.getDrawable(R.drawable.menos_red));
		mostrandoInfoEspeciais1 = true;
	}

	/**
	 * Unlike the show method, this does not touch painelAvalMaior.
	 */
	public void escondeInfoEspeciais2() {
		painelInfoEspeciais2.setVisibility(View.GONE);
		mostrandoInfoEspeciais2 = false;
		setImgBotao(maxMinButton2, res.getDrawable(R.drawable.plus_green));
	}

	/**
	 * Uses the older background setter, whose deprecation warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	public void setImgBotao(Button botao, Drawable imag) {
		botao.setBackgroundDrawable(imag);
	}

	/**
	 * desenhaInfoEspec2 makes the evaluation block visible first, so the null check below must
	 * come after it to hide the block again. The flag is set to true even when nothing is shown.
	 */
	public void mostraInfoEspeciais2() {
		desenhaInfoEspec2();
		if (aluno.getUltimaAvaliacaoAluno() == null) {
			painelAvalMaior.setVisibility(View.INVISIBLE);
			painelInfoEspeciais2.setVisibility(View.INVISIBLE);
		} else
			painelInfoEspeciais2.setVisibility(View.VISIBLE);
		setImgBotao(maxMinButton2, res.getDrawable(R.drawable.menos_red));
		mostrandoInfoEspeciais2 = true;
	}

	/**
	 * Shows the evaluation labels and block; panel 2 is made visible only when a last evaluation
	 * exists.
	 */
	public void desenhaInfoEspec2() {
		painelAvalMaior.setVisibility(View.VISIBLE);
		ultimaAvalLabel.setVisibility(View.VISIBLE);
		dataUltAval.setVisibility(View.VISIBLE);
		if (aluno.getUltimaAvaliacaoAluno() != null)
			painelInfoEspeciais2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Shows the full email in an alert, unlike the shortened text in the field.
	 */
	private View.OnClickListener emailTvClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				PersonalUtils.getInstance().mostraAlerta(getString(R.string.email), aluno.getEmail(), 
						InfoAtletaActivity.this);
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao mostrar email, na InfoAlunoActivity + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	};

	/**
	 * Builds the full list of asymmetries again at click time, rather than reading the shortened
	 * field text.
	 */
	private View.OnClickListener assimetriaTvClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				String assimAluno = PersonalUtils.getInstance().getAssimetriasConcatenadas(aluno,
						InfoAtletaActivity.this);
				PersonalUtils.getInstance().mostraAlerta(getString(R.string.assimetria), assimAluno,
						InfoAtletaActivity.this);
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao mostrar assimetrias, na InfoAlunoActivity + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	};

	/**
	 * Same pattern for deviations: the full list is shown, while the field holds only the first
	 * one.
	 */
	private View.OnClickListener desvioTvClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				String deviosAluno = PersonalUtils.getInstance()
						.getDesviosConcatenadas(aluno, InfoAtletaActivity.this);
				PersonalUtils.getInstance()
						.mostraAlerta(getString(R.string.desvio), deviosAluno, InfoAtletaActivity.this);
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao mostrar desvios, na InfoAlunoActivity + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	};

	/**
	 * A null observation throws inside the try, so the error is logged and no alert appears; an
	 * empty one shows the "nenhum" text.
	 */
	private View.OnClickListener obsTvClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (aluno.getObs().length() > 0)
					PersonalUtils.getInstance().mostraAlerta(getString(R.string.obs), aluno.getObs(), 
							InfoAtletaActivity.this);
				else
					PersonalUtils.getInstance().mostraAlerta(getString(R.string.obs),
							getString(R.string.nenhum),InfoAtletaActivity.this);
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao mostrar obs, na InfoAlunoActivity + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	};
}
