/*
 * Names one asymmetry through ProblemaFisicoBean's id and name, and adds column names for its id,
 * its name and the owning student's id.
 */
package com.br.d2d.bean;

import java.io.Serializable;

public class AssimetriaBean extends ProblemaFisicoBean implements Serializable {


	private static final long serialVersionUID = 8522090007545754530L;
	
	public static final String IDASSIM = "id_assimetria";
    public static final String NOMEASSIM = "nome_assim";
    public static final String IDALUNOFK = "id_aluno";

	public AssimetriaBean(int id, String nome){
		super(id, nome);
	}
	
}
