/*
 * Field checks for forms: each method tests one value, shows an OK alert through
 * PersonalUtils.mostraAlertaOk with a localized message naming the field when the value fails, and
 * returns a boolean the caller branches on. Return values are not all oriented the same way, so
 * read each method before negating its result.
 */
package com.br.d2d.util;

import android.content.Context;

import com.br.d2d.R;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidacoesUtils {

	/**
	 * Shared instance, created lazily by getInstance on its first call; the constructor is still
	 * public, so callers may also build their own instances.
	 */
	private static ValidacoesUtils personalValidacoes;
	
	public static ValidacoesUtils getInstance() {
		if (personalValidacoes == null)
			personalValidacoes = new ValidacoesUtils();
	 
		return personalValidacoes;
	}
	
	/**
	 * Returns true and alerts when the date is null; returns false for any non-null date, so
	 * callers proceed only on false.
	 */
	public boolean eHDataNula(String nomeCampo, Date valorData, String titulo, Context ctx) {
		boolean resultado = true;
		
		if (valorData == null) {
			PersonalUtils.mostraAlertaOk(titulo, ctx.getString(R.string.campo_deve_ser_preenchido, nomeCampo), ctx);
		} else {
			resultado = false;
		}
		
		return resultado;
	}

	/**
	 * Only the exact empty string counts as missing, so a value of spaces returns false unless the
	 * caller trims it first.
	 */
	public boolean eHStringNulo(String titulo, String nomeCampo, String valorCampo, Context ctx) {
		boolean resultado = true;
		
		if (valorCampo.equals("")) {
			PersonalUtils.mostraAlertaOk(titulo, 
								ctx.getString(R.string.campo_deve_ser_preenchido, nomeCampo), ctx);
		} else {
			resultado = false;
		}
		
		return resultado;
	}

	private CharSequence getString(int cadNaoRealizada) {
		return null;
	}

	/**
	 * The alert fires only for values below zero: -0.5 returns true with the alert, while 0 and
	 * 3.2 return false with no alert.
	 */
	public boolean ehPositivo(String nomeCampo, double valorCampo, Context ctx) {
		boolean resultado = true;
		
		if (valorCampo < 0) {
			PersonalUtils.mostraAlertaOk(ctx.getString(R.string.nao_pode_ser_neg), 
										 ctx.getString(R.string.aval_nao_realizada, nomeCampo), ctx);
		} else {
			resultado = false;
		}
		
		return resultado;
	}

	public boolean eHEmail(String nomeCampo, String valorCampo, Context ctx) {
		boolean resultado = false;

		if (valorCampo != null) {
			Pattern padrao = Pattern.compile("[a-zA-Z0-9]+[a-zA-Z0-9_.-]+@{1}[a-zA-Z0-9_.-]*\\.+[a-z]{2,4}");
			Matcher matcher = padrao.matcher(valorCampo);
			
			if (!matcher.find()) {
				PersonalUtils.mostraAlertaOk(ctx.getString(R.string.cad_nao_realizada), ctx.getString(R.string.campo_email_errado, nomeCampo), ctx);
			} else {
				resultado = true;
			}
		}
		
		return resultado;
	}

	/**
	 * Returns false with an alert only when the computed age is strictly below the limit. With a
	 * limit of 18, an age of 18 returns true.
	 */
	public boolean temIdadeMaiorQue(String nomeCampo, Date dtNasc, int idadeNecessaria, Context ctx) {
		boolean resultado = true;
		
		if (CalculosUtils.getIdade(dtNasc) < idadeNecessaria) {
			PersonalUtils.mostraAlertaOk(ctx.getString(R.string.cad_nao_realizada), 
										 ctx.getString(R.string.minimo_idade, String.valueOf(idadeNecessaria)), ctx);
			resultado = false;
		} 
		
		return resultado;
	}	

}
