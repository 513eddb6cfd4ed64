/*
 * Serializable holder of a person's data. Its only constructor takes all four values at once, and
 * the accessors read or replace them later.
 */
package com.br.d2d.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Dados comuns a uma pessoa (aluno): nome, genero ("M" ou "F"), data de nascimento e observacoes.
 */
public class PessoaBean implements Serializable {

	/**
	 * Fixed so that instances serialized before a change to the class can still be read back after
	 * it.
	 */
	private static final long serialVersionUID = 4213058467780918231L;

	protected String nome;
	protected String genero;
	protected Date dataNascimento;
	protected String obs;

	public PessoaBean(String nome, String genero, Date dataNascimento, String obs) {
		this.nome = nome;
		this.genero = genero;
		this.dataNascimento = dataNascimento;
		this.obs = obs;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getGenero() {
		return genero;
	}

	public void setGenero(String genero) {
		this.genero = genero;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}
}
