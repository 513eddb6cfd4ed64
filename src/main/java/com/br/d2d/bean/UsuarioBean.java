/*
 * Holds the data shared by any user: user id and name, user-type id, name and notes, and two
 * flags. The constructor marks unset ids with -1 and text with empty strings. Two static arrays
 * list the key names for the user-type fields and the user fields, built from the constants below.
 * Because they are static, their setters replace them for every instance and caller. clone copies
 * only part of the state.
 */
package com.br.d2d.bean;

/**
 * Esse bean guarda comum os dados do usuário, seja ele um atleta, treinador ou anonimo
 *
 */
public class UsuarioBean {
	
	protected int idTipoUsuario;
	protected int idUsuario;
	protected String nome;
	protected String nomeTipoUsuario;
	protected String obsTipoUsuario;
	protected boolean usuarioDefiniu;
	protected boolean fezAtualizacao; // verifica se sofreu alguma alteração
	
	public static final String NOME = "nome_usuario";
	public static final String ID_USUARIO = "id_usuario";
	public static final String ID_TPO_USUARIO = "id_tipo_usuario";
	public static final String NOME_TPO_USUARIO_PT = "nome_tipo_usuario";
	public static final String OBS_TPO_USARIO = "obs_tipo_usuario";
	public static final String USUARIO_DEFINIU = "usuario_definiu";
	
	
	/**
	 * Order is id, name, then notes of the user type.
	 */
	protected static String[] colunasTpoUsuario = {
		ID_TPO_USUARIO,
		NOME_TPO_USUARIO_PT,
		OBS_TPO_USARIO
	};
	
	/**
	 * Order is user id, name, the definiu flag, then the user-type id that links a user to its
	 * type.
	 */
	protected static String[] colunasUsuario = {
		ID_USUARIO,
		NOME,
		USUARIO_DEFINIU,
		ID_TPO_USUARIO			
	};
	
	
	public UsuarioBean(){
		idTipoUsuario = -1;
		idUsuario  = -1;
		nome = "";
		nomeTipoUsuario = "";
		obsTipoUsuario = "";
		usuarioDefiniu = false;
		fezAtualizacao = false;
	}
	
	public int getIdUsuario() {
		return idUsuario;
	}
	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public int getIdTipoUsuario() {
		return idTipoUsuario;
	}
	public void setIdTipoUsuario(int idTipoUsuario) {
		this.idTipoUsuario = idTipoUsuario;
	}
	public String getNomeTipoUsuario() {
		return nomeTipoUsuario;
	}
	public void setNomeTipoUsuario(String nomeTipoUsuario) {
		this.nomeTipoUsuario = nomeTipoUsuario;
	}
	public String getObsTipoUsuario() {
		return obsTipoUsuario;
	}
	public void setObsTipoUsuario(String obsTipoUsuario) {
		this.obsTipoUsuario = obsTipoUsuario;
	}

	public boolean isUsuarioDefiniu() {
		return usuarioDefiniu;
	}

	public void setUsuarioDefiniu(boolean usuarioDefiniu) {
		this.usuarioDefiniu = usuarioDefiniu;
	}

	/**
	 * Returns the shared array itself, so any change a caller makes to its elements is seen by
	 * every later reader.
	 */
	public static String[] getColunasTpoUsuario() {
		return colunasTpoUsuario;
	}

	public static void setColunasTpoUsuario(String[] colunasTpoUsuario) {
		UsuarioBean.colunasTpoUsuario = colunasTpoUsuario;
	}

	public static String[] getColunasUsuario() {
		return colunasUsuario;
	}

	public static void setColunasUsuario(String[] colunasUsuario) {
		UsuarioBean.colunasUsuario = colunasUsuario;
	}

	public boolean isFezAtualizacao() {
		return fezAtualizacao;
	}

	public void setFezAtualizacao(boolean fezAtualizacao) {
		this.fezAtualizacao = fezAtualizacao;
	}
	
	/**
	 * Copies idTipoUsuario, idUsuario, nome and usuarioDefiniu only. In the copy, the type name
	 * and notes stay empty and fezAtualizacao is reset to false.
	 */
	@Override
	public UsuarioBean clone(){
		UsuarioBean us = new UsuarioBean();
		us.setIdTipoUsuario(this.idTipoUsuario);
		us.setIdUsuario(this.idUsuario);
		us.setNome(this.nome);
		us.setUsuarioDefiniu(this.usuarioDefiniu);
		
		return us;
	}

}
