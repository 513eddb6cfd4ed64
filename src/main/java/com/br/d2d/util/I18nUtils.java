/*
 * Maps numeric measurement ids to display names taken from string resources. The constants number
 * each measure from 1 to 19. The same numbers select a case in getNomeMedidaTraduzido, which reads
 * the string through the given Context so that the name follows the current resource
 * configuration.
 */
package com.br.d2d.util;

import android.content.Context;

import com.br.d2d.R;

public class I18nUtils {
	//ID de cada medida
	public static final int ALTURA = 1;
	/**
	 * The ids are contiguous. A new measure needs both a new constant and a matching case below,
	 * or its name comes back empty.
	 */
	public static final int PESO = 2;
	public static final int PEITORAL = 3;

	public static final int AXILAR = 4;
	public static final int BICEPS = 5;
	public static final int TRICEPS = 6;

	public static final int SUBESCAPULAR = 7;
	public static final int SUPRAILIACA = 8;
	public static final int ABDOMINAL = 9;

	public static final int COXA_MEDIAL = 10;
	public static final int PANTURRILHA = 11;
	public static final int BRACO_CONTRAIDO = 12;

	public static final int CINTURA = 13;
	public static final int ABDOMEN = 14;
	public static final int QUADRIL = 15;

	public static final int PERC_GORD = 16;
	public static final int IMC = 17;
	public static final int RCQ = 18;
	
	public static final int PERC_MASSA_MAGRA = 19;

	
	// Esse metodo retorna o nome da medida traduzido. Usar este sempre que tiver  que mostrar na tela o nome da medida relacionado a uma medida  
	@SuppressWarnings("static-access")
	public String getNomeMedidaTraduzido(int idNomeMedida, Context ctx){
		// An id with no case keeps this value, so callers get an empty string for unknown ids.
		String nomeTraduzido = "";
		switch (idNomeMedida) {
			// getString resolves against ctx's current configuration, so the result is in whatever
			// language the resources provide for it.
			case ALTURA: nomeTraduzido = ctx.getString(R.string.altura);
				break;
			case PESO: nomeTraduzido = ctx.getString(R.string.peso);
				break;
			case PEITORAL: nomeTraduzido = ctx.getString(R.string.peitoral);
				break;
			case AXILAR: nomeTraduzido = ctx.getString(R.string.axilar);
				break;
			case BICEPS: nomeTraduzido = ctx.getString(R.string.biceps);
				break;
			case TRICEPS: nomeTraduzido = ctx.getString(R.string.triceps);
				break;
			case SUBESCAPULAR: nomeTraduzido = ctx.getString(R.string.subescapular);
				break;
			case SUPRAILIACA: nomeTraduzido = ctx.getString(R.string.suprailiaca);
				break;
			case ABDOMINAL: nomeTraduzido = ctx.getString(R.string.abdominal);
				break;
			case COXA_MEDIAL: nomeTraduzido = ctx.getString(R.string.coxa_medial);
				break;
			case PANTURRILHA: nomeTraduzido = ctx.getString(R.string.panturrilha);
				break;
			case BRACO_CONTRAIDO: nomeTraduzido = ctx.getString(R.string.braco_contraido);
				break;
			case CINTURA: nomeTraduzido = ctx.getString(R.string.cintura);
				break;
			case ABDOMEN: nomeTraduzido = ctx.getString(R.string.abdomen);
				break;
			case QUADRIL: nomeTraduzido = ctx.getString(R.string.quadril);
				break;
			case PERC_GORD: nomeTraduzido = ctx.getString(R.string.perc_gord);
				break;
			case IMC: nomeTraduzido = ctx.getString(R.string.imc);
				break;
			case RCQ: nomeTraduzido = ctx.getString(R.string.rcq);
				break;
			case PERC_MASSA_MAGRA: nomeTraduzido = ctx.getString(R.string.perc_massa_magra);
				break;

		}
		return nomeTraduzido;
	}
}
