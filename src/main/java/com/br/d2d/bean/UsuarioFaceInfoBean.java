/*
 * Holds profile data for one user: name, id, email, gender, location, birth date and two bitmaps.
 * The birth date arrives as a string and becomes a Date only when arrumaDataNasc runs, so that
 * call must come after setDataNascimentoString. setGenero stores a single letter instead of the
 * text it is given.
 */
package com.br.d2d.bean;

import android.graphics.Bitmap;

import com.br.d2d.util.PersonalUtils;

import java.text.ParseException;
import java.util.Date;

public class UsuarioFaceInfoBean {
	protected static String GENDER_MALE = "male";
	protected static String GENDER_FEMALE = "female";
	
	protected Bitmap fotoUsuarioNormal, fotoUsuarioGrande;
	protected Date dataNascimento;
	protected String nome, idFace, email, genero, location, dataNascimentoString;

	
	public String getNome() {
		return nome;
	}


	public String getLocation() {
		return location;
	}


	public void setLocation(String location) {
		this.location = location;
	}


	public String getDataNascimentoString() {
		return dataNascimentoString;
	}


	public void setDataNascimentoString(String dataNascimentoString) {
		this.dataNascimentoString = dataNascimentoString;
	}


	public String getIdFace() {
		return idFace;
	}


	public Bitmap getFotoUsuarioGrande() {
		return fotoUsuarioGrande;
	}


	public void setFotoUsuarioGrande(Bitmap fotoUsuarioGrande) {
		this.fotoUsuarioGrande = fotoUsuarioGrande;
	}


	public Bitmap getFotoUsuarioNormal() {
		return fotoUsuarioNormal;
	}


	public void setFotoUsuarioNormal(Bitmap fotoUsuarioFace) {
		this.fotoUsuarioNormal = fotoUsuarioFace;
	}


	public void setIdFace(String idFace) {
		this.idFace = idFace;
	}


	public void setNome(String nome) {
		this.nome = nome;
	}


	/**
	 * Does nothing when the date string is null. Otherwise it reorders the three parts returned by
	 * getDateInfo as second/first/third, e.g. {3, 14, 1990} becomes "14/3/1990", and converts that
	 * string to a Date. A ParseException from the conversion is passed on to the caller.
	 */
	public void arrumaDataNasc() throws ParseException{
		if (this.getDataNascimentoString() != null){
			int[] partesData = PersonalUtils.getInstance().getDateInfo(this.getDataNascimentoString());
			
			String dataBRString = partesData[1] + "/" + partesData[0] + "/" + partesData[2]; 
			
			this.setDataNascimento(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(dataBRString));
		}
	}
	
	public Date getDataNascimento() {
		return dataNascimento;
	}


	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}


	public String getGenero() {
		return genero;
	}


	public void setGenero(String genero) {
		
		// Only an exact, case-sensitive match with "female" gives "F". Any other text, including
		// "" or "Female", gives "M", and a null argument throws NullPointerException.
		this.genero = genero.equals(GENDER_FEMALE) ? "F" : "M";
				
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}

	
		
}
