package com.br.d2d.notificacoes;

import com.br.d2d.util.PersonalUtils;

/**
 * Usuario tem que definir suas config de medida e de tipo de usuario
 */
public class NotificacoesEntity {

	//Se eh pra mostrar uma notificacao ao usuario
	public boolean precisaArrumarDefinicoesUsuario(){
		// True while the session user has not saved their settings; usuarioEmSessao must be set.
		return !PersonalUtils.usuarioEmSessao.isUsuarioDefiniu();
	}
}
