/*
 * Lists three user profiles, each carrying a fixed integer code from 1 to 3.
 */
package com.br.d2d.bean;

public enum UserPerfilEnum {
	
	ATLETA(1), TREINADOR(2), AMBOS(3);
	
	private int statusCode;
	
	UserPerfilEnum(int s){
		statusCode = s;
	}
	
	public int getStatusCode(){
		return this.statusCode;
	}

}
