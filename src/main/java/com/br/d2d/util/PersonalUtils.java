/*
 * Shared helper for a training app. A lazily built singleton holds a bitmap memory cache, two
 * default no-photo bitmaps, the Facebook SDK objects and a list of disease names, while public
 * static fields hold session-wide state (language, screen-size flags, user type, licence,
 * preferences) that setup methods fill and other screens read. Images go through
 * loadBitmapIntoImageView, which shows a cached bitmap or binds an AsyncDrawable carrying a
 * BitmapWorkerTask to the view, so cancelPotentialWork can later find and cancel a stale decode.
 * Translation helpers turn numeric ids of asymmetries, postural deviations, objectives and phases
 * into localized strings. The review choice and terms-of-use answer live in the PREFS_NAME
 * preferences; the terms, review and settings dialogs chain into each other and can end the
 * current activity through cancelLogin or cancelActivity.
 */
package com.br.d2d.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.br.d2d.R;
import com.br.d2d.activity.PreferenciasActivity;
import com.br.d2d.activity.VersoesActivity;
import com.br.d2d.activity.facebook.FriendPicker;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AssimetriaBean;
import com.br.d2d.bean.DesvioPosturaBean;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bean.ObjetivoBean;
import com.br.d2d.bean.UsuarioBean;
import com.br.d2d.bean.UsuarioFaceInfoBean;
import com.br.d2d.bo.ConfiguracoesBO;
import com.br.d2d.bo.TreinoBO;
import com.br.d2d.bo.UsuarioBO;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.AvaliacaoFisDAO;
import com.br.d2d.dao.DesvioDAO;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.model.GraphUser;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.datetimepicker.date.DatePickerDialog;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalUtils {
	/**
	 * Folder name appended to the external storage root by createDirRaizIfNotExists and
	 * montaNomePastaAluno.
	 */
	public static final String NOMEPROJETO = "D2DTraining";
	/**
	 * Tag passed to every Log.e call in this class.
	 */
	public static final String CATEGORIA = "D2D Training";

	public static final String PASTA_BD = "DB Backup";

	public static final String CHAVE_DESBLOQUEIO = "UNLOCK_KEY_PLACEHOLDER";

	public static final String URL_FACE_PAGE = "http://social.example/app-page";
	public static final String URL_SITE_DAY_TO_DAY = "http://www.vendor.example/app/";

	public static final String URL_D2D_PRO = "market://details?id=com.br.fenroto";
	public static final String URL_D2D_ME = "market://details?id=com.br.d2d.atleta";

	/**
	 * Pixel thresholds tested against the shorter screen side in defineNivelResolucao: 320 or less
	 * sets EH_MINIMA_RES, 720 or more sets EH_MAX_RES.
	 */
	public static final int VALOR_MIN_RESOLUCAO = 320;
	public static final int VALOR_MAX_RESOLUCAO = 720;

	// IDIOMA
	public static final int IDIOMA_PT = 1;
	public static final int IDIOMA_EN = 2;
	public static final int IDIOMA_ES = 3;

	/**
	 * Set by arrumaIdiomaUsuario from the default locale; the date helpers switch to month-first
	 * formatting only when it equals IDIOMA_EN.
	 */
	public static int IDIOMA_USUARIO;

	// Versao do app
	public static final int FREE = 1;
	public static final int PRO = 2;
	/**
	 * Compared against TPO_USUARIO in the review and settings dialogs to choose the athlete texts
	 * and store link, and against VERSAO_APP in getAppName.
	 */
	public static final int ATLETA_FREE = 3;
	public static final int BETA_TESTER = 1;

	// Tpo Logins
	public static final int LOGIN_FACE = 1;
	public static final int ENTRAR_SEM_LOGIN = 2;

	// Tipo de usuario
	public static final int USUARIO_NORMAL = 2;
	public static final int USUARIO_ATLETA = 3;

	// Opcao de review
	public static final int REVIEW_OK = 1;
	/**
	 * Values stored under REVIEW_USER; REVIEW_LATER is also the default read when nothing is
	 * stored, so a fresh install counts as ask-later and the review prompt can appear.
	 */
	public static final int REVIEW_NO = 2;
	public static final int REVIEW_LATER = 3;

	// Resposta termo de uso
	public static final int TERMO_OK = 1;
	/**
	 * Values stored under TERMO_USO; getPrefsTermo treats TERMO_NOK, a missing value and any other
	 * number as not accepted.
	 */
	public static final int TERMO_NOK = 2;

	// Valores de resultado
	/**
	 * Retorno para a tela de login
	 */
	public static final int RESULT_RETURN_TO_LOGIN_SCREEN = 42;
	public static final int RESULT_EXIT = 3;

	// DATAS ------------------------------------------------------------------
	protected static SimpleDateFormat formatoBR = new SimpleDateFormat(
			"dd/MM/yyyy");
	/**
	 * Both formatters are shared static SimpleDateFormat objects, which keep internal state while
	 * parsing or formatting, so callers must use them from one thread at a time.
	 */
	protected static SimpleDateFormat formatoUSA = new SimpleDateFormat(
			"MM/dd/yyyy");

	// ------------------------------------------------------------------------

	public static final String TERMO_USO = "TermoDeUso";
	/**
	 * Pixel size requested for the large profile picture URL in setFotoUsuarioDoFacebook and
	 * preencheUsuarioFaceOld.
	 */
	public static int FOTO_WIDTH = 200;
	public static int FOTO_HEIGHT = 200;

	/**
	 * Set by defineNivelResolucao; both stay false until it runs, and isLayoutNormalHigh reads
	 * EH_MAX_RES.
	 */
	public static boolean EH_MINIMA_RES = false;
	public static boolean EH_MAX_RES = false;

	/**
	 * -1 until defineNivelResolucao copies the display metrics.
	 */
	public static int SCREEN_HEIGHT = -1;
	public static int SCREEN_WIDTH = -1;

	// ------------------------------------------------------------------------

	public static int VERSAO_APP = 0;

	public static final int ABOUT = 1;

	// ------- VARIAVEIS DE LISTAGEM ALUNOS ---------- /
	public static int TPO_LICENCA = -1;
	/**
	 * Set through arrumaTpoUsuario; while it is still -1 it matches no version constant, so the
	 * dialogs take their non-athlete branch.
	 */
	public static int TPO_USUARIO = -1;
	public static int PREFERENCIA_LISTAGEM_C_FOTO = 1;
	@Deprecated
	public static int PREFERENCIA_LISTAGEM_SEM_FOTO = 2;
	/**
	 * Filled by opcaoReviewUsuario from the stored review choice; -1 until then.
	 */
	public static int REALIZA_REVIEW_USUARIO = -1;
	// -------------------------------------------- /

	public static int PREFERENCIA_LISTAGEM_ALUNO;
	/**
	 * Loaded by arrumaMedidaUsuario from ConfiguracoesBO; PREFERENCIA_LISTAGEM_ALUNO above is
	 * loaded the same way by arrumaOpcaoListagemFoto.
	 */
	public static int PREFERENCIA_MEDIDA;
	public static final String PREFS_NAME = "PrefsD2D";
	/**
	 * Reassigned by each preference helper below before it is used, so it refers to the PREFS_NAME
	 * file opened from the latest context passed in.
	 */
	public static SharedPreferences sp;

	/**
	 * Empty until createDirRaizIfNotExists runs (the constructor calls it), then the external
	 * storage root plus separator plus NOMEPROJETO.
	 */
	public static String ENDERECO_SD_RAIZ = "";

	protected String APP_ID_FACE = "FACEBOOK_APP_ID_PLACEHOLDER";

	/**
	 * Built in the constructor and static, so logoutSessaContaFacebook and preencheUsuarioFaceOld
	 * work with the same object; null until getInstance has run once.
	 */
	public static Facebook fb;
	public static AsyncFacebookRunner asyncRunner;
	public static FriendPicker selecaoUsuarioFacebook;

	/**
	 * Single instance, created on the first getInstance call.
	 */
	private static PersonalUtils ptBusiness;

	/**
	 * Loaded by arrumaUsuarioEmSessao; precisaArrumarDefinicoesUsuario dereferences it, so it must
	 * be set before the terms or settings dialogs continue.
	 */
	public static UsuarioBean usuarioEmSessao;
	/**
	 * Replaced with an empty bean by the constructor and filled by preencheUsuarioFace, whose
	 * picture downloads finish later on a background task.
	 */
	public static UsuarioFaceInfoBean usuarioFaceEmSessao;
	/**
	 * Taken from the default no-photo drawables in the constructor; each stays null if its
	 * drawable is not a BitmapDrawable.
	 */
	public Bitmap semFotoListViewBitmap;
	public Bitmap semFotoInfoBitmap;

	/**
	 * Names of postural deviations; null until arrumaDoencas runs.
	 */
	protected String[] doencas;

	public static final int DIALOG_PERMISSAO = 1;

	public static final String REVIEW_USER = "ReviewUser";

	public static final String TRACKER_K = "TRACKER_KEY_PLACEHOLDER";

	// Flag para debugar picasso
	public static final boolean FLAG_PICASSO_DEBUG = false;

	/**
	 * Runs once, through getInstance. fb must exist before the AsyncFacebookRunner that wraps it,
	 * and the memory cache is created here so the image methods can use it as soon as an instance
	 * exists.
	 */
	private PersonalUtils() {
		arrumaIdiomaUsuario();
		createDirRaizIfNotExists();
		usuarioFaceEmSessao = new UsuarioFaceInfoBean();
		fb = new Facebook(APP_ID_FACE);
		asyncRunner = new AsyncFacebookRunner(fb);
		selecaoUsuarioFacebook = new FriendPicker();
		initializeMemoryCache();
		// Carregando bitmaps default
		Drawable tempDw = ApplicationContext.getContext().getResources()
				.getDrawable(R.drawable.no_photo_c_dtd_lst_view);
		// getDrawable can return other Drawable subclasses, and only a BitmapDrawable exposes a
		// Bitmap.
		if (tempDw instanceof BitmapDrawable) {
			semFotoListViewBitmap = ((BitmapDrawable) tempDw).getBitmap();
		}
		tempDw = ApplicationContext.getContext().getResources()
				.getDrawable(R.drawable.no_photo_c_dtd);
		if (tempDw instanceof BitmapDrawable) {
			semFotoInfoBitmap = ((BitmapDrawable) tempDw).getBitmap();
		}
	}

	/**
	 * Verifica o tamanho da memoria e cria o cache
	 */
	private void initializeMemoryCache() {
		// Pegando o tamanho da memoria disponivel
		final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Usando 1/8 for cache
		final int cacheSize = memClass / 8;
		// maxMemory is in bytes, so memClass is the heap limit in KB; a 64 MB limit gives 65536 KB
		// and a cache of 8192 KB. sizeOf reports each bitmap in KB as well, so capacity and
		// entries share one unit: a 100x100 ARGB_8888 bitmap has 400 row bytes, 400*100/1024 = 39
		// KB. Integer division makes bitmaps under 1 KB count as 0.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	/**
	 * The first call runs the constructor, which reads resources through ApplicationContext and
	 * creates the storage folder, so that context must already be available.
	 */
	public static PersonalUtils getInstance() {
		if (ptBusiness == null) {
			ptBusiness = new PersonalUtils();
		}
		return ptBusiness;
	}

	// ----------------- CODIGO DE LISTAGEM COM IMAGENS -------------------/
	private LruCache<String, Bitmap> mMemoryCache;

	/**
	 * Ignores null or blank keys and keeps the first bitmap stored for a key; a later bitmap under
	 * the same key is dropped, not swapped in.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (key != null && key.trim().length() > 0) {
			if (getBitmapFromMemCache(key) == null) {
				mMemoryCache.put(key, bitmap);
			}
		}
	}

	/**
	 * Returns null on a miss; LruCache.get throws on a null key, which addBitmapToMemoryCache
	 * guards against before calling here.
	 */
	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * Full byte count, unlike the cache's sizeOf which divides by 1024: 400 row bytes times 100
	 * rows gives 40000 here.
	 */
	public int sizeOf(Bitmap data) {
		return data.getRowBytes() * data.getHeight();
	}

	/**
	 * Returns true when the caller should start a load: no task is bound to the view, or the bound
	 * task was for another file and has just been cancelled. Returns false when the same file is
	 * already loading, so a recycled list row does not start a second decode.
	 */
	public boolean cancelPotentialWork(String filepath,
			ImageView imageView) {
		boolean newWork = true;
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			final String bitmapFilepath = bitmapWorkerTask.getFilepath();
			// Somente cancela se o arquivo é diferente
			if (!bitmapFilepath.equals(filepath)) {
				// A task for a different file is stale for this view, so it is cancelled with
				// interruption allowed.
				bitmapWorkerTask.cancel(true);
			} else {
				newWork = false;
			}
		}
		return newWork;
	}

	/**
	 * Null or blank paths do nothing. The view is sized first; a cache hit is shown at once, and
	 * on a miss a worker task decodes the file in the background at width by height.
	 */
	public void loadBitmapIntoImageView(String filepath, ImageView iv,
			int width, int height) {
		if (filepath != null && filepath.trim().length() > 0) {
			CameraUtils.setImageViewDimensions(iv, width, height);
			if (cancelPotentialWork(filepath, iv)) {
				Bitmap bitmap = getBitmapFromMemCache(filepath);
				if (bitmap != null) {
					iv.setImageBitmap(bitmap);
				} else {
					// inJustDecodeBounds makes decodeFile read only the image size into options
					// and return null, so the AsyncDrawable gets a null bitmap; what matters to
					// getBitmapWorkerTask is that the view's drawable now refers to the task.
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					Bitmap mPlaceHolderBitmap = BitmapFactory.decodeFile(
							filepath, options);
					final BitmapWorkerTask task = new BitmapWorkerTask(iv,
							width, height);
					final BitmapWorkerTask.AsyncDrawable asyncDrawable = new BitmapWorkerTask.AsyncDrawable(
							mPlaceHolderBitmap, task);
					// The drawable is set before execute, so a later call for the same view can
					// already find this task through getBitmapWorkerTask.
					iv.setImageDrawable(asyncDrawable);
					task.execute(filepath);
				}
			}
		}
	}

	/**
	 * @param imageView
	 *            Any imageView
	 * @return Retrieve the currently active work task (if any) associated with
	 *         this imageView. null if there is no such task.
	 */
	private BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			// Any other drawable, including an already decoded bitmap or null, means no pending
			// task.
			if (drawable instanceof BitmapWorkerTask.AsyncDrawable) {
				final BitmapWorkerTask.AsyncDrawable asyncDrawable = (BitmapWorkerTask.AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * Runs the Picasso download on an AsyncTask and then waits on get(), so the calling thread
	 * blocks until the bitmap arrives; the captured url is what gets loaded, not the execute
	 * argument. Returns null when Picasso throws IOException; the checked exceptions come from
	 * get().
	 */
	public static Bitmap downloadPhotoAsBitmap(final String url)
			throws InterruptedException, ExecutionException {
		class DownloadImagem extends AsyncTask<String, Void, Bitmap> {

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = null;
				try {
					Picasso.with(ApplicationContext.getContext()).setDebugging(
							FLAG_PICASSO_DEBUG);
					bitmap = Picasso.with(ApplicationContext.getContext()).load(Uri.parse(url))
							.get();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return bitmap;
			}
		}
		DownloadImagem task = new DownloadImagem();
		return task.execute(url).get();
	}

	// ------------------------------- FACEBOOK --------------------------------

	public void preencheUsuarioFace() {
		// getActiveSession is dereferenced directly, so an active session must exist. The me
		// request is asynchronous: the bean is filled in the callback and the pictures later
		// still, so code reading usuarioFaceEmSessao right after this call can find it empty.
		Session session = Session.getActiveSession();
		if (session.isOpened()) {

			Request.executeMeRequestAsync(session,
					new Request.GraphUserCallback() {
						
						@Override
						public void onCompleted(GraphUser user,
								Response response) {
							if (user != null) {
								final String idUser = user.getId();
								usuarioFaceEmSessao.setIdFace(user.getId());
								usuarioFaceEmSessao.setNome(user.getName());
								// Gender and email are generic properties that may be absent; an
								// absent one is stored as null.
								Object tempObj = user.getProperty("gender");
								usuarioFaceEmSessao
										.setGenero(tempObj != null ? tempObj
												.toString() : null);
								usuarioFaceEmSessao.setDataNascimentoString(user
										.getBirthday());
								// A birthday that arrumaDataNasc cannot parse is only logged; the
								// raw string stays set and the later fields are still filled.
								try {
									usuarioFaceEmSessao.arrumaDataNasc();
								} catch (ParseException e) {
									Log.e(CATEGORIA, e.getMessage());
								}
								tempObj = user.getProperty("email");
								usuarioFaceEmSessao
										.setEmail(tempObj != null ? tempObj
												.toString() : null);
								// Uses the id captured at the top, so the picture download starts
								// even when the birthday was unreadable.
								setFotoUsuarioDoFacebook(idUser);
							}
						}
					});
		}
	}

	/**
	 * Downloads two pictures in the background: the normal size, then one sized FOTO_WIDTH by
	 * FOTO_HEIGHT (200 by 200 by default, giving ?width=200&height=200). An IOException on the
	 * first skips the second, so neither picture is updated.
	 */
	public void setFotoUsuarioDoFacebook(final String idUser) {
		class DownloadImagem extends AsyncTask<String, Void, Void> {

			@Override
			protected Void doInBackground(String... params) {
				try {
					String urlAsString = "http://graph.facebook.com/" + idUser
							+ "/picture?type=normal";
					Bitmap bmp = Picasso.with(ApplicationContext.getContext()).load(urlAsString).get();
					usuarioFaceEmSessao.setFotoUsuarioNormal(bmp);
					urlAsString = "http://graph.facebook.com/" + idUser
							+ "/picture?width=" + FOTO_WIDTH + "&height="
							+ FOTO_HEIGHT;
					bmp = Picasso.with(ApplicationContext.getContext()).load(urlAsString).get();
					usuarioFaceEmSessao.setFotoUsuarioGrande(bmp);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		}
		new DownloadImagem().execute(idUser);
	}

	/**
	 * Does all its network work on the calling thread (the me request, two picture streams and an
	 * HTTP GET), so it must not run on the main thread, where Android rejects network access.
	 */
	public void preencheUsuarioFaceOld() {
		try {
			String jsonUser = fb.request("me");
			JSONObject obj = new JSONObject(jsonUser);
			final String idUser = obj.optString("id");
			// optString returns an empty string, not null, for an absent key.
			usuarioFaceEmSessao.setIdFace(obj.optString("id"));
			usuarioFaceEmSessao.setNome(obj.optString("name"));
			usuarioFaceEmSessao.setGenero(obj.optString("gender"));

			URL urlFotoNormal = new URL("http://graph.facebook.com/" + idUser
					+ "/picture?type=normal");
			// decodeStream returns null when the response is not an image, and that null is stored
			// as is.
			Bitmap bmp = BitmapFactory.decodeStream(urlFotoNormal.openConnection()
					.getInputStream());

			// FOTO PEQUENA
			usuarioFaceEmSessao.setFotoUsuarioNormal(bmp);

			URL urlFotoGrande = new URL("http://graph.facebook.com/" + idUser
					+ "/picture?width=" + FOTO_WIDTH + "&height="
					+ FOTO_HEIGHT);
			bmp = BitmapFactory.decodeStream(urlFotoGrande.openConnection()
					.getInputStream());

			// FOTO GRANDE
			usuarioFaceEmSessao.setFotoUsuarioGrande(bmp);

			// Asks for birthday and email, which the me request above does not read; the access
			// token is appended to the query.
			String testURL = "https://graph.facebook.com/me?fields=name,birthday,email,gender,location&access_token="
					+ fb.getAccessToken();
			try {
				HttpClient hc = new DefaultHttpClient();
				HttpGet get = new HttpGet(testURL);
				HttpResponse rp;

				rp = hc.execute(get);

				// Only a 200 response is parsed; any other status leaves birthday and email
				// untouched.
				if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// Get the data in the entity
					String result = EntityUtils.toString(rp.getEntity());
					JSONObject object = new JSONObject(result);
					// get throws JSONException for an absent field and the cast fails for a
					// non-string; the catch below logs either, so a missing birthday also skips
					// the email.
					usuarioFaceEmSessao.setDataNascimentoString((String) object
							.get("birthday"));
					usuarioFaceEmSessao.arrumaDataNasc();
					usuarioFaceEmSessao.setEmail((String) object.get("email"));
				}
			} catch (Exception e) {
				Log.e(CATEGORIA, e.getMessage());
			}

		} catch (MalformedURLException e) {
			// A failure in the me request or either picture ends the method here, leaving the
			// later fields unfilled.
			Log.e(CATEGORIA, e.toString());
		} catch (JSONException e) {
			Log.e(CATEGORIA, e.toString());
		} catch (IOException e) {
			Log.e(CATEGORIA, e.toString());
		}

	}

	// -------------------------------------------------------------------------

	public void arrumaUsuarioEmSessao(Context ctx) throws Exception {
		// Loads the user with id 1; any exception from the BO reaches the caller and
		// usuarioEmSessao keeps its old value.
		usuarioEmSessao = new UsuarioBO(ctx)
				.getUsuario(1, ctx);
	}

	public void arrumaTpoUsuario(int tpoUsuario) {
		TPO_USUARIO = tpoUsuario;
	}

	public void arrumaTpoLicenca(int tpoLicenca) {
		TPO_LICENCA = tpoLicenca;
	}

	public void arrumaIdiomaUsuario() {
		// Uses contains on the language code: 'pt' gives IDIOMA_PT, 'es' gives IDIOMA_ES, and
		// anything else, such as 'fr', gives IDIOMA_EN.
		if (java.util.Locale.getDefault().getLanguage().contains("pt")) {
			IDIOMA_USUARIO = IDIOMA_PT;
		} else if (java.util.Locale.getDefault().getLanguage().contains("es")) {
			IDIOMA_USUARIO = IDIOMA_ES;
		} else {
			IDIOMA_USUARIO = IDIOMA_EN;
		}
	}

	/**
	 * Works on the shorter side so the result does not depend on orientation. 480x800 gives 480,
	 * neither flag set; 320x480 gives 320, which is not above 320, so EH_MINIMA_RES is true;
	 * 720x1280 gives 720, so EH_MAX_RES is true.
	 */
	public void defineNivelResolucao(Context ctx) {
		int menor;
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		SCREEN_HEIGHT = dm.heightPixels;
		SCREEN_WIDTH = dm.widthPixels;
		if (SCREEN_HEIGHT < SCREEN_WIDTH) {
			menor = SCREEN_HEIGHT;
		} else {
			menor = SCREEN_WIDTH;
		}
		if (menor > VALOR_MIN_RESOLUCAO) {
			EH_MINIMA_RES = false;
		} else {
			EH_MINIMA_RES = true;
		}
		// Verificando maxima resolucao
		if (menor >= VALOR_MAX_RESOLUCAO) {
			EH_MAX_RES = true;
		} else {
			EH_MAX_RES = false;
		}
	}

	public void arrumaMedidaUsuario(Context ctx) {
		ConfiguracoesBO confBO = new ConfiguracoesBO(ctx);
		PREFERENCIA_MEDIDA = confBO.getPreferenciaMedida(ctx);
	}

	public void arrumaOpcaoListagemFoto(Context ctx) {
		ConfiguracoesBO confBO = new ConfiguracoesBO(ctx);
		PREFERENCIA_LISTAGEM_ALUNO = confBO.getPreferenciaListagemAlunos(ctx);
	}

	public void opcaoReviewUsuario(Context ctx) {
		sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as REVIEW_LATER, the same default getPrefsReviewUsuario uses.
		REALIZA_REVIEW_USUARIO = sp.getInt(REVIEW_USER, REVIEW_LATER);
	}

	/**
	 * Rebuilds the array on each call from the DAO list, in its order, keeping only the problem
	 * names.
	 */
	public void arrumaDoencas(Context ctx) {
		DesvioDAO desv = new DesvioDAO(ctx);

		List<DesvioPosturaBean> listaDesvio = desv.getListaDesvios(ctx);
		doencas = new String[listaDesvio.size()];
		for (int i = 0; i < listaDesvio.size(); i++) {
			doencas[i] = listaDesvio.get(i).getNomeProblema();
		}

	}

	public String[] getDoencas() {
		return doencas;
	}

	public void setDoencas(String[] doencas) {
		this.doencas = doencas;
	}

	public String[] separeStringPorVirgula(String texto) {
		// trim removes outer whitespace only, so 'a, b' gives 'a' and ' b'; split drops trailing
		// empty pieces, so ',a,' gives '' and 'a'. A null text throws.
		return texto.trim().split(",");
	}

	/**
	 * Joins the translated names with ', ', e.g. ids 2 and 5 give the bracos text, ', ', then the
	 * ombros text.
	 */
	public String getAssimetriasConcatenadas(AlunoBean aluno,
			final Context ctx) {
		String s;
		if (!aluno.getLstAssimetrias().isEmpty()) {
			s = "";
			ArrayList<String> lista = getNomesAssimTodasLinguas(aluno, ctx);
			for (int i = 0; i < lista.size(); i++) {
				s += lista.get(i);
				if (i < lista.size() - 1) {
					s += ", ";
				}
			}
			// An empty join happens when no id is 1 to 5, so a non-empty list of unknown ids still
			// shows the 'nenhuma' text.
			if (s.equals("") || s.equals("null")) {
				s = ctx.getString(R.string.nenhuma);
			}
		} else {
			s = ctx.getString(R.string.nenhuma);
		}
		return s;

	}

	/**
	 * Each later check overwrites sRetorno, so the text is for the highest id from 1 to 5 present,
	 * not the first in the list; '..' is appended when the list has more than one entry. [1, 3]
	 * gives the coxas text plus '..'; [7] gives ''; [7, 8] gives '..'.
	 */
	public String getPrimeiraAssimTdsLinguias(AlunoBean aluno, Context ctx) {

		ArrayList<Integer> lstIndices = getIndicesAssim(aluno
				.getLstAssimetrias());
		String sRetorno = "";
		if (lstIndices.contains(1)) {
			sRetorno = ctx.getString(R.string.antebracos);
		}
		if (lstIndices.contains(2)) {
			sRetorno = ctx.getString(R.string.bracos);
		}
		if (lstIndices.contains(3)) {
			sRetorno = ctx.getString(R.string.coxas);
		}
		if (lstIndices.contains(4)) {
			sRetorno = ctx.getString(R.string.panturrilhas);
		}
		if (lstIndices.contains(5)) {
			sRetorno = ctx.getString(R.string.ombros);
		}
		if (lstIndices.size() > 1) {
			sRetorno += "..";
		}
		return sRetorno;
	}

	/**
	 * Output follows the fixed id order 1 to 5, so list order and duplicates do not matter, and
	 * ids outside that range add nothing.
	 */
	public ArrayList<String> getNomesAssimTodasLinguas(AlunoBean aluno,
			Context ctx) {
		ArrayList<String> lstNomes = new ArrayList<String>();
		ArrayList<Integer> lstIndices = getIndicesAssim(aluno
				.getLstAssimetrias());
		if (lstIndices.contains(1)) {
			lstNomes.add(ctx.getString(R.string.antebracos));
		}
		if (lstIndices.contains(2)) {
			lstNomes.add(ctx.getString(R.string.bracos));
		}
		if (lstIndices.contains(3)) {
			lstNomes.add(ctx.getString(R.string.coxas));
		}
		if (lstIndices.contains(4)) {
			lstNomes.add(ctx.getString(R.string.panturrilhas));
		}
		if (lstIndices.contains(5)) {
			lstNomes.add(ctx.getString(R.string.ombros));
		}
		return lstNomes;
	}

	/**
	 * One entry per bean, in list order with duplicates; the callers only use contains and size.
	 */
	public ArrayList<Integer> getIndicesAssim(
			ArrayList<AssimetriaBean> lstAssimetria) {
		ArrayList<Integer> lstIndices = new ArrayList<Integer>();
		for (AssimetriaBean ass : lstAssimetria) {
			lstIndices.add(ass.getIdProblema());
		}
		return lstIndices;
	}

	public String getDesviosConcatenadas(AlunoBean aluno, final Context ctx) {

		ArrayList<DesvioPosturaBean> lstDesvio = aluno.getLstDesvios();
		String s;
		// Same join as getAssimetriasConcatenadas, with the user-added deviation's own name last
		// and 'nenhum' as the fallback.
		if (!lstDesvio.isEmpty()) {
			s = "";
			ArrayList<String> lista = getNomesDesvioTodasLinguas(aluno, ctx);
			for (int i = 0; i < lista.size(); i++) {
				s += lista.get(i);
				if (i < lista.size() - 1) {
					s += ", ";
				}
			}

			if (s.equals("") || s.equals("null")) {
				s = ctx.getString(R.string.nenhum);
			}
		} else {
			s = ctx.getString(R.string.nenhum);
		}

		return s;

	}

	/**
	 * Same overwrite pattern as getPrimeiraAssimTdsLinguias, but a user-added deviation replaces
	 * whatever the fixed ids chose: ids [2, 9] with 9 user-added give that bean's own name plus
	 * '..'.
	 */
	public String getPrimeiroDesvioTdsLinguias(AlunoBean aluno, Context ctx) {

		ArrayList<Integer> lstIndices = getIndicesDesvio(aluno.getLstDesvios());
		DesvioPosturaBean desvioAdicional = getDesvioAdicional(aluno
				.getLstDesvios());
		String sRetorno = "";
		if (lstIndices.contains(1)) {
			sRetorno = ctx.getString(R.string.escoliose);
		}
		if (lstIndices.contains(2)) {
			sRetorno = ctx.getString(R.string.cifose);
		}
		if (lstIndices.contains(3)) {
			sRetorno = ctx.getString(R.string.hiperlordose_sem_quebra);
		}
		if (lstIndices.contains(4)) {
			sRetorno = ctx.getString(R.string.ombros_proj_extenso);
		}
		if (lstIndices.contains(5)) {
			sRetorno = ctx.getString(R.string.escapulas_aladas_extenso);
		}
		if (desvioAdicional != null) {
			sRetorno = desvioAdicional.getNomeProblema();
		}
		if (lstIndices.size() > 1) {
			sRetorno += "..";
		}
		return sRetorno;
	}

	/**
	 * Fixed ids 1 to 5 in that order, then at most one user-added name, which is stored text and
	 * not a resource. A user-added bean whose id is also 1 to 5 appears twice, once as resource
	 * text and once by its name.
	 */
	public ArrayList<String> getNomesDesvioTodasLinguas(AlunoBean aluno,
			Context ctx) {
		ArrayList<Integer> lstIndices = getIndicesDesvio(aluno.getLstDesvios());
		ArrayList<String> lstNomes = new ArrayList<String>();
		DesvioPosturaBean desvioAdicional = getDesvioAdicional(aluno
				.getLstDesvios());
		if (lstIndices.contains(1)) {
			lstNomes.add(ctx.getString(R.string.escoliose));
		}
		if (lstIndices.contains(2)) {
			lstNomes.add(ctx.getString(R.string.cifose));
		}
		if (lstIndices.contains(3)) {
			lstNomes.add(ctx.getString(R.string.hiperlordose_sem_quebra));
		}
		if (lstIndices.contains(4)) {
			lstNomes.add(ctx.getString(R.string.ombros_proj_extenso));
		}
		if (lstIndices.contains(5)) {
			lstNomes.add(ctx.getString(R.string.escapulas_aladas_extenso));
		}
		if (desvioAdicional != null) {
			lstNomes.add(desvioAdicional.getNomeProblema());
		}
		return lstNomes;
	}

	public ArrayList<Integer> getIndicesDesvio(
			ArrayList<DesvioPosturaBean> lstDesv) {
		ArrayList<Integer> lstIndices = new ArrayList<Integer>();
		for (DesvioPosturaBean desv : lstDesv) {
			lstIndices.add(desv.getIdProblema());
		}
		return lstIndices;
	}

	/**
	 * Returns the last user-added bean when several exist, or null when none is.
	 */
	public DesvioPosturaBean getDesvioAdicional(
			ArrayList<DesvioPosturaBean> lstDesv) {
		DesvioPosturaBean desvBean = null;
		for (DesvioPosturaBean desv : lstDesv) {
			if (desv.isAddbyuser()) {
				desvBean = desv;
			}
		}
		return desvBean;
	}

	/**
	 * Same overwrite pattern over ids 1 to 6: [1, 6] gives the especifico text plus '..'.
	 */
	public String getPrimeiroObjTdsLinguias(ArrayList<ObjetivoBean> lstObj,
			Context ctx) {
		ArrayList<Integer> lstIndices = getIndicesObj(lstObj);
		String sRetorno = "";
		if (lstIndices.contains(1)) {
			sRetorno = ctx.getString(R.string.hipertrofia);
		}
		if (lstIndices.contains(2)) {
			sRetorno = ctx.getString(R.string.reducao_gordura);
		}
		if (lstIndices.contains(3)) {
			sRetorno = ctx.getString(R.string.tonificacao);
		}
		if (lstIndices.contains(4)) {
			sRetorno = ctx.getString(R.string.cond_fis);
		}
		if (lstIndices.contains(5)) {
			sRetorno = ctx.getString(R.string.fortalecimento);
		}
		if (lstIndices.contains(6)) {
			sRetorno = ctx.getString(R.string.especifico);
		}
		if (lstIndices.size() > 1) {
			sRetorno += "..";
		}
		return sRetorno;
	}

	public ArrayList<String> getNomesObjTodasLinguas(
			ArrayList<ObjetivoBean> lstObj, Context ctx) {
		ArrayList<Integer> lstIndices = getIndicesObj(lstObj);
		ArrayList<String> lstNomes = new ArrayList<String>();
		if (lstIndices.contains(1)) {
			lstNomes.add(ctx.getString(R.string.hipertrofia));
		}
		if (lstIndices.contains(2)) {
			lstNomes.add(ctx.getString(R.string.reducao_gordura));
		}
		if (lstIndices.contains(3)) {
			lstNomes.add(ctx.getString(R.string.tonificacao));
		}
		if (lstIndices.contains(4)) {
			lstNomes.add(ctx.getString(R.string.cond_fis));
		}
		if (lstIndices.contains(5)) {
			lstNomes.add(ctx.getString(R.string.fortalecimento));
		}
		if (lstIndices.contains(6)) {
			lstNomes.add(ctx.getString(R.string.especifico));
		}
		return lstNomes;
	}

	public ArrayList<Integer> getIndicesObj(ArrayList<ObjetivoBean> lstObj) {
		ArrayList<Integer> lstIndices = new ArrayList<Integer>();
		for (ObjetivoBean ob : lstObj) {
			lstIndices.add(ob.getIdObjetivo());
		}
		return lstIndices;
	}

	/**
	 * Takes the objective list directly; an empty list, or one with no id from 1 to 6, gives the
	 * 'nenhum' text.
	 */
	public String getObjsConcatenados(ArrayList<ObjetivoBean> lstObj,
			final Context ctx) {
		String s;
		if (!lstObj.isEmpty()) {
			s = "";
			ArrayList<String> lista = getNomesObjTodasLinguas(lstObj, ctx);
			for (int i = 0; i < lista.size(); i++) {
				s += lista.get(i);
				if (i < lista.size() - 1) {
					s += ", ";
				}
			}
			if (s.equals("") || s.equals("null")) {
				s = ctx.getString(R.string.nenhum);
			}
		} else {
			s = ctx.getString(R.string.nenhum);
		}
		return s;
	}

	/**
	 * Ids 1 to 5 map to phase texts; 0, negatives and anything above 5 give the 'nenhuma' text.
	 */
	public String getNomeFaseTodasLinguas(int idFase, Context ctx) {
		if (idFase == 1) {

			return ctx.getString(R.string.adaptacao);
		} else if (idFase == 2) {

			return ctx.getString(R.string.iniciante);
		} else if (idFase == 3) {

			return ctx.getString(R.string.interm);
		} else if (idFase == 4) {

			return ctx.getString(R.string.experiente);
		} else if (idFase == 5) {

			return ctx.getString(R.string.atleta);
		} else {

			return ctx.getString(R.string.nenhuma);
		}

	}

	public Date dateToDateBR(Date pData) throws ParseException {
		// Formatting and parsing back drops the time of day: 14:30 on a day becomes 00:00 of that
		// day in the default time zone.
		return formatoBR.parse(formatoBR.format(pData));
	}

	public Date dateToDateUSA(Date pData) {
		// Formats month first and hands the text to the Date(String) parser, which reads slash
		// dates month first, so this also yields midnight of the same day.
		return new Date(formatoUSA.format(pData));
	}

	public String dateToStringBR(Date pData) {
		return formatoBR.format(pData);
	}

	public Date stringBrToDateLinguagemUsuario(String dataString)
			throws ParseException {
		// The input must be dd/MM/yyyy whatever the language, and '15/03/2020' gives 15 March 2020
		// in both branches, since dateToDateUSA keeps the day. SimpleDateFormat is lenient by
		// default, so '31/02/2020' rolls over to 2 March.
		Date dataBanco = new Date(formatoBR.parse(dataString)
				.getTime());
		if (IDIOMA_USUARIO == IDIOMA_EN) {
			dataBanco = dateToDateUSA(dataBanco);
		}
		return dataBanco;
	}

	public String dateToStringLinguagemUsuario(Date data) throws ParseException {
		// Only English switches to month first; Portuguese and Spanish share dd/MM/yyyy.
		return IDIOMA_USUARIO == IDIOMA_EN ? dateToStringUSA(data)
				: dateToStringBR(data);
	}

	public Date stringToDateBR(String dataString) throws ParseException {
		return new Date(formatoBR.parse(dataString).getTime());
	}

	public String dateToStringUSA(Date pData) {
		return formatoUSA.format(pData);
	}

	public Date stringToDateUSA(String dataString) throws ParseException {
		return new Date(formatoUSA.parse(dataString).getTime());
	}

	public int[] getDateInfo(String dataString) {
		// Returns the numbers in text order, so '15/03/2020' gives {15, 3, 2020} and a US string
		// gives the month first. Fewer than three parts leave zeros, more than three overflow the
		// array, and a non-number throws NumberFormatException.
		String[] partesData = dataString.trim().split("/");
		int[] resp = new int[3];
		int i = 0;
		for (String parte : partesData) {
			resp[i++] = Integer.parseInt(parte);
		}
		return resp;
	}

	public static boolean createDirRaizIfNotExists() {
		// Sets ENDERECO_SD_RAIZ even when the folder cannot be made; false comes back only if
		// mkdirs fails on a missing folder.
		boolean ret = true;
		ENDERECO_SD_RAIZ = Environment.getExternalStorageDirectory().toString()
				+ File.separator + NOMEPROJETO;
		File file = new File(Environment.getExternalStorageDirectory()
				.toString() + File.separator + NOMEPROJETO);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Log.e(CATEGORIA, "Problem creating Image folder");
				ret = false;
			}
		}
		return ret;
	}

	public static String createDirAlunoIfNotExists(String nomeAluno) {
		// Returns the full path, or null when mkdirs fails; an existing folder returns its path.
		// The name is used raw, so one containing a separator produces nested folders.
		String ret = montaNomePastaAluno(nomeAluno);
		File file = new File(ret);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Log.e(CATEGORIA, "Problema ao criar diretório");
				ret = null;
			}
		}
		return ret;
	}

	public static String montaNomePastaAluno(String nomeAluno) {
		return Environment.getExternalStorageDirectory().toString()
				+ File.separator + NOMEPROJETO + File.separator + nomeAluno;
	}

	public boolean editarFile(String fileAntigo, String fileNovo) {
		// The boolean from renameTo does not reach the return value; false comes back only when an
		// exception is thrown.
		boolean ret = true;
		try {
			File flAntigo = new File(fileAntigo);
			File flNovo = new File(fileNovo);
			flAntigo.renameTo(flNovo);
		} catch (Exception e) {
			Log.e(CATEGORIA, "Problem editando file" + e.getStackTrace());
			ret = false;
		}
		return ret;
	}

	public static boolean deletarFile(String dir) {
		// A path that does not exist counts as success; only a failed delete returns false, and
		// File.delete removes a directory only when it is empty.
		boolean ret = true;
		File file = new File(dir);
		if (file.exists()) {
			if (!file.delete()) {
				Log.e(CATEGORIA, "Problema ao deletar arquivo!");
				ret = false;
			}
		}
		return ret;
	}

	public String getNomeBancoDados(String nome) {
		// Returns the text after the last '/': '/sdcard/DB Backup/app.db' gives 'app.db', and a
		// trailing slash is dropped by split, so 'a/b/' gives 'b'. A string of only slashes leaves
		// no parts and throws.
		String partes[] = nome.split("/");
		return partes[partes.length - 1];
	}

	public boolean jaExisteArquivo(String caminho) {
		boolean ret;
		File arq = new File(caminho);
		if (arq.exists()) {
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * One OK button with an empty listener; the dialog closes on the click by default.
	 */
	public void mostraAlerta(String titulo, String corpo, Context ctx) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(ctx);
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);

		alerta.setPositiveButton(ctx.getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		alerta.show();
	}

	/**
	 * Yes finishes the activity without saving, so context must be an Activity or the cast throws
	 * on that click; No only closes the dialog.
	 */
	public static void sairSemSalvar(final Context context) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setTitle(context.getString(R.string.sair_sem_salvar_titulo));
		alertbox.setMessage(context.getString(R.string.sair_sem_salvar));

		alertbox.setPositiveButton(context.getString(R.string.sim),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						((Activity) context).finish();
					}
				});
		alertbox.setNegativeButton(context.getString(R.string.nao),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		alertbox.show();
	}

	/**
	 * Only TPO_REP_CARGA gets the repetition/load label, long or short by extenso; every other
	 * metric type gets the distance label.
	 */
	public String getLabelTpoMetrica(Context ctx, int tipoMetrica,
			boolean extenso) {
		String retorno;
		if (tipoMetrica == ExercicioBean.TPO_REP_CARGA) {
			if (extenso) {
				retorno = ctx.getString(R.string.rep_carga_grande_label);
			} else {
				retorno = ctx.getString(R.string.rep_carga_label);
			}
		} else {
			retorno = ctx.getString(R.string.distancia_label);
		}
		return retorno;
	}

	public void mostraAlertaVersoesCompletas(final Context ctx, String msgIntro) {
		// Shows msgIntro under the go-pro title, with one button that opens VersoesActivity.
		AlertDialog.Builder alerta = new AlertDialog.Builder(ctx);
		alerta.setTitle(ctx.getString(R.string.go_pro_titulo));

		String msg = ctx.getString(R.string.app_nome_real);
		alerta.setMessage(msgIntro);

		alerta.setPositiveButton(ctx.getString(R.string.go_versoes_d2d),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						abrirVersoesCompletas(ctx);
					}
				});
		alerta.show();
		msg = null;
	}

	/**
	 * Abre a tela com as versões completas do app
	 * 
	 * @param ctx
	 */
	public void abrirVersoesCompletas(Context ctx) {
		Intent it = new Intent(ctx, VersoesActivity.class);
		ctx.startActivity(it);

	}

	/**
	 * Abre a página da versão ME no Google Play
	 * 
	 * @param ctx
	 */
	public void abrirPagGoMe(Context ctx) {
		abrirPagWeb(ctx, URL_D2D_ME);
	}

	/**
	 * Abre a página da versão PRO no Google Play
	 * 
	 * @param ctx
	 */
	public void abrirPagGoPro(Context ctx) {
		abrirPagWeb(ctx, URL_D2D_PRO);
	}

	// Abre o endereço indicado
	public static void abrirPagWeb(Context ctx, String link) {
		// ACTION_VIEW lets the system pick a handler for the link; startActivity throws
		// ActivityNotFoundException when nothing can open it.
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		if (intent != null) {
			intent.setData(Uri.parse(link));
			ctx.startActivity(intent);
		}
	}

	// Verifica se está na hora de realizar um review
	public static void verificaReviewUsuario(final Context context)
			throws Exception {
		final int alunos = new AlunoDAO().getListaAlunos(context).size();
		final int avsFis = new AvaliacaoFisDAO(context).getListaAvaliacoes(
				context).size();
		final int treinos = new TreinoBO(context).getListaTreinosAlunos(context)
				.size();
		// Asks about a review once any rule holds: at least 2 workouts, 3 assessments, 2 students,
		// or 1 workout with 2 assessments. 1 workout, 2 assessments and 1 student match only the
		// last rule. Whether the dialog shows still depends on the stored choice.
		if (treinos >= 2) {
			getPrefsReviewUsuario(context);
		} else if (avsFis >= 3) {
			getPrefsReviewUsuario(context);
		} else if (alunos >= 2) {
			getPrefsReviewUsuario(context);
		} else if ((treinos >= 1 && avsFis >= 2)) {
			getPrefsReviewUsuario(context);
		}

	}

	/**
	 * OK opens PreferenciasActivity; backing out runs cancelLogin, so ctx must be a HoloEverywhere
	 * Activity.
	 */
	public static void mostraAlertaDefinicoesUsuario(String titulo,
			String corpo, final Context ctx) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(ctx);
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);

		alerta.setPositiveButton(ctx.getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						abrirTelaPreferencias(ctx);
					}
				});
		alerta.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				cancelLogin(ctx);
			}
		});
		alerta.show();
	}

	public static void mostraAlertaOk(String titulo, String corpo,
			final Context ctx) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(ctx);
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);

		alerta.setPositiveButton(ctx.getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		alerta.show();
	}

	public static void datePickerHolo(FragmentManager context, String dataBotao) {
		DatePickerDialog data = new DatePickerDialog();
		DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePickerDialog dialog, int year,
					int monthOfYear, int dayOfMonth) {

			}
		};
		data.setOnDateSetListener(mDateSetListener);
		data.show(context);
	}

	/**
	 * Returns the builder unshown, so the caller adds its own buttons and calls show.
	 */
	public static AlertDialog.Builder mostraAlertaDelete(String titulo,
			String corpo, final Context ctx) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(ctx);
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);

		return alerta;
	}

	private static void abrirTelaPreferencias(Context ctx) {
		Intent it = new Intent(ctx, PreferenciasActivity.class);
		ctx.startActivity(it);
	}

	/**
	 * Each button stores its choice before acting: REVIEW_OK and REVIEW_NO stop later prompts,
	 * while Later, or leaving with back, which stores nothing, lets the prompt return. The store
	 * link follows TPO_USUARIO.
	 */
	public static void mostraAlertaReviewApp(final Context ctx) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(ctx);
		alerta.setTitle(ctx.getString(R.string.review_app_title));

		String msg = ctx.getString(R.string.review_app_msg);
		alerta.setMessage(msg);

		alerta.setPositiveButton(ctx.getString(R.string.review_app_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						salvaPrefUsuarioReview(ctx, REVIEW_OK);
						if (TPO_USUARIO == ATLETA_FREE) {
							abrirPagWeb(ctx, URL_D2D_ME);
						} else {
							abrirPagWeb(ctx, URL_D2D_PRO);
						}
					}
				});
		alerta.setNeutralButton(ctx.getString(R.string.review_app_later),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						salvaPrefUsuarioReview(ctx, PersonalUtils.REVIEW_LATER);
					}
				});
		alerta.setNegativeButton(ctx.getString(R.string.review_app_no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						salvaPrefUsuarioReview(ctx, PersonalUtils.REVIEW_NO);
					}
				});
		alerta.show();
	}

	/**
	 * commit writes synchronously before returning.
	 */
	public static void salvaPrefUsuarioReview(Context context, int opcao) {
		// Overwrites any earlier choice under REVIEW_USER in the PREFS_NAME file.
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor config = sp.edit();
		config.putInt(REVIEW_USER, opcao);
		config.commit();
	}

	public static void getPrefsReviewUsuario(Context context) {
		// Restore preferences
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Only REVIEW_LATER or a missing value shows the dialog; REVIEW_NO, REVIEW_OK and unknown
		// numbers do nothing.
		final int opcao = sp.getInt(REVIEW_USER, REVIEW_LATER);
		switch (opcao) {
		case REVIEW_LATER:
			mostraAlertaReviewApp(context);
			break;
		case REVIEW_NO:
			break;
		case REVIEW_OK:
			break;
		default:
			break;
		}
	}

	/*
	 * Mostra a tela de termo de uso ao instalar o app
	 */
	public static void mostraTermoDeUso(final Context ctx) {
		// OK stays disabled until the box is ticked. Accepting saves TERMO_OK, closes the dialog
		// and goes on to the settings prompt, which needs usuarioEmSessao loaded; refusing or
		// cancelling saves TERMO_NOK and ends the activity with the return-to-login result.
		final Dialog diag = new Dialog(ctx);
		diag.setContentView(R.layout.activity_termo_uso);
		diag.setTitle(ctx.getString(R.string.titulo_termo));
		Button ler_termo = (Button) diag.findViewById(R.id.link_termo_uso);
		final Button ok = (Button) diag.findViewById(R.id.bt_term_ok);
		Button nok = (Button) diag.findViewById(R.id.bt_term_nok);
		final CheckBox aceite = (CheckBox) diag.findViewById(R.id.check_aceite);
		// Resetting both makes each new dialog start unaccepted.
		aceite.setChecked(false);
		ok.setEnabled(false);

		aceite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.check_aceite) {
					if (aceite.isChecked()) {
						ok.setEnabled(true);
					} else {
						ok.setEnabled(false);
					}
				}

			}
		});

		ler_termo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				abrirPagWeb(ctx, ctx.getString(R.string.link_termo));
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				salvaPreTermoUso(ctx, PersonalUtils.TERMO_OK);
				diag.dismiss();
				gerenciaPedidoDefinicoesUsuario(ctx);
			}
		});
		nok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				salvaPreTermoUso(ctx, PersonalUtils.TERMO_NOK);
				diag.dismiss();
				cancelLogin(ctx);
			}
		});
		diag.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				salvaPreTermoUso(ctx, PersonalUtils.TERMO_NOK);
				dialog.dismiss();
				cancelLogin(ctx);
			}
		});
		diag.show();
	}

	/*
	 * Salva o aceite ou não do termo de uso nas preferencias
	 */
	public static void salvaPreTermoUso(Context context, int opcao) {
		// Stored under TERMO_USO in the same PREFS_NAME file as the review choice; commit writes
		// before returning.
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor config = sp.edit();
		config.putInt(TERMO_USO, opcao);
		config.commit();
	}

	/*
	 * Recupera o aceite do termo nas preferencias
	 */
	public static boolean getPrefsTermo(Context context) {
		// Restore preferences
		sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as TERMO_NOK, so a fresh install returns false until the terms are
		// accepted.
		final int opcao = sp.getInt(TERMO_USO, PersonalUtils.TERMO_NOK);
		switch (opcao) {
		case TERMO_OK:
			return true;
		case TERMO_NOK:
			return false;
		default:
			return false;
		}
	}

	public static void logoutSessaContaFacebook(final Context context) {
		// getActiveSession must return a session here. It is closed and its token cleared on the
		// calling thread, then the older fb logout runs on a background task; its IOException and
		// MalformedURLException are only printed.
		final Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
		class AsyncLogout extends AsyncTask<Context, Void, Void> {

			@Override
			protected Void doInBackground(Context... params) {
				try {
					fb.logout(params[0]);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		}
		new AsyncLogout().execute(context);
	}

	private static boolean precisaArrumarDefinicoesUsuario() {
		// True while the loaded user has not saved settings; throws if usuarioEmSessao was never
		// loaded.
		return usuarioEmSessao.isUsuarioDefiniu() ? false
				: true;
	}

	/**
	 * Verifica se o usuário já fez definições e mostra 1 dialog se o usuário não fez
	 * 
	 * @param ctx
	 *            , contexto do app
	 */
	public static void gerenciaPedidoDefinicoesUsuario(Context ctx) {
		// Picks one of four texts by updated versus new user and by athlete-free versus any other
		// TPO_USUARIO; the athlete texts take name and app name only, the others also take the
		// mode label.
		if (precisaArrumarDefinicoesUsuario()) {
			String modo = ctx.getString(R.string.modo_usuario);
			String nome = ctx.getString(R.string.nome);
			String nomeApp = ctx.getString(R.string.app_nome_real);
			if (usuarioEmSessao.isFezAtualizacao()) {
				if (TPO_USUARIO == ATLETA_FREE) {
					mostraAlertaDefinicoesUsuario(
							ctx.getString(R.string.saudacao_generica),
							ctx.getString(
									R.string.aviso_definicoes_atualizacao_me, nome,
									nomeApp), ctx);
				} else {
					mostraAlertaDefinicoesUsuario(
							ctx.getString(R.string.saudacao_generica),
							ctx.getString(
									R.string.aviso_definicoes_atualizacao,
									modo, nome, nomeApp), ctx);
				}
			} else {
				// Novo usuario
				if (TPO_USUARIO == ATLETA_FREE) {
					mostraAlertaDefinicoesUsuario(
							ctx.getString(R.string.saudacao_generica),
							ctx.getString(R.string.aviso_definicoes_novo_usuario_me,
									nome, nomeApp), ctx);
				} else {
					mostraAlertaDefinicoesUsuario(
							ctx.getString(R.string.saudacao_generica),
							ctx.getString(R.string.aviso_definicoes_novo_usuario,
									modo, nome, nomeApp), ctx);
				}
			}
		}
	}

	/**
	 * Le se o device possui sensor
	 * 
	 * @param context
	 *            , contexto atual
	 * @return true, se possui
	 */
	public static boolean isSensorEnable(Context context) {
		SensorManager sensors = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		return sensors.getDefaultSensor(Sensor.TYPE_ALL) != null;
	}

	public static boolean isSensorOrientationEnable(Context context) {
		SensorManager sensors = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// TYPE_ORIENTATION is the legacy orientation sensor; null means the device reports none.
		return sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null;
	}

	/**
	 * Verifica se o aparelho não tem layout de tablet e tem resolução máxima
	 * 
	 * @param context
	 *            , contexto atual
	 * @return true, se não é tablet e tem resolução máxima
	 */
	public static boolean isLayoutNormalHigh(Context context) {
		// Se não é layout tablet E maxima resolucao
		return (!(isTablet(context)) && EH_MAX_RES);
	}

	/**
	 * Verifica se o tamanho de tela do aparelho é grande ou extra grande
	 * 
	 * @param context
	 *            , contexto atual
	 * @return true, se aparelho é considerado tablet
	 */
	public static boolean isTablet(Context context) {
		return (isLayoutLarge(context) || isLayoutXLarge(context));
	}

	/**
	 * Verifica se o tamanho de tela do aparelho encaixa para ser caracterizado
	 * como pequeno
	 * 
	 * @param context
	 * @return true se o tamanho da tela é igual a 1
	 */
	public static boolean isLayoutSmall(Context context) {
		// The mask keeps only the size bits of screenLayout, which also carries long-screen and
		// layout-direction flags.
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
	}

	/**
	 * Verifica se o tamanho de tela do aparelho encaixa para ser caracterizado
	 * como grande
	 * 
	 * @param context
	 * @return true se o tamanho da tela é igual a 3
	 */
	public static boolean isLayoutLarge(Context context) {
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	/**
	 * Verifica se o tamanho de tela do aparelho encaixa para ser caracterizado
	 * como extra grande
	 * 
	 * @param context
	 * @return true se o tamanho da tela é igual a 4
	 */
	public static boolean isLayoutXLarge(Context context) {
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}

	/**
	 * Copia um InputStream para um OutputStream
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		// Copies in 1 KB chunks until read returns -1; neither stream is flushed or closed here,
		// and the catch rethrows the same exception.
		try {
			byte[] bytes = new byte[1024];
			while (true) {
				// read may fill fewer bytes than asked, so only count bytes are written.
				int count = is.read(bytes, 0, bytes.length);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Mostra uma mensagem de aviso normal ao usuário
	 * 
	 * @param message
	 *            , mensagem de alerta
	 * @param context
	 *            , contexto atual
	 */
	public static void showWarningDialog(String message, final Context context) {
		// Not cancelable, so the only way out is OK, which dismisses and finishes the activity;
		// context must be a HoloEverywhere Activity.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// set title
		alertDialogBuilder.setTitle("Aviso");

		// set dialog message
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						cancelActivity(context);
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	public static void cancelLogin(Context context) {
		((org.holoeverywhere.app.Activity) context)
				.setResult(RESULT_RETURN_TO_LOGIN_SCREEN);
		cancelActivity(context);
	}

	public static void cancelActivity(Context context) {
		((org.holoeverywhere.app.Activity) context).finish();
	}

	/**
	 * Diz qual é o app aberto
	 * 
	 * @return String contendo nome da opção aberta do app
	 */
	public static String getAppName() {
		// Maps VERSAO_APP 1, 2 and 3 to 'FREE', 'PRO' and 'ME'; the initial 0 or any other value
		// gives ''.
		return VERSAO_APP == FREE ? "FREE" : VERSAO_APP == PRO ? "PRO"
				: VERSAO_APP == ATLETA_FREE ? "ME" : "";
	}
}
